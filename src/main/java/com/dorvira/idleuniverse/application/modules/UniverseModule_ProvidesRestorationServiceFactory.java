/*
 * Supplies IRestorationService by fetching an ITimeProvider and calling
 * UniverseModule.providesRestorationService, which constructs a RestorationService around it. The
 * method is @Singleton in the module, yet this class caches nothing and builds a new service on
 * each get().
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.service.common.IRestorationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UniverseModule_ProvidesRestorationServiceFactory
    implements Factory<IRestorationService> {
  private final UniverseModule module;

  private final Provider<ITimeProvider> timeProviderProvider;

  public UniverseModule_ProvidesRestorationServiceFactory(
      UniverseModule module, Provider<ITimeProvider> timeProviderProvider) {
    assert module != null;
    this.module = module;
    assert timeProviderProvider != null;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public IRestorationService get() {
    // The time provider is resolved at this call, so the new service receives whatever instance
    // that Provider currently returns.
    IRestorationService provided = module.providesRestorationService(timeProviderProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IRestorationService> create(
      UniverseModule module, Provider<ITimeProvider> timeProviderProvider) {
    return new UniverseModule_ProvidesRestorationServiceFactory(module, timeProviderProvider);
  }
}
