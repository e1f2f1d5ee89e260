/*
 * Builds an IGenesis from a universe schema provider, a prices calculator and an expansion values
 * provider, handing all three to UniverseModule.providesGenesis, which creates a new Genesis each
 * time. The factory stores only Provider handles, so the three inputs are resolved on each get()
 * and never held between calls.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UniverseModule_ProvidesGenesisFactory implements Factory<IGenesis> {
  private final UniverseModule module;

  /**
   * Typed as the concrete UniverseSchemaProvider, not ISchemaProvider, because the module method
   * requires that subtype.
   */
  private final Provider<UniverseSchemaProvider> schemaProviderProvider;

  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  private final Provider<IExpansionValuesProvider> expansionValuesProviderProvider;

  /**
   * The assertions guard the arguments only when enabled at JVM start.
   */
  public UniverseModule_ProvidesGenesisFactory(
      UniverseModule module,
      Provider<UniverseSchemaProvider> schemaProviderProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider,
      Provider<IExpansionValuesProvider> expansionValuesProviderProvider) {
    assert module != null;
    this.module = module;
    assert schemaProviderProvider != null;
    this.schemaProviderProvider = schemaProviderProvider;
    assert pricesCalculatorProvider != null;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
    assert expansionValuesProviderProvider != null;
    this.expansionValuesProviderProvider = expansionValuesProviderProvider;
  }

  @Override
  public IGenesis get() {
    // Arguments are resolved left to right: schema, then prices, then expansion values.
    IGenesis provided =
        module.providesGenesis(
            schemaProviderProvider.get(), pricesCalculatorProvider.get(), expansionValuesProviderProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IGenesis> create(
      UniverseModule module,
      Provider<UniverseSchemaProvider> schemaProviderProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider,
      Provider<IExpansionValuesProvider> expansionValuesProviderProvider) {
    // Same wiring as the constructor, returned as the Factory interface.
    return new UniverseModule_ProvidesGenesisFactory(
        module, schemaProviderProvider, pricesCalculatorProvider, expansionValuesProviderProvider);
  }
}
