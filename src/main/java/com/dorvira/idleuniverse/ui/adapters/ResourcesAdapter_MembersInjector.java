/*
 * Fills the injected playerLogic field of a ResourcesAdapter from a provider, after running the
 * BaseAdapter supertype injector. create and the constructor take the same supertype injector and
 * provider; injectMembers writes the field.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.widget.BaseAdapter;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResourcesAdapter_MembersInjector implements MembersInjector<ResourcesAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;

  public ResourcesAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider) {
    // assert statements, so the null checks only run when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(ResourcesAdapter instance) {
    // A null target is rejected with a NullPointerException before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, then this adapter's own playerLogic field.
    supertypeInjector.injectMembers(instance);
    // One value is drawn from the provider per injection; whether it is shared depends on the
    // provider's scope.
    instance.playerLogic = playerLogicProvider.get();
  }

  public static MembersInjector<ResourcesAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new ResourcesAdapter_MembersInjector(supertypeInjector, playerLogicProvider);
  }
}
