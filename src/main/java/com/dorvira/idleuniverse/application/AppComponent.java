/*
 * Declares the object graph for the universe game. Four modules supply the bindings, @Singleton
 * lets the scoped ones exist once per component, and the methods below are the only ways to get
 * objects out of the graph. Besides the getters inherited from IDependencyComponent, which
 * DaggerAppComponent answers with player logic, the base resource manager and the state provider,
 * it offers a resource manager factory and one field-injection method per adapter, view, activity,
 * dialog and fragment type. Anything with @Inject fields of one of these types has to be passed to
 * its overload before those fields are used.
 */
package com.dorvira.idleuniverse.application;

import com.dorvira.idlesystem.setup.IDependencyComponent;
import com.dorvira.idleuniverse.application.modules.LogicModule;
import com.dorvira.idleuniverse.application.modules.ProvidersModule;
import com.dorvira.idleuniverse.application.modules.ServicesModule;
import com.dorvira.idleuniverse.application.modules.UniverseModule;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;
import com.dorvira.idleuniverse.ui.adapters.BonusesAdapter;
import com.dorvira.idleuniverse.ui.adapters.ConstructionsAdapter;
import com.dorvira.idleuniverse.ui.adapters.ElementalAdapter;
import com.dorvira.idleuniverse.ui.adapters.ResourcesAdapter;
import com.dorvira.idleuniverse.ui.adapters.ScientistsAdapter;
import com.dorvira.idleuniverse.ui.adapters.viewholders.ScientistViewHolder;
import com.dorvira.idleuniverse.ui.controls.ResourceView;
import com.dorvira.idleuniverse.views.InstructionsActivity;
import com.dorvira.idleuniverse.views.MainActivity;
import com.dorvira.idleuniverse.views.SplashScreen;
import com.dorvira.idleuniverse.views.WorldActivity;
import com.dorvira.idleuniverse.views.dialogs.CollapseUniverseDialog;
import com.dorvira.idleuniverse.views.dialogs.IdleAtomDialog;
import com.dorvira.idleuniverse.views.dialogs.IdleIncomeDialog;
import com.dorvira.idleuniverse.views.dialogs.PartBuyDialog;
import com.dorvira.idleuniverse.views.fragments.BlackHoleFragment;
import com.dorvira.idleuniverse.views.fragments.BonusesFragment;
import com.dorvira.idleuniverse.views.fragments.ConstructionsFragment;
import com.dorvira.idleuniverse.views.fragments.LeaderboardFragment;
import com.dorvira.idleuniverse.views.fragments.MainFragment;
import com.dorvira.idleuniverse.views.fragments.ScientistFragment;
import com.dorvira.idleuniverse.views.fragments.ScientistsListFragment;
import com.dorvira.idleuniverse.views.fragments.SettingsFragment;
import com.dorvira.idleuniverse.views.fragments.SummaryFragment;
import com.dorvira.idleuniverse.views.fragments.TopPanelFragment;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app-wide component. Injector builds it (DaggerAppComponent, written by hand because no
 * annotation processor runs) and UniverseApp also hands it to the engine as
 * Setup.dependencyComponent.
 */
@Singleton
@Component(modules = {UniverseModule.class, LogicModule.class, ProvidersModule.class, ServicesModule.class})
public interface AppComponent extends IDependencyComponent {

    /**
     * Unscoped: a new manager on the current activity on each call. UniverseApp sets it up as the
     * translator.
     */
    UniverseResourceManager resourceManager();

    // Each inject call fills the @Inject fields of the object passed in. Calling it again on the
    // same object overwrites those fields from the same providers.
    void inject(BonusesAdapter adapter);

    void inject(ConstructionsAdapter adapter);

    void inject(ElementalAdapter adapter);

    void inject(ResourcesAdapter adapter);

    void inject(ScientistsAdapter adapter);

    // Called once per view holder; the singleton logic is shared across holders, while each call
    // makes its own resource manager request.
    void inject(ScientistViewHolder viewHolder);

    // Views are injected like the other targets, with one call per instance.
    void inject(ResourceView view);

    // SplashScreen gets the state provider singleton and its own resource manager request.
    void inject(SplashScreen activity);

    void inject(InstructionsActivity activity);

    /**
     * Sets WorldActivity's fields only, also when the object is a MainActivity.
     */
    void inject(WorldActivity activity);

    /**
     * Sets WorldActivity's fields, then MainActivity's.
     */
    void inject(MainActivity activity);

    // The dialog injectors skip SafeShowDialog, which has no injected fields of its own.
    void inject(CollapseUniverseDialog dialog);

    void inject(IdleAtomDialog dialog);

    void inject(IdleIncomeDialog dialog);

    void inject(PartBuyDialog dialog);

    // Reads only singletons, so a recreated BlackHoleFragment is given the same instances as
    // before.
    void inject(BlackHoleFragment fragment);

    void inject(BonusesFragment fragment);

    void inject(ConstructionsFragment fragment);

    void inject(LeaderboardFragment fragment);

    void inject(MainFragment fragment);

    void inject(ScientistFragment fragment);

    void inject(SettingsFragment fragment);

    void inject(SummaryFragment fragment);

    void inject(ScientistsListFragment fragment);

    void inject(TopPanelFragment fragment);
}
