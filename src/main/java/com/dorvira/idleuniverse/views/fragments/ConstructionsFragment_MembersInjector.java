/*
 * Gives a ConstructionsFragment its construction logic. The BaseFragment injector runs first for
 * inherited fields, then the one field is assigned from its Provider.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idleuniverse.logic.UniverseConstructionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConstructionsFragment_MembersInjector
    implements MembersInjector<ConstructionsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UniverseConstructionLogic> constructionLogicProvider;

  public ConstructionsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseConstructionLogic> constructionLogicProvider) {
    // Checked only when assertions are enabled; otherwise a null stays stored until injectMembers
    // uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert constructionLogicProvider != null;
    this.constructionLogicProvider = constructionLogicProvider;
  }

  @Override
  public void injectMembers(ConstructionsFragment instance) {
    // Null fragments fail before the supertype injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() runs once per injected fragment; sharing depends on the provider.
    instance.constructionLogic = constructionLogicProvider.get();
  }

  public static MembersInjector<ConstructionsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseConstructionLogic> constructionLogicProvider) {
    return new ConstructionsFragment_MembersInjector(supertypeInjector, constructionLogicProvider);
  }
}
