/*
 * Fills a ScientistsListFragment. After the BaseFragment injector sets the inherited fields, one
 * value from the IScientistsLogic provider is assigned to the scientistLogic field; create is a
 * plain factory for the constructor.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idleuniverse.logic.common.IScientistsLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScientistsListFragment_MembersInjector implements MembersInjector<ScientistsListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<IScientistsLogic> scientistLogicProvider;

  public ScientistsListFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IScientistsLogic> scientistLogicProvider) {
    // With assertions disabled these checks are skipped, and a null provider only fails when
    // injectMembers runs.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert scientistLogicProvider != null;
    this.scientistLogicProvider = scientistLogicProvider;
  }

  @Override
  public void injectMembers(ScientistsListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A fresh get() is made per call; the provider's scoping decides whether instances are shared.
    instance.scientistLogic = scientistLogicProvider.get();
  }

  public static MembersInjector<ScientistsListFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IScientistsLogic> scientistLogicProvider) {
    return new ScientistsListFragment_MembersInjector(supertypeInjector, scientistLogicProvider);
  }
}
