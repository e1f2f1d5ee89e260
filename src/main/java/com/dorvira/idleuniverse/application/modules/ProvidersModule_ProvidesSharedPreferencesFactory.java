package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ISharedPreferences;

import dagger.internal.Factory;

/**
 * Supplies ISharedPreferences. Each get() calls the module method again, which builds a new
 * UniverseSharedPreferences on the application.
 */
public final class ProvidersModule_ProvidesSharedPreferencesFactory
    implements Factory<ISharedPreferences> {
  private final ProvidersModule module;

  public ProvidersModule_ProvidesSharedPreferencesFactory(ProvidersModule module) {
    // Runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ISharedPreferences get() {
    ISharedPreferences provided = module.providesSharedPreferences();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISharedPreferences> create(ProvidersModule module) {
    return new ProvidersModule_ProvidesSharedPreferencesFactory(module);
  }
}
