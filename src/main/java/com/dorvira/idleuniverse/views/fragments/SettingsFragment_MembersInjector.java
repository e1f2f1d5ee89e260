/*
 * Fills a SettingsFragment's injected fields. injectMembers runs the BaseFragment injector, then
 * calls each stored provider once and assigns the results to stateProvider, soundModule,
 * universeExpansionLogic, playerLogic and googleService. The fragment reads these fields in
 * onCreateView right after its inject call, so all of them must be set by then.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.views.modules.SoundModule;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each instance holds its providers for its whole life and cannot be changed after construction.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<IStateProvider> stateProviderProvider;

  private final Provider<SoundModule> soundModuleProvider;

  private final Provider<UniverseExpansionLogic> universeExpansionLogicProvider;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IGoogleService> googleServiceProvider;

  /**
   * Providers are only stored here; none is called until injectMembers runs.
   */
  public SettingsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IStateProvider> stateProviderProvider,
      Provider<SoundModule> soundModuleProvider,
      Provider<UniverseExpansionLogic> universeExpansionLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGoogleService> googleServiceProvider) {
    // Active only with assertions enabled; otherwise a null provider is stored and fails on the
    // first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert stateProviderProvider != null;
    this.stateProviderProvider = stateProviderProvider;
    assert soundModuleProvider != null;
    this.soundModuleProvider = soundModuleProvider;
    assert universeExpansionLogicProvider != null;
    this.universeExpansionLogicProvider = universeExpansionLogicProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert googleServiceProvider != null;
    this.googleServiceProvider = googleServiceProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null fragment fails before the superclass injector or any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, then the five own fields.
    supertypeInjector.injectMembers(instance);
    // Each provider is asked again on every call, and its scoping decides whether fragments share
    // instances.
    instance.stateProvider = stateProviderProvider.get();
    instance.soundModule = soundModuleProvider.get();
    instance.universeExpansionLogic = universeExpansionLogicProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.googleService = googleServiceProvider.get();
  }

  /**
   * A static factory that only forwards to the constructor, in the same argument order.
   */
  public static MembersInjector<SettingsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IStateProvider> stateProviderProvider,
      Provider<SoundModule> soundModuleProvider,
      Provider<UniverseExpansionLogic> universeExpansionLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGoogleService> googleServiceProvider) {
    return new SettingsFragment_MembersInjector(
        supertypeInjector,
        stateProviderProvider,
        soundModuleProvider,
        universeExpansionLogicProvider,
        playerLogicProvider,
        googleServiceProvider);
  }
}
