package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.ui.modules.NetworkService;

import dagger.internal.Factory;

/**
 * Supplies NetworkService. The binding is unscoped, so each get() builds a new one.
 */
public final class ServicesModule_ProvidesNetworkServiceFactory implements Factory<NetworkService> {
  private final ServicesModule module;

  public ServicesModule_ProvidesNetworkServiceFactory(ServicesModule module) {
    // Runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public NetworkService get() {
    NetworkService provided = module.providesNetworkService();
    // A null from the module method ends here with an exception.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NetworkService> create(ServicesModule module) {
    return new ServicesModule_ProvidesNetworkServiceFactory(module);
  }
}
