/*
 * Wires the game's logic layer for Dagger: each @Provides method either builds one logic object
 * from collaborators Dagger resolves or forwards a concrete object under an interface type.
 * IExpansionLogic and IdleConstructionLogic are bound by returning the @Singleton concrete object
 * they receive, so users of the interface and of the concrete type share one instance per
 * component. Saving logic, player creation logic and the prices calculator are unscoped and built
 * afresh on each request. Bonus, expansion, construction and scientists logic all take
 * IPlayerLogic, and expansion logic also takes bonus logic, so player logic sits at the root of
 * most chains.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.IdleConstructionLogic;
import com.dorvira.idlesystem.logic.PlayerLogic;
import com.dorvira.idlesystem.logic.PricesCalculator;
import com.dorvira.idlesystem.logic.SavingLogic;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.dorvira.idleuniverse.logic.ScientistsLogic;
import com.dorvira.idleuniverse.logic.UniverseConstructionLogic;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.logic.UniversePlayerCreationLogic;
import com.dorvira.idleuniverse.logic.common.IScientistsLogic;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class LogicModule {

    @Provides
    public IExpansionLogic providesExpansionLogic(UniverseExpansionLogic universeExpansionLogic) {
        return universeExpansionLogic;
    }

    /**
     * The IExpansionLogic argument resolves through providesExpansionLogic to the singleton
     * UniverseExpansionLogic, and the schema argument through
     * ProvidersModule.providesSchemaProvider.
     */
    @Provides
    @Singleton
    public UniverseConstructionLogic providesConstructionLogic(IPlayerLogic playerLogic, IExpansionLogic expansionLogic,
                                                               ISchemaProvider constructionSchemaProvider) {
        return new UniverseConstructionLogic(playerLogic, expansionLogic, constructionSchemaProvider);
    }

    /**
     * Exposes the singleton construction logic under its IdleConstructionLogic type without
     * building another instance.
     */
    @Provides
    public IdleConstructionLogic providesIdleConstructionLogic(UniverseConstructionLogic universeConstructionLogic) {
        return universeConstructionLogic;
    }

    /**
     * Needs IdleBonusLogic, which itself needs IPlayerLogic, so the first request for this
     * singleton also brings the player and bonus singletons into being.
     */
    @Provides
    @Singleton
    public UniverseExpansionLogic providesUniverseExpansionLogic(IPlayerLogic playerLogic,
                                                                 IStateProvider stateProvider,
                                                                 IRestorationService restorationService,
                                                                 IdleBonusLogic bonusLogic) {
        return new UniverseExpansionLogic(playerLogic, stateProvider, restorationService, bonusLogic);
    }

    /**
     * Each injection gets a new SavingLogic, and each of those gets its own TimeProvider, because
     * ProvidersModule.providesTimeProvider is unscoped too.
     */
    @Provides
    public ISavingLogic providesSavingLogic(ITimeProvider timeProvider) {
        return new SavingLogic(timeProvider);
    }

    @Provides
    @Singleton
    public IPlayerLogic providesPlayerLogic(IPlayerCreationLogic playerCreationLogic, IGenesis genesis,
                                            IStateProvider stateProvider,
                                            IPricesCalculator pricesCalculator,
                                            ITimeProvider timeProvider) {
        return new PlayerLogic(playerCreationLogic, genesis, stateProvider, pricesCalculator, timeProvider);
    }

    /**
     * The IPricesCalculator passed here is a separate object from the one PlayerLogic receives.
     */
    @Provides
    public IPlayerCreationLogic providesPlayerCreationLogic(IGenesis genesis, IPricesCalculator pricesCalculator) {
        return new UniversePlayerCreationLogic(genesis, pricesCalculator);
    }

    @Provides
    @Singleton
    public IdleBonusLogic providesIdleBonusLogic(ISchemaProvider schemaProvider, IPlayerLogic playerLogic) {
        return new IdleBonusLogic(schemaProvider, playerLogic);
    }

    /**
     * Asks for the concrete UniverseSchemaProvider rather than ISchemaProvider; both resolve to
     * the same singleton because providesSchemaProvider forwards it.
     */
    @Provides
    @Singleton
    public IScientistsLogic providesScientistsLogic(UniverseSchemaProvider schemaProvider, IPlayerLogic playerLogic,
                                                    IExpansionLogic expansionLogic) {
        return new ScientistsLogic(schemaProvider, playerLogic, expansionLogic);
    }

    /**
     * Unscoped and argument-free, so PlayerLogic and UniversePlayerCreationLogic each hold a
     * distinct PricesCalculator.
     */
    @Provides
    public IPricesCalculator providesPricesCalculator() {
        return new PricesCalculator();
    }
}
