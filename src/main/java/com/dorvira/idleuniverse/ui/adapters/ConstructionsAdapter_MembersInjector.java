/*
 * Fills the injected constructionLogic field of a ConstructionsAdapter from a provider, after the
 * BaseAdapter supertype injector has run. create and the constructor take the same supertype
 * injector and provider, and injectMembers writes the field.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.widget.BaseAdapter;

import com.dorvira.idleuniverse.logic.UniverseConstructionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConstructionsAdapter_MembersInjector implements MembersInjector<ConstructionsAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;
  private final Provider<UniverseConstructionLogic> constructionLogicProvider;

  public ConstructionsAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<UniverseConstructionLogic> constructionLogicProvider) {
    // assert statements, so these null checks only apply when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert constructionLogicProvider != null;
    this.constructionLogicProvider = constructionLogicProvider;
  }

  @Override
  public void injectMembers(ConstructionsAdapter instance) {
    // A null target fails fast with a NullPointerException instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One value is taken from the provider per injection; whether it is shared depends on the
    // provider's scope.
    instance.constructionLogic = constructionLogicProvider.get();
  }

  public static MembersInjector<ConstructionsAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<UniverseConstructionLogic> constructionLogicProvider) {
    return new ConstructionsAdapter_MembersInjector(supertypeInjector, constructionLogicProvider);
  }
}
