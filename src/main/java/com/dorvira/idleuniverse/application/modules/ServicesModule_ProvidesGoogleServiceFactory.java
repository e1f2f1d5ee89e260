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
 * Supplies IGoogleService from six dependency providers. Despite their names, stateProvider,
 * activityProvider, leaderboardProvider and timeProvider are Provider wrappers, not the services
 * themselves.
 */
public final class ServicesModule_ProvidesGoogleServiceFactory
    implements Factory<IGoogleService> {
  private final ServicesModule module;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IStateProvider> stateProvider;

  private final Provider<ICurrentActivityProvider> activityProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ILeaderboardProvider> leaderboardProvider;

  private final Provider<ITimeProvider> timeProvider;

  public ServicesModule_ProvidesGoogleServiceFactory(
      ServicesModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IStateProvider> stateProvider,
      Provider<ICurrentActivityProvider> activityProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ILeaderboardProvider> leaderboardProvider,
      Provider<ITimeProvider> timeProvider) {
    // Runs only when assertions are enabled. Without them any null provider passes and only fails
    // at get().
    assert module != null;
    this.module = module;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert leaderboardProvider != null;
    this.leaderboardProvider = leaderboardProvider;
    assert timeProvider != null;
    this.timeProvider = timeProvider;
  }

  @Override
  public IGoogleService get() {
    // All six lookups happen on every get(), in the order of providesGoogleService's parameters.
    // The types are distinct, so a reordering is caught at compile time.
    IGoogleService provided =
        module.providesGoogleService(
            playerLogicProvider.get(),
            stateProvider.get(),
            activityProvider.get(),
            resourceManagerProvider.get(),
            leaderboardProvider.get(),
            timeProvider.get());
    // The module method must not return null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Parameter order here must match the constructor, because it forwards the arguments unchanged.
   */
  public static Factory<IGoogleService> create(
      ServicesModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IStateProvider> stateProvider,
      Provider<ICurrentActivityProvider> activityProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<ILeaderboardProvider> leaderboardProvider,
      Provider<ITimeProvider> timeProvider) {
    return new ServicesModule_ProvidesGoogleServiceFactory(
        module,
        playerLogicProvider,
        stateProvider,
        activityProvider,
        resourceManagerProvider,
        leaderboardProvider,
        timeProvider);
  }
}
