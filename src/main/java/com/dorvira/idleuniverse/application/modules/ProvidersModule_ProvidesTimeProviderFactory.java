package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ITimeProvider;

import dagger.internal.Factory;

/**
 * Supplies ITimeProvider. Nothing is cached, so every get() returns a new TimeProvider.
 */
public final class ProvidersModule_ProvidesTimeProviderFactory implements Factory<ITimeProvider> {
  private final ProvidersModule module;

  public ProvidersModule_ProvidesTimeProviderFactory(ProvidersModule module) {
    // Runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ITimeProvider get() {
    ITimeProvider provided = module.providesTimeProvider();
    // The module method must not return null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ITimeProvider> create(ProvidersModule module) {
    return new ProvidersModule_ProvidesTimeProviderFactory(module);
  }
}
