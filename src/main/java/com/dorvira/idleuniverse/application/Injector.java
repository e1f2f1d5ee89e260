/*
 * An enum singleton that holds the Dagger application component. initialize builds it from four
 * modules, and get returns it afterwards. get returns null before initialize has run.
 */
package com.dorvira.idleuniverse.application;

import com.dorvira.idleuniverse.application.modules.LogicModule;
import com.dorvira.idleuniverse.application.modules.ProvidersModule;
import com.dorvira.idleuniverse.application.modules.ServicesModule;
import com.dorvira.idleuniverse.application.modules.UniverseModule;

public enum Injector {

    INSTANCE;

    AppComponent applicationComponent;

    /**
     * Package-private, so only classes in this package can build the component.
     */
    static void initialize(UniverseApp app) {
        INSTANCE.applicationComponent = DaggerAppComponent.builder()
                .universeModule(new UniverseModule(app))
                .logicModule(new LogicModule())
                .providersModule(new ProvidersModule(app))
                .servicesModule(new ServicesModule(app))
                .build();
    }

    public static AppComponent get() {
        return INSTANCE.applicationComponent;
    }
}
