/*
 * Fills the dependency fields of a MainFragment. injectMembers first hands the instance to the
 * BaseFragment injector for its inherited fields, then takes one value from each of three
 * providers and writes it into the fragment's playerLogic, universeExpansionLogic and
 * resourceManager fields. create only wraps the constructor.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<UniverseExpansionLogic> universeExpansionLogicProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public MainFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<UniverseExpansionLogic> universeExpansionLogicProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and shows up as a NullPointerException at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert universeExpansionLogicProvider != null;
    this.universeExpansionLogicProvider = universeExpansionLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // A null target fails here, before the superclass injector or any provider is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether two fragments share one instance depends on
    // how each provider is scoped.
    instance.playerLogic = playerLogicProvider.get();
    instance.universeExpansionLogic = universeExpansionLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<MainFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<UniverseExpansionLogic> universeExpansionLogicProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new MainFragment_MembersInjector(
        supertypeInjector,
        playerLogicProvider,
        universeExpansionLogicProvider,
        resourceManagerProvider);
  }
}
