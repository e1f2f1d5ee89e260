/*
 * Creates a UniverseSchemaProvider from a UniverseResourceManager, calling
 * ProvidersModule.providesUniverseSchemaProvider once per get() and throwing NullPointerException
 * when that method yields null instead of handing null to dependents.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvidesUniverseSchemaProviderFactory
    implements Factory<UniverseSchemaProvider> {
  private final ProvidersModule module;

  /**
   * Source of the resource manager; UniverseModule's binding for this type picks the current
   * activity or the application as its Context at the moment it is asked.
   */
  private final Provider<UniverseResourceManager> resourceManagerProvider;

  public ProvidersModule_ProvidesUniverseSchemaProviderFactory(
      ProvidersModule module, Provider<UniverseResourceManager> resourceManagerProvider) {
    // The null checks here apply only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public UniverseSchemaProvider get() {
    UniverseSchemaProvider provided =
        module.providesUniverseSchemaProvider(resourceManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UniverseSchemaProvider> create(
      ProvidersModule module, Provider<UniverseResourceManager> resourceManagerProvider) {
    return new ProvidersModule_ProvidesUniverseSchemaProviderFactory(module, resourceManagerProvider);
  }
}
