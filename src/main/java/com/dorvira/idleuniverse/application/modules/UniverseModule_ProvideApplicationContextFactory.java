package com.dorvira.idleuniverse.application.modules;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Supplies the @ForApplication Context. The singleton scope has to be applied by whatever holds
 * this factory.
 */
public final class UniverseModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final UniverseModule module;

  public UniverseModule_ProvideApplicationContextFactory(UniverseModule module) {
    // Runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideApplicationContext();
    // The module method must not return null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(UniverseModule module) {
    return new UniverseModule_ProvideApplicationContextFactory(module);
  }
}
