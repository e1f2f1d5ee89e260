package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.internal.Factory;

/**
 * Supplies UniverseResourceManager. Each get() calls the module method again, so each manager is
 * built on the activity current at that moment, or on the application when there is none.
 */
public final class UniverseModule_ProvidesResourceManagerFactory
    implements Factory<UniverseResourceManager> {
  private final UniverseModule module;

  public UniverseModule_ProvidesResourceManagerFactory(UniverseModule module) {
    // Runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public UniverseResourceManager get() {
    UniverseResourceManager provided = module.providesResourceManager();
    // The module method must not return null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UniverseResourceManager> create(UniverseModule module) {
    return new UniverseModule_ProvidesResourceManagerFactory(module);
  }
}
