/*
 * Serves requests for the general ResourceManager type by fetching a UniverseResourceManager and
 * passing it through UniverseModule.providesBaseResourceManager, which returns it unchanged.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UniverseModule_ProvidesBaseResourceManagerFactory
    implements Factory<ResourceManager> {
  private final UniverseModule module;

  /**
   * If this is backed by UniverseModule.providesResourceManager, which is unscoped, each get() may
   * build a manager on a different Context, depending on whether an activity is current.
   */
  private final Provider<UniverseResourceManager> resourceManagerProvider;

  public UniverseModule_ProvidesBaseResourceManagerFactory(
      UniverseModule module, Provider<UniverseResourceManager> resourceManagerProvider) {
    assert module != null;
    this.module = module;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public ResourceManager get() {
    // A null result from the module throws rather than propagating.
    ResourceManager provided =
        module.providesBaseResourceManager(resourceManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ResourceManager> create(
      UniverseModule module, Provider<UniverseResourceManager> resourceManagerProvider) {
    return new UniverseModule_ProvidesBaseResourceManagerFactory(module, resourceManagerProvider);
  }
}
