/*
 * Binds the core game objects: the game manager, restoration service, genesis, resource managers,
 * sound module, and the held UniverseApp in two roles, as the current-activity provider and as the
 * qualified application Context. Some bindings only change the exposed type, returning the given
 * Genesis as BaseGenesis and the given UniverseResourceManager as ResourceManager. Only the game
 * manager, restoration service and application context are @Singleton; every other method runs on
 * each injection.
 */
package com.dorvira.idleuniverse.application.modules;

import android.content.Context;

import com.dorvira.idlesystem.logic.BaseGenesis;
import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.IdleGameManager;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.IGameManager;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.service.RestorationService;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.dorvira.idlesystem.ui.modules.NetworkService;
import com.dorvira.idleuniverse.application.ForApplication;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.logic.Genesis;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;
import com.dorvira.idleuniverse.views.modules.SoundModule;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UniverseModule {

    private final UniverseApp application;

    public UniverseModule(UniverseApp application) {
        this.application = application;
    }

    /**
     * IdleGameManager takes its arguments in a different order from this method's parameters (time
     * provider before state provider, then restoration, game service, network service), so any
     * change on either side must keep the mapping by name, not by position.
     */
    @Provides
    @Singleton
    public IGameManager providesUniverseGameManager(IPlayerLogic playerLogic,
                                                    IExpansionLogic expansionLogic,
                                                    IPlayerCreationLogic playerCreationLogic,
                                                    IStateProvider stateProvider,
                                                    ITimeProvider timeProvider,
                                                    NetworkService networkService,
                                                    IGoogleService googleService,
                                                    IRestorationService restorationService) {
        return new IdleGameManager(
                playerLogic,
                expansionLogic,
                playerCreationLogic,
                timeProvider,
                stateProvider,
                restorationService,
                googleService,
                networkService);
    }

    @Provides
    @Singleton
    public IRestorationService providesRestorationService(ITimeProvider timeProvider) {
        return new RestorationService(timeProvider);
    }

    @Provides
    public IGenesis providesGenesis(UniverseSchemaProvider schemaProvider,
                                    IPricesCalculator pricesCalculator,
                                    IExpansionValuesProvider expansionValuesProvider) {
        return new Genesis(schemaProvider, pricesCalculator, expansionValuesProvider);
    }

    /**
     * Returns the Genesis unchanged; no new object is made, so a BaseGenesis request yields the
     * same object the Genesis binding supplied.
     */
    @Provides
    public BaseGenesis providesBaseGenesis(Genesis genesis) {
        return genesis;
    }

    @Provides
    public ResourceManager providesBaseResourceManager(UniverseResourceManager resourceManager) {
        return resourceManager;
    }

    /**
     * The Context is chosen at call time: if the app reports a current activity, the manager wraps
     * it, otherwise it falls back to the application. Because this binding is unscoped, a manager
     * injected at startup with no activity keeps the application Context even after an activity
     * appears.
     */
    @Provides
    public UniverseResourceManager providesResourceManager() {
        Context activity = application.getCurrentActivity();
        return activity != null
                ? new UniverseResourceManager(activity)
                : new UniverseResourceManager(application);
    }

    @Provides
    public SoundModule providesSoundModule(IStateProvider stateProvider) {
        return new SoundModule(stateProvider);
    }

    /**
     * The app itself serves as the current-activity provider, the same object
     * providesResourceManager queries for its activity.
     */
    @Provides
    public ICurrentActivityProvider providesCurrentActivityProvider() {
        return application;
    }

    @Provides
    @Singleton
    @ForApplication
    public Context provideApplicationContext() {
        return application;
    }
}
