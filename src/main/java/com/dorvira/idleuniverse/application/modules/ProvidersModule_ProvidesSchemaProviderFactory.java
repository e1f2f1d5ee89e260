/*
 * Exposes a UniverseSchemaProvider under the ISchemaProvider type by feeding it through
 * ProvidersModule.providesSchemaProvider, so code that asks for the general interface receives
 * whatever that module method returns for the universe-specific provider.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvidesSchemaProviderFactory
    implements Factory<ISchemaProvider> {
  private final ProvidersModule module;

  private final Provider<UniverseSchemaProvider> schemaProviderProvider;

  public ProvidersModule_ProvidesSchemaProviderFactory(
      ProvidersModule module, Provider<UniverseSchemaProvider> schemaProviderProvider) {
    assert module != null;
    this.module = module;
    assert schemaProviderProvider != null;
    this.schemaProviderProvider = schemaProviderProvider;
  }

  @Override
  public ISchemaProvider get() {
    // The universe schema provider is fetched on each call, so whether the same instance comes
    // back depends on how the passed Provider is scoped.
    ISchemaProvider provided = module.providesSchemaProvider(schemaProviderProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISchemaProvider> create(
      ProvidersModule module, Provider<UniverseSchemaProvider> schemaProviderProvider) {
    return new ProvidersModule_ProvidesSchemaProviderFactory(module, schemaProviderProvider);
  }
}
