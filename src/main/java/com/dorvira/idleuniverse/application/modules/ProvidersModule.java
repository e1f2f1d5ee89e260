/*
 * Supplies the infrastructure the logic layer reads from: state, schema, expansion values,
 * preferences and time. It keeps the UniverseApp given to its constructor and passes it to the
 * state provider and shared preferences, so the component must be handed this module rather than
 * creating it. Only the state provider and the UniverseSchemaProvider are @Singleton.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.providers.ExpansionValuesProvider;
import com.dorvira.idlesystem.logic.utils.TimeProvider;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;
import com.dorvira.idleuniverse.logic.providers.UniverseStateProvider;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;
import com.dorvira.idleuniverse.logic.utils.UniverseSharedPreferences;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ProvidersModule {

    private final UniverseApp application;

    public ProvidersModule(UniverseApp application) {
        this.application = application;
    }

    /**
     * Built once per component, so the preferences and saving logic it receives are the only ones
     * it ever uses, even though both of those bindings are unscoped.
     */
    @Provides
    @Singleton
    public IStateProvider providesCloudStateProvider(ISharedPreferences sharedPreferences,
                                                     ISavingLogic savingLogic) {
        return new UniverseStateProvider(application, sharedPreferences, savingLogic);
    }

    /**
     * Forwards the singleton, so ISchemaProvider users and UniverseSchemaProvider users share one
     * instance.
     */
    @Provides
    public ISchemaProvider providesSchemaProvider(UniverseSchemaProvider schemaProvider) {
        return schemaProvider;
    }

    @Provides
    @Singleton
    public UniverseSchemaProvider providesUniverseSchemaProvider(UniverseResourceManager universeResourceManager) {
        return new UniverseSchemaProvider(universeResourceManager);
    }

    /**
     * Unscoped: each request wraps the shared schema provider in a new ExpansionValuesProvider.
     */
    @Provides
    public IExpansionValuesProvider providesIExpansionValuesProvider(ISchemaProvider schemaProvider) {
        return new ExpansionValuesProvider(schemaProvider);
    }

    @Provides
    public ISharedPreferences providesSharedPreferences() {
        return new UniverseSharedPreferences(application);
    }

    @Provides
    public ITimeProvider providesTimeProvider() {
        return new TimeProvider();
    }
}
