/*
 * Assembles the game-service object for injection: get() resolves the player logic, state
 * provider, current-activity provider, resource manager, leaderboard provider and time provider,
 * then passes them in that order to ServicesModule.providesGoogleService. Each field is a source
 * to be queried, not the dependency itself, so nothing is resolved until get() runs. The static
 * create method and the constructor take the same arguments and build the same object.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.ILeaderboardProvider;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.service.common.IGoogleService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies IGoogleService from six dependency providers.
 */
public final class ServicesModule_ProvidesGoogleServiceFactory
    implements Factory<IGoogleService> {
  /**
   * Module whose provider method does the actual construction.
   */
  private final ServicesModule module;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IStateProvider> stateProviderProvider;

  private final Provider<ICurrentActivityProvider> activityProviderProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ILeaderboardProvider> leaderboardProviderProvider;

  private final Provider<ITimeProvider> timeProviderProvider;

  /**
   * Each assert does nothing unless assertions are enabled, so normally a null Provider is stored
   * and fails with NullPointerException only when get() dereferences it.
   */
  public ServicesModule_ProvidesGoogleServiceFactory(
      ServicesModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IStateProvider> stateProviderProvider,
      Provider<ICurrentActivityProvider> activityProviderProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ILeaderboardProvider> leaderboardProviderProvider,
      Provider<ITimeProvider> timeProviderProvider) {
    assert module != null;
    this.module = module;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert stateProviderProvider != null;
    this.stateProviderProvider = stateProviderProvider;
    assert activityProviderProvider != null;
    this.activityProviderProvider = activityProviderProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert leaderboardProviderProvider != null;
    this.leaderboardProviderProvider = leaderboardProviderProvider;
    assert timeProviderProvider != null;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public IGoogleService get() {
    // The six get() calls run left to right, so the player logic is resolved first and the time
    // provider last; any dependency whose construction has side effects sees that order.
    IGoogleService provided =
        module.providesGoogleService(
            playerLogicProvider.get(),
            stateProviderProvider.get(),
            activityProviderProvider.get(),
            resourceManagerProvider.get(),
            leaderboardProviderProvider.get(),
            timeProviderProvider.get());
    // Rejects null so a module method that returns null fails here with a clear message rather
    // than later inside a dependent.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to the constructor; returning the Factory interface lets callers
   * hold it without naming this class.
   */
  public static Factory<IGoogleService> create(
      ServicesModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IStateProvider> stateProviderProvider,
      Provider<ICurrentActivityProvider> activityProviderProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ILeaderboardProvider> leaderboardProviderProvider,
      Provider<ITimeProvider> timeProviderProvider) {
    return new ServicesModule_ProvidesGoogleServiceFactory(
        module,
        playerLogicProvider,
        stateProviderProvider,
        activityProviderProvider,
        resourceManagerProvider,
        leaderboardProviderProvider,
        timeProviderProvider);
  }
}
