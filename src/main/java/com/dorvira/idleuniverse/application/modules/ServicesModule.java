/*
 * Binds service objects for the app's dependency graph, passing the UniverseApp given at
 * construction to AdService. Ad and game-service bindings are @Singleton, so one instance is
 * shared per component, while the network service and leaderboard provider are rebuilt on each
 * injection. providesGoogleService takes an ILeaderboardProvider argument, which
 * providesLeaderboardProvider can supply, and both methods read the IStateProvider binding.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.ILeaderboardProvider;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idlesystem.service.GoogleService;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.ui.modules.NetworkService;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.logic.providers.LeaderboardProvider;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ServicesModule {

    /**
     * Captured once so every provider method here works against the same application object.
     */
    private final UniverseApp application;

    public ServicesModule(UniverseApp application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public AdService providesAdService(IExpansionLogic expansionLogic) {
        return new AdService(application,
                "YOUR_AD_UNIT_ID_1",
                "YOUR_AD_UNIT_ID_2",
                "YOUR_AD_UNIT_ID_3",
                expansionLogic);
    }

    /**
     * Unscoped: each injection site gets a fresh NetworkService.
     */
    @Provides
    public NetworkService providesNetworkService() {
        return new NetworkService();
    }

    @Provides
    public ILeaderboardProvider providesLeaderboardProvider(IStateProvider stateProvider) {
        return new LeaderboardProvider(stateProvider);
    }

    @Provides
    @Singleton
    public IGoogleService providesGoogleService(IPlayerLogic playerLogic,
                                                IStateProvider stateProvider,
                                                ICurrentActivityProvider activityProvider,
                                                ResourceManager resourceManager,
                                                ILeaderboardProvider leaderboardProvider,
                                                ITimeProvider timeProvider) {
        return new GoogleService(
                playerLogic,
                stateProvider,
                activityProvider,
                resourceManager,
                leaderboardProvider,
                timeProvider);
    }
}
