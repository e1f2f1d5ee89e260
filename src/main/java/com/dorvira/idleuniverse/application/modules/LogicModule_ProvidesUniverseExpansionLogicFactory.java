/*
 * Constructs the UniverseExpansionLogic that also backs IExpansionLogic: get() resolves player
 * logic, state provider, restoration service and bonus logic, then calls
 * LogicModule.providesUniverseExpansionLogic. Bonus logic needs player logic too, so player logic
 * is requested both directly and through bonus logic, and under @Singleton scoping both requests
 * meet the same instance. The factory keeps only the module and four providers and rebuilds on
 * every call, so a single expansion logic per component depends on whatever holds the factory
 * caching it.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesUniverseExpansionLogicFactory implements Factory<UniverseExpansionLogic> {
  private final LogicModule module;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IStateProvider> stateProviderProvider;

  private final Provider<IRestorationService> restorationServiceProvider;

  private final Provider<IdleBonusLogic> bonusLogicProvider;

  public LogicModule_ProvidesUniverseExpansionLogicFactory(LogicModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IStateProvider> stateProviderProvider,
      Provider<IRestorationService> restorationServiceProvider,
      Provider<IdleBonusLogic> bonusLogicProvider) {
    // These assertions guard only when enabled; otherwise a null provider surfaces later as a
    // NullPointerException from get().
    assert module != null;
    this.module = module;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert stateProviderProvider != null;
    this.stateProviderProvider = stateProviderProvider;
    assert restorationServiceProvider != null;
    this.restorationServiceProvider = restorationServiceProvider;
    assert bonusLogicProvider != null;
    this.bonusLogicProvider = bonusLogicProvider;
  }

  @Override
  public UniverseExpansionLogic get() {
    // Providers are called in parameter order, player logic first and bonus logic last, so a
    // failure in the player logic chain is raised before the other three are touched.
    UniverseExpansionLogic provided = module.providesUniverseExpansionLogic(playerLogicProvider.get(), stateProviderProvider.get(), restorationServiceProvider.get(), bonusLogicProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UniverseExpansionLogic> create(LogicModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IStateProvider> stateProviderProvider,
      Provider<IRestorationService> restorationServiceProvider,
      Provider<IdleBonusLogic> bonusLogicProvider) {
    return new LogicModule_ProvidesUniverseExpansionLogicFactory(module, playerLogicProvider, stateProviderProvider, restorationServiceProvider, bonusLogicProvider);
  }
}
