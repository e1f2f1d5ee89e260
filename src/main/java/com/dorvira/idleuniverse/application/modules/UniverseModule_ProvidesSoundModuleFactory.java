/*
 * Builds a SoundModule for dependency injection by passing the IStateProvider from its provider to
 * UniverseModule.providesSoundModule. The constructor or create stores both; get does the work.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idleuniverse.views.modules.SoundModule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UniverseModule_ProvidesSoundModuleFactory implements Factory<SoundModule> {
  private final UniverseModule module;

  private final Provider<IStateProvider> stateProviderProvider;

  public UniverseModule_ProvidesSoundModuleFactory(
      UniverseModule module, Provider<IStateProvider> stateProviderProvider) {
    assert module != null;
    this.module = module;
    assert stateProviderProvider != null;
    this.stateProviderProvider = stateProviderProvider;
  }

  @Override
  public SoundModule get() {
    // On every get a state provider is fetched and the module method runs again, so nothing is
    // cached here; a null result becomes a NullPointerException.
    SoundModule provided = module.providesSoundModule(stateProviderProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SoundModule> create(
      UniverseModule module, Provider<IStateProvider> stateProviderProvider) {
    return new UniverseModule_ProvidesSoundModuleFactory(module, stateProviderProvider);
  }
}
