package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;

import dagger.internal.Factory;

/**
 * Supplies ICurrentActivityProvider. The module returns the application itself, so every get()
 * yields the same object although the binding is unscoped.
 */
public final class UniverseModule_ProvidesCurrentActivityProviderFactory
    implements Factory<ICurrentActivityProvider> {
  private final UniverseModule module;

  public UniverseModule_ProvidesCurrentActivityProviderFactory(UniverseModule module) {
    // Runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ICurrentActivityProvider get() {
    ICurrentActivityProvider provided = module.providesCurrentActivityProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ICurrentActivityProvider> create(UniverseModule module) {
    return new UniverseModule_ProvidesCurrentActivityProviderFactory(module);
  }
}
