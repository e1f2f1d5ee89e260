/*
 * Supplies IExpansionValuesProvider by taking one ISchemaProvider from its provider and handing it
 * to ProvidersModule.providesIExpansionValuesProvider, failing fast with NullPointerException if
 * the module returns null.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvidesIExpansionValuesProviderFactory
    implements Factory<IExpansionValuesProvider> {
  private final ProvidersModule module;

  private final Provider<ISchemaProvider> schemaProviderProvider;

  /**
   * Assertions only run when enabled at JVM start, so in a normal run a null argument is kept and
   * surfaces later as a NullPointerException from get().
   */
  public ProvidersModule_ProvidesIExpansionValuesProviderFactory(
      ProvidersModule module, Provider<ISchemaProvider> schemaProviderProvider) {
    assert module != null;
    this.module = module;
    assert schemaProviderProvider != null;
    this.schemaProviderProvider = schemaProviderProvider;
  }

  @Override
  public IExpansionValuesProvider get() {
    // The module is called again on every get(); no result is cached here.
    IExpansionValuesProvider provided =
        module.providesIExpansionValuesProvider(schemaProviderProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IExpansionValuesProvider> create(
      ProvidersModule module, Provider<ISchemaProvider> schemaProviderProvider) {
    return new ProvidersModule_ProvidesIExpansionValuesProviderFactory(module, schemaProviderProvider);
  }
}
