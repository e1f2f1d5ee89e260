/*
 * Supplies the game manager for dependency injection by storing a UniverseModule and eight
 * providers. Each get call fetches one value from every provider and hands them to
 * UniverseModule.providesUniverseGameManager. The object must be built through create or the
 * constructor first, and can then be asked any number of times. A null result from the module is
 * rejected rather than passed on.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IGameManager;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.dorvira.idlesystem.ui.modules.NetworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UniverseModule_ProvidesUniverseGameManagerFactory implements Factory<IGameManager> {
  private final UniverseModule module;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IExpansionLogic> expansionLogicProvider;

  private final Provider<IPlayerCreationLogic> playerCreationLogicProvider;

  private final Provider<IStateProvider> stateProviderProvider;

  private final Provider<ITimeProvider> timeProviderProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<IGoogleService> googleServiceProvider;

  private final Provider<IRestorationService> restorationServiceProvider;

  /**
   * The assert lines reject null arguments only when Java assertions are enabled; otherwise a null
   * provider shows up later as a NullPointerException inside get.
   */
  public UniverseModule_ProvidesUniverseGameManagerFactory(
      UniverseModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IExpansionLogic> expansionLogicProvider,
      Provider<IPlayerCreationLogic> playerCreationLogicProvider,
      Provider<IStateProvider> stateProviderProvider,
      Provider<ITimeProvider> timeProviderProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<IGoogleService> googleServiceProvider,
      Provider<IRestorationService> restorationServiceProvider) {
    assert module != null;
    this.module = module;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
    assert playerCreationLogicProvider != null;
    this.playerCreationLogicProvider = playerCreationLogicProvider;
    assert stateProviderProvider != null;
    this.stateProviderProvider = stateProviderProvider;
    assert timeProviderProvider != null;
    this.timeProviderProvider = timeProviderProvider;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
    assert googleServiceProvider != null;
    this.googleServiceProvider = googleServiceProvider;
    assert restorationServiceProvider != null;
    this.restorationServiceProvider = restorationServiceProvider;
  }

  @Override
  public IGameManager get() {
    // Providers are asked in argument order, from player logic to the restoration service, and the
    // values are passed by position, so this order must match the parameter list of
    // providesUniverseGameManager. No result is cached: two get calls ask every provider twice and
    // call the module twice, so whether the same manager comes back depends on the module and the
    // providers.
    IGameManager provided = module.providesUniverseGameManager(playerLogicProvider.get(), expansionLogicProvider.get(), playerCreationLogicProvider.get(), stateProviderProvider.get(), timeProviderProvider.get(), networkServiceProvider.get(), googleServiceProvider.get(), restorationServiceProvider.get());
    // Fails fast on null so injection never hands out a missing game manager.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that only forwards its nine arguments to the constructor, in the same
   * order.
   */
  public static Factory<IGameManager> create(
      UniverseModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IExpansionLogic> expansionLogicProvider,
      Provider<IPlayerCreationLogic> playerCreationLogicProvider,
      Provider<IStateProvider> stateProviderProvider,
      Provider<ITimeProvider> timeProviderProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<IGoogleService> googleServiceProvider,
      Provider<IRestorationService> restorationServiceProvider) {
    return new UniverseModule_ProvidesUniverseGameManagerFactory(module, playerLogicProvider, expansionLogicProvider, playerCreationLogicProvider, stateProviderProvider, timeProviderProvider, networkServiceProvider, googleServiceProvider, restorationServiceProvider);
  }
}
