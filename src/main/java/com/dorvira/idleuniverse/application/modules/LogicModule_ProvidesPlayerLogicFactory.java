/*
 * Assembles the player logic from five collaborators: get() resolves player creation logic,
 * genesis, state provider, prices calculator and time provider, in that order, and passes them to
 * LogicModule.providesPlayerLogic, which constructs a PlayerLogic. The factory stores only
 * providers, so each get() builds a new object. The @Singleton binding yields one instance per
 * component only when whatever holds this factory caches its result. The construction, bonus,
 * scientists and universe expansion factories all take IPlayerLogic, so this sits at the root of
 * their chains.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesPlayerLogicFactory implements Factory<IPlayerLogic> {
  private final LogicModule module;

  private final Provider<IPlayerCreationLogic> playerCreationLogicProvider;

  private final Provider<IGenesis> genesisProvider;

  private final Provider<IStateProvider> stateProviderProvider;

  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  private final Provider<ITimeProvider> timeProviderProvider;

  public LogicModule_ProvidesPlayerLogicFactory(LogicModule module,
      Provider<IPlayerCreationLogic> playerCreationLogicProvider,
      Provider<IGenesis> genesisProvider,
      Provider<IStateProvider> stateProviderProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider,
      Provider<ITimeProvider> timeProviderProvider) {
    // Each assert guards the assignment after it; with assertions off the constructor accepts
    // nulls without complaint.
    assert module != null;
    this.module = module;
    assert playerCreationLogicProvider != null;
    this.playerCreationLogicProvider = playerCreationLogicProvider;
    assert genesisProvider != null;
    this.genesisProvider = genesisProvider;
    assert stateProviderProvider != null;
    this.stateProviderProvider = stateProviderProvider;
    assert pricesCalculatorProvider != null;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
    assert timeProviderProvider != null;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public IPlayerLogic get() {
    // Resolving the state provider also resolves shared preferences and saving logic through
    // ProvidersModule. The time provider is requested separately, so PlayerLogic and that saving
    // logic hold different TimeProvider objects.
    IPlayerLogic provided = module.providesPlayerLogic(playerCreationLogicProvider.get(), genesisProvider.get(), stateProviderProvider.get(), pricesCalculatorProvider.get(), timeProviderProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IPlayerLogic> create(LogicModule module,
      Provider<IPlayerCreationLogic> playerCreationLogicProvider,
      Provider<IGenesis> genesisProvider,
      Provider<IStateProvider> stateProviderProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider,
      Provider<ITimeProvider> timeProviderProvider) {
    return new LogicModule_ProvidesPlayerLogicFactory(module, playerCreationLogicProvider, genesisProvider, stateProviderProvider, pricesCalculatorProvider, timeProviderProvider);
  }
}
