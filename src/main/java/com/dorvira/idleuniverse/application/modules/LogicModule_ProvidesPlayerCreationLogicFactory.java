/*
 * Produces a UniversePlayerCreationLogic on each get() by resolving genesis and a prices
 * calculator and passing them to LogicModule.providesPlayerCreationLogic. The binding is unscoped
 * in LogicModule, so every injection site, including the singleton player logic, receives its own
 * creation logic object.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesPlayerCreationLogicFactory implements Factory<IPlayerCreationLogic> {
  private final LogicModule module;

  private final Provider<IGenesis> genesisProvider;

  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  public LogicModule_ProvidesPlayerCreationLogicFactory(LogicModule module,
      Provider<IGenesis> genesisProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {
    assert module != null;
    this.module = module;
    assert genesisProvider != null;
    this.genesisProvider = genesisProvider;
    assert pricesCalculatorProvider != null;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
  }

  @Override
  public IPlayerCreationLogic get() {
    // Genesis is resolved before the prices calculator; that binding is unscoped as well, so every
    // call also builds a fresh PricesCalculator for the new creation logic.
    IPlayerCreationLogic provided = module.providesPlayerCreationLogic(genesisProvider.get(), pricesCalculatorProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IPlayerCreationLogic> create(LogicModule module,
      Provider<IGenesis> genesisProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {
    return new LogicModule_ProvidesPlayerCreationLogicFactory(module, genesisProvider, pricesCalculatorProvider);
  }
}
