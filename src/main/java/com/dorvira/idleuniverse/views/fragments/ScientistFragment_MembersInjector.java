/*
 * Fills a ScientistFragment. The BaseFragment injector sets the inherited fields first, then the
 * single provider's UniverseResourceManager is written into the fragment's resourceManager field;
 * create wraps the constructor.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScientistFragment_MembersInjector implements MembersInjector<ScientistFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<UniverseResourceManager> resourceManagerProvider;

  public ScientistFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    // Checked only with assertions enabled; without them a null is kept and fails on the first
    // injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(ScientistFragment instance) {
    // Rejecting null here means neither the superclass injector nor the provider is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<ScientistFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    return new ScientistFragment_MembersInjector(supertypeInjector, resourceManagerProvider);
  }
}
