/*
 * Builds an ILeaderboardProvider from an IStateProvider via
 * ServicesModule.providesLeaderboardProvider. That method is unscoped, so each get() yields a new
 * LeaderboardProvider around whatever state provider the passed Provider returns.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ILeaderboardProvider;
import com.dorvira.idlesystem.logic.common.IStateProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesModule_ProvidesLeaderboardProviderFactory
    implements Factory<ILeaderboardProvider> {
  private final ServicesModule module;

  private final Provider<IStateProvider> stateProviderProvider;

  public ServicesModule_ProvidesLeaderboardProviderFactory(
      ServicesModule module, Provider<IStateProvider> stateProviderProvider) {
    // Null checks apply only with assertions enabled.
    assert module != null;
    this.module = module;
    assert stateProviderProvider != null;
    this.stateProviderProvider = stateProviderProvider;
  }

  @Override
  public ILeaderboardProvider get() {
    // The state provider is fetched first and passed straight through; a null module result throws
    // instead of being returned.
    ILeaderboardProvider provided = module.providesLeaderboardProvider(stateProviderProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ILeaderboardProvider> create(
      ServicesModule module, Provider<IStateProvider> stateProviderProvider) {
    return new ServicesModule_ProvidesLeaderboardProviderFactory(module, stateProviderProvider);
  }
}
