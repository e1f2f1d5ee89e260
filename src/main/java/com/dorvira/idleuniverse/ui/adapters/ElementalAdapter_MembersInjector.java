/*
 * Fills the injected playerLogic field of an ElementalAdapter from a provider, after running the
 * BaseAdapter supertype injector. create and the constructor take the same two collaborators, and
 * injectMembers performs the writes in that order.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.widget.BaseAdapter;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElementalAdapter_MembersInjector implements MembersInjector<ElementalAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;

  public ElementalAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider) {
    // assert statements, so these null checks only run with Java assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(ElementalAdapter instance) {
    // Rejects a null target with a NullPointerException before any injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Takes one value from the provider per call; sharing depends on the provider's scope.
    instance.playerLogic = playerLogicProvider.get();
  }

  public static MembersInjector<ElementalAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new ElementalAdapter_MembersInjector(supertypeInjector, playerLogicProvider);
  }
}
