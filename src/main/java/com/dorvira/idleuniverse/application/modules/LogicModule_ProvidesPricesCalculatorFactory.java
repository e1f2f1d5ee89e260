package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IPricesCalculator;

import dagger.internal.Factory;

/**
 * Builds a new PricesCalculator on every get(). The binding is unscoped, so nothing is shared.
 */
public final class LogicModule_ProvidesPricesCalculatorFactory implements Factory<IPricesCalculator> {
  private final LogicModule module;

  public LogicModule_ProvidesPricesCalculatorFactory(LogicModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IPricesCalculator get() {
    IPricesCalculator provided = module.providesPricesCalculator();
    // The module method is not @Nullable, so a null result fails here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IPricesCalculator> create(LogicModule module) {
    return new LogicModule_ProvidesPricesCalculatorFactory(module);
  }
}
