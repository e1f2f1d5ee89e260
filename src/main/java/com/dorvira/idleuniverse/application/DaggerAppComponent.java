/*
 * Assembles the app's object graph once per component. The builder collects the four modules, the
 * constructor wires every binding into a chain of providers, and the accessors and inject methods
 * then pull values from those providers on demand. Scoped providers are shared by every consumer,
 * so player logic, the cloud state provider, expansion and construction logic, the Google service
 * and the game manager each exist once for the component's life. Unscoped providers, such as the
 * resource manager, genesis and sound module, call their module method on every request. Nothing
 * is created until something asks for it.
 */
package com.dorvira.idleuniverse.application;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.IdleConstructionLogic;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider;
import com.dorvira.idlesystem.logic.common.IGameManager;
import com.dorvira.idlesystem.logic.common.ILeaderboardProvider;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog;
import com.dorvira.idlesystem.ui.modules.NetworkService;
import com.dorvira.idleuniverse.application.modules.LogicModule;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesConstructionLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesExpansionLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesIdleBonusLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesIdleConstructionLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesPlayerCreationLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesPlayerLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesPricesCalculatorFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesSavingLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesScientistsLogicFactory;
import com.dorvira.idleuniverse.application.modules.LogicModule_ProvidesUniverseExpansionLogicFactory;
import com.dorvira.idleuniverse.application.modules.ProvidersModule;
import com.dorvira.idleuniverse.application.modules.ProvidersModule_ProvidesCloudStateProviderFactory;
import com.dorvira.idleuniverse.application.modules.ProvidersModule_ProvidesIExpansionValuesProviderFactory;
import com.dorvira.idleuniverse.application.modules.ProvidersModule_ProvidesSchemaProviderFactory;
import com.dorvira.idleuniverse.application.modules.ProvidersModule_ProvidesSharedPreferencesFactory;
import com.dorvira.idleuniverse.application.modules.ProvidersModule_ProvidesTimeProviderFactory;
import com.dorvira.idleuniverse.application.modules.ProvidersModule_ProvidesUniverseSchemaProviderFactory;
import com.dorvira.idleuniverse.application.modules.ServicesModule;
import com.dorvira.idleuniverse.application.modules.ServicesModule_ProvidesAdServiceFactory;
import com.dorvira.idleuniverse.application.modules.ServicesModule_ProvidesGoogleServiceFactory;
import com.dorvira.idleuniverse.application.modules.ServicesModule_ProvidesLeaderboardProviderFactory;
import com.dorvira.idleuniverse.application.modules.ServicesModule_ProvidesNetworkServiceFactory;
import com.dorvira.idleuniverse.application.modules.UniverseModule;
import com.dorvira.idleuniverse.application.modules.UniverseModule_ProvidesBaseResourceManagerFactory;
import com.dorvira.idleuniverse.application.modules.UniverseModule_ProvidesCurrentActivityProviderFactory;
import com.dorvira.idleuniverse.application.modules.UniverseModule_ProvidesGenesisFactory;
import com.dorvira.idleuniverse.application.modules.UniverseModule_ProvidesResourceManagerFactory;
import com.dorvira.idleuniverse.application.modules.UniverseModule_ProvidesRestorationServiceFactory;
import com.dorvira.idleuniverse.application.modules.UniverseModule_ProvidesSoundModuleFactory;
import com.dorvira.idleuniverse.application.modules.UniverseModule_ProvidesUniverseGameManagerFactory;
import com.dorvira.idleuniverse.logic.UniverseConstructionLogic;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.logic.common.IScientistsLogic;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;
import com.dorvira.idleuniverse.ui.adapters.BonusesAdapter;
import com.dorvira.idleuniverse.ui.adapters.BonusesAdapter_MembersInjector;
import com.dorvira.idleuniverse.ui.adapters.ConstructionsAdapter;
import com.dorvira.idleuniverse.ui.adapters.ConstructionsAdapter_MembersInjector;
import com.dorvira.idleuniverse.ui.adapters.ElementalAdapter;
import com.dorvira.idleuniverse.ui.adapters.ElementalAdapter_MembersInjector;
import com.dorvira.idleuniverse.ui.adapters.ResourcesAdapter;
import com.dorvira.idleuniverse.ui.adapters.ResourcesAdapter_MembersInjector;
import com.dorvira.idleuniverse.ui.adapters.ScientistsAdapter;
import com.dorvira.idleuniverse.ui.adapters.ScientistsAdapter_MembersInjector;
import com.dorvira.idleuniverse.ui.adapters.viewholders.ScientistViewHolder;
import com.dorvira.idleuniverse.ui.adapters.viewholders.ScientistViewHolder_MembersInjector;
import com.dorvira.idleuniverse.ui.controls.ResourceView;
import com.dorvira.idleuniverse.ui.controls.ResourceView_MembersInjector;
import com.dorvira.idleuniverse.views.InstructionsActivity;
import com.dorvira.idleuniverse.views.InstructionsActivity_MembersInjector;
import com.dorvira.idleuniverse.views.MainActivity;
import com.dorvira.idleuniverse.views.MainActivity_MembersInjector;
import com.dorvira.idleuniverse.views.SplashScreen;
import com.dorvira.idleuniverse.views.SplashScreen_MembersInjector;
import com.dorvira.idleuniverse.views.WorldActivity;
import com.dorvira.idleuniverse.views.WorldActivity_MembersInjector;
import com.dorvira.idleuniverse.views.dialogs.CollapseUniverseDialog;
import com.dorvira.idleuniverse.views.dialogs.CollapseUniverseDialog_MembersInjector;
import com.dorvira.idleuniverse.views.dialogs.IdleAtomDialog;
import com.dorvira.idleuniverse.views.dialogs.IdleAtomDialog_MembersInjector;
import com.dorvira.idleuniverse.views.dialogs.IdleIncomeDialog;
import com.dorvira.idleuniverse.views.dialogs.IdleIncomeDialog_MembersInjector;
import com.dorvira.idleuniverse.views.dialogs.PartBuyDialog;
import com.dorvira.idleuniverse.views.dialogs.PartBuyDialog_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.BaseFragment;
import com.dorvira.idleuniverse.views.fragments.BlackHoleFragment;
import com.dorvira.idleuniverse.views.fragments.BlackHoleFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.BonusesFragment;
import com.dorvira.idleuniverse.views.fragments.BonusesFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.ConstructionsFragment;
import com.dorvira.idleuniverse.views.fragments.ConstructionsFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.LeaderboardFragment;
import com.dorvira.idleuniverse.views.fragments.LeaderboardFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.MainFragment;
import com.dorvira.idleuniverse.views.fragments.MainFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.ScientistFragment;
import com.dorvira.idleuniverse.views.fragments.ScientistFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.ScientistsListFragment;
import com.dorvira.idleuniverse.views.fragments.ScientistsListFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.SettingsFragment;
import com.dorvira.idleuniverse.views.fragments.SettingsFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.SummaryFragment;
import com.dorvira.idleuniverse.views.fragments.SummaryFragment_MembersInjector;
import com.dorvira.idleuniverse.views.fragments.TopPanelFragment;
import com.dorvira.idleuniverse.views.fragments.TopPanelFragment_MembersInjector;
import com.dorvira.idleuniverse.views.modules.SoundModule;
import com.fueled.flowr.AbstractFlowrActivity;
import com.fueled.flowr.Flowr;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * The component behind AppComponent, written by hand in the form dagger-compiler would generate.
 * Only bindings that an entry point reaches are built: providesBaseGenesis (it needs a Genesis,
 * which has no binding) and provideApplicationContext (nothing asks for @ForApplication Context)
 * are left out. Every @Singleton binding is wrapped once in DoubleCheck, the unscoped ones are the
 * bare factories.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Provider fields are assigned only in initialize and never afterwards. A scoped one holds the
   * DoubleCheck wrapper, which caches the first get() under double-checked locking, so concurrent
   * first requests still see one instance.
   */
  private Provider<UniverseResourceManager> providesResourceManagerProvider;

  /**
   * Consumed as the concrete type by genesis, scientists logic and the ISchemaProvider binding.
   */
  private Provider<UniverseSchemaProvider> providesUniverseSchemaProviderProvider;

  private Provider<ISchemaProvider> providesSchemaProviderProvider;

  private Provider<IExpansionValuesProvider> providesIExpansionValuesProviderProvider;

  private Provider<IPricesCalculator> providesPricesCalculatorProvider;

  /**
   * Genesis is unscoped: each consumer's request runs the module method again with the current
   * schema, calculator and expansion values.
   */
  private Provider<IGenesis> providesGenesisProvider;

  private Provider<IPlayerCreationLogic> providesPlayerCreationLogicProvider;

  private Provider<ISharedPreferences> providesSharedPreferencesProvider;

  private Provider<ITimeProvider> providesTimeProviderProvider;

  private Provider<ISavingLogic> providesSavingLogicProvider;

  private Provider<IStateProvider> providesCloudStateProviderProvider;

  private Provider<IPlayerLogic> providesPlayerLogicProvider;

  private Provider<IdleBonusLogic> providesIdleBonusLogicProvider;

  private Provider<IRestorationService> providesRestorationServiceProvider;

  private Provider<UniverseExpansionLogic> providesUniverseExpansionLogicProvider;

  /**
   * Interface view of expansion logic; it delegates to the UniverseExpansionLogic singleton
   * provider instead of keeping a cache of its own.
   */
  private Provider<IExpansionLogic> providesExpansionLogicProvider;

  private Provider<UniverseConstructionLogic> providesConstructionLogicProvider;

  /**
   * Interface view of construction logic that delegates to the concrete singleton; only
   * MainActivity uses it.
   */
  private Provider<IdleConstructionLogic> providesIdleConstructionLogicProvider;

  private Provider<IScientistsLogic> providesScientistsLogicProvider;

  private Provider<AdService> providesAdServiceProvider;

  private Provider<NetworkService> providesNetworkServiceProvider;

  private Provider<ILeaderboardProvider> providesLeaderboardProviderProvider;

  private Provider<ICurrentActivityProvider> providesCurrentActivityProviderProvider;

  /**
   * Turns UniverseResourceManager requests into the base ResourceManager type that
   * IDependencyComponent.getResourceManager returns.
   */
  private Provider<ResourceManager> providesBaseResourceManagerProvider;

  private Provider<IGoogleService> providesGoogleServiceProvider;

  /**
   * The singleton with the most dependencies; WorldActivity is the only object injected with it.
   */
  private Provider<IGameManager> providesUniverseGameManagerProvider;

  private Provider<SoundModule> providesSoundModuleProvider;

  /**
   * Injectors are built once in initialize and reused for every inject call of their type.
   */
  private MembersInjector<BonusesAdapter> bonusesAdapterMembersInjector;

  private MembersInjector<ConstructionsAdapter> constructionsAdapterMembersInjector;

  private MembersInjector<ElementalAdapter> elementalAdapterMembersInjector;

  private MembersInjector<ResourcesAdapter> resourcesAdapterMembersInjector;

  private MembersInjector<ScientistsAdapter> scientistsAdapterMembersInjector;

  private MembersInjector<ScientistViewHolder> scientistViewHolderMembersInjector;

  private MembersInjector<ResourceView> resourceViewMembersInjector;

  private MembersInjector<SplashScreen> splashScreenMembersInjector;

  private MembersInjector<InstructionsActivity> instructionsActivityMembersInjector;

  private MembersInjector<WorldActivity> worldActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<CollapseUniverseDialog> collapseUniverseDialogMembersInjector;

  private MembersInjector<IdleAtomDialog> idleAtomDialogMembersInjector;

  private MembersInjector<IdleIncomeDialog> idleIncomeDialogMembersInjector;

  private MembersInjector<PartBuyDialog> partBuyDialogMembersInjector;

  private MembersInjector<BlackHoleFragment> blackHoleFragmentMembersInjector;

  private MembersInjector<BonusesFragment> bonusesFragmentMembersInjector;

  private MembersInjector<ConstructionsFragment> constructionsFragmentMembersInjector;

  private MembersInjector<LeaderboardFragment> leaderboardFragmentMembersInjector;

  private MembersInjector<MainFragment> mainFragmentMembersInjector;

  private MembersInjector<ScientistFragment> scientistFragmentMembersInjector;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<SummaryFragment> summaryFragmentMembersInjector;

  private MembersInjector<ScientistsListFragment> scientistsListFragmentMembersInjector;

  private MembersInjector<TopPanelFragment> topPanelFragmentMembersInjector;

  /**
   * Private, so the only way in is Builder.build(), which has already checked the modules. The
   * assert runs only when assertions are enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh, empty Builder every time; the required modules must be set on it before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once from the constructor. Module references are read from the builder here and
   * captured by the factories, so setting another module on the builder later does not change this
   * component.
   */
  private void initialize(final Builder builder) {
    // A provider has to exist before it is handed to another, so the bindings are built in
    // dependency order. Nothing is resolved here: get() runs only at injection time.
    this.providesResourceManagerProvider =
        UniverseModule_ProvidesResourceManagerFactory.create(builder.universeModule);

    // Singleton schema built on first request from one UniverseResourceManager taken from the
    // unscoped factory; every later consumer shares that schema.
    this.providesUniverseSchemaProviderProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvidesUniverseSchemaProviderFactory.create(
                builder.providersModule, providesResourceManagerProvider));

    // Unscoped: every request has ProvidersModule derive an ISchemaProvider from the
    // UniverseSchemaProvider singleton.
    this.providesSchemaProviderProvider =
        ProvidersModule_ProvidesSchemaProviderFactory.create(
            builder.providersModule, providesUniverseSchemaProviderProvider);

    // Unscoped expansion values over the schema provider; the genesis binding is its only consumer
    // in this graph.
    this.providesIExpansionValuesProviderProvider =
        ProvidersModule_ProvidesIExpansionValuesProviderFactory.create(
            builder.providersModule, providesSchemaProviderProvider);

    // Unscoped calculator with no dependencies; genesis, player creation, player logic and
    // PartBuyDialog each resolve it through their own request.
    this.providesPricesCalculatorProvider =
        LogicModule_ProvidesPricesCalculatorFactory.create(builder.logicModule);

    // Genesis depends on the concrete schema singleton, not on the ISchemaProvider binding.
    this.providesGenesisProvider =
        UniverseModule_ProvidesGenesisFactory.create(
            builder.universeModule,
            providesUniverseSchemaProviderProvider,
            providesPricesCalculatorProvider,
            providesIExpansionValuesProviderProvider);

    // Unscoped; its consumers are the player logic and game manager singletons.
    this.providesPlayerCreationLogicProvider =
        LogicModule_ProvidesPlayerCreationLogicFactory.create(
            builder.logicModule, providesGenesisProvider, providesPricesCalculatorProvider);

    // Unscoped preferences, read by the state provider, MainActivity and IdleAtomDialog.
    this.providesSharedPreferencesProvider =
        ProvidersModule_ProvidesSharedPreferencesFactory.create(builder.providersModule);

    // Unscoped time source with the widest reach: saving logic, player logic, the restoration
    // service, the Google service and the game manager all depend on it.
    this.providesTimeProviderProvider =
        ProvidersModule_ProvidesTimeProviderFactory.create(builder.providersModule);

    // Unscoped; the cloud state provider is its only consumer.
    this.providesSavingLogicProvider =
        LogicModule_ProvidesSavingLogicFactory.create(builder.logicModule, providesTimeProviderProvider);

    // Singleton state provider shared by player logic, expansion logic, the leaderboard provider,
    // the Google service, the game manager, the sound module, SplashScreen, InstructionsActivity,
    // MainActivity, SettingsFragment and TopPanelFragment, so all of them use one instance.
    this.providesCloudStateProviderProvider =
        DoubleCheck.provider(
            ProvidersModule_ProvidesCloudStateProviderFactory.create(
                builder.providersModule,
                providesSharedPreferencesProvider,
                providesSavingLogicProvider));

    // Singleton player logic. Its first get() also builds the state provider singleton if nothing
    // has asked for it yet, and every later request returns the cached instance.
    this.providesPlayerLogicProvider =
        DoubleCheck.provider(
            LogicModule_ProvidesPlayerLogicFactory.create(
                builder.logicModule,
                providesPlayerCreationLogicProvider,
                providesGenesisProvider,
                providesCloudStateProviderProvider,
                providesPricesCalculatorProvider,
                providesTimeProviderProvider));

    // Singleton bonus logic over the schema and player logic, shared by BonusesAdapter,
    // BonusesFragment, MainActivity and expansion logic.
    this.providesIdleBonusLogicProvider =
        DoubleCheck.provider(
            LogicModule_ProvidesIdleBonusLogicFactory.create(
                builder.logicModule, providesSchemaProviderProvider, providesPlayerLogicProvider));

    // Singleton restoration service over the time provider, shared by expansion logic, the game
    // manager and WorldActivity.
    this.providesRestorationServiceProvider =
        DoubleCheck.provider(
            UniverseModule_ProvidesRestorationServiceFactory.create(
                builder.universeModule, providesTimeProviderProvider));

    // Singleton expansion logic. MainActivity, the dialogs and most fragments take it as its
    // concrete type, while construction, scientists, ads and the game manager reach it through
    // IExpansionLogic.
    this.providesUniverseExpansionLogicProvider =
        DoubleCheck.provider(
            LogicModule_ProvidesUniverseExpansionLogicFactory.create(
                builder.logicModule,
                providesPlayerLogicProvider,
                providesCloudStateProviderProvider,
                providesRestorationServiceProvider,
                providesIdleBonusLogicProvider));

    // Unscoped delegation: IExpansionLogic is the UniverseExpansionLogic singleton.
    this.providesExpansionLogicProvider =
        LogicModule_ProvidesExpansionLogicFactory.create(
            builder.logicModule, providesUniverseExpansionLogicProvider);

    // Singleton construction logic. The adapter and fragment use the concrete type, while
    // MainActivity reaches it through IdleConstructionLogic.
    this.providesConstructionLogicProvider =
        DoubleCheck.provider(
            LogicModule_ProvidesConstructionLogicFactory.create(
                builder.logicModule,
                providesPlayerLogicProvider,
                providesExpansionLogicProvider,
                providesSchemaProviderProvider));

    // Unscoped delegation: IdleConstructionLogic is the UniverseConstructionLogic singleton.
    this.providesIdleConstructionLogicProvider =
        LogicModule_ProvidesIdleConstructionLogicFactory.create(
            builder.logicModule, providesConstructionLogicProvider);

    // Singleton scientists logic; like genesis, it reads the concrete UniverseSchemaProvider
    // rather than ISchemaProvider.
    this.providesScientistsLogicProvider =
        DoubleCheck.provider(
            LogicModule_ProvidesScientistsLogicFactory.create(
                builder.logicModule,
                providesUniverseSchemaProviderProvider,
                providesPlayerLogicProvider,
                providesExpansionLogicProvider));

    // Singleton ad service whose only dependency is the IExpansionLogic view; WorldActivity,
    // IdleIncomeDialog and SummaryFragment share it.
    this.providesAdServiceProvider =
        DoubleCheck.provider(
            ServicesModule_ProvidesAdServiceFactory.create(
                builder.servicesModule, providesExpansionLogicProvider));

    // Unscoped NetworkService; the game manager and InstructionsActivity each get the result of
    // their own request.
    this.providesNetworkServiceProvider =
        ServicesModule_ProvidesNetworkServiceFactory.create(builder.servicesModule);

    // Unscoped leaderboard provider over the state provider singleton; only the Google service
    // depends on it.
    this.providesLeaderboardProviderProvider =
        ServicesModule_ProvidesLeaderboardProviderFactory.create(
            builder.servicesModule, providesCloudStateProviderProvider);

    // Unscoped and free of dependencies; only the Google service depends on it.
    this.providesCurrentActivityProviderProvider =
        UniverseModule_ProvidesCurrentActivityProviderFactory.create(builder.universeModule);

    // Unscoped base ResourceManager that UniverseModule derives from a UniverseResourceManager on
    // each request. It is used by getResourceManager, the Google service, MainActivity and
    // MainFragment.
    this.providesBaseResourceManagerProvider =
        UniverseModule_ProvidesBaseResourceManagerFactory.create(
            builder.universeModule, providesResourceManagerProvider);

    // Singleton Google service with six dependencies, two of them singletons. The game manager,
    // CollapseUniverseDialog, MainActivity and the BlackHole, Leaderboard and Settings fragments
    // share it.
    this.providesGoogleServiceProvider =
        DoubleCheck.provider(
            ServicesModule_ProvidesGoogleServiceFactory.create(
                builder.servicesModule,
                providesPlayerLogicProvider,
                providesCloudStateProviderProvider,
                providesCurrentActivityProviderProvider,
                providesBaseResourceManagerProvider,
                providesLeaderboardProviderProvider,
                providesTimeProviderProvider));

    // The widest node, with eight dependencies. Resolving it first builds any of its singleton
    // dependencies that do not exist yet.
    this.providesUniverseGameManagerProvider =
        DoubleCheck.provider(
            UniverseModule_ProvidesUniverseGameManagerFactory.create(
                builder.universeModule,
                providesPlayerLogicProvider,
                providesExpansionLogicProvider,
                providesPlayerCreationLogicProvider,
                providesCloudStateProviderProvider,
                providesTimeProviderProvider,
                providesNetworkServiceProvider,
                providesGoogleServiceProvider,
                providesRestorationServiceProvider));

    // Unscoped sound module over the state provider; InstructionsActivity, MainActivity and
    // SettingsFragment each resolve it separately.
    this.providesSoundModuleProvider =
        UniverseModule_ProvidesSoundModuleFactory.create(
            builder.universeModule, providesCloudStateProviderProvider);

    // Supertypes without injected fields get a no-op injector.
    this.bonusesAdapterMembersInjector =
        BonusesAdapter_MembersInjector.create(
            MembersInjectors.<BaseAdapter>noOp(), providesIdleBonusLogicProvider);

    // Receives the construction logic singleton as its concrete type.
    this.constructionsAdapterMembersInjector =
        ConstructionsAdapter_MembersInjector.create(
            MembersInjectors.<BaseAdapter>noOp(), providesConstructionLogicProvider);

    // ElementalAdapter and ResourcesAdapter both receive only the player logic singleton.
    this.elementalAdapterMembersInjector =
        ElementalAdapter_MembersInjector.create(
            MembersInjectors.<BaseAdapter>noOp(), providesPlayerLogicProvider);

    this.resourcesAdapterMembersInjector =
        ResourcesAdapter_MembersInjector.create(
            MembersInjectors.<BaseAdapter>noOp(), providesPlayerLogicProvider);

    // The supertype here is RecyclerView.Adapter. Besides the scientists logic singleton, each
    // injection makes a new resource manager request.
    this.scientistsAdapterMembersInjector =
        ScientistsAdapter_MembersInjector.create(
            MembersInjectors.<RecyclerView.Adapter<ScientistViewHolder>>noOp(),
            providesScientistsLogicProvider,
            providesResourceManagerProvider);

    // View holders are injected one at a time, so each holder gets the shared player and
    // scientists logic plus its own resource manager request.
    this.scientistViewHolderMembersInjector =
        ScientistViewHolder_MembersInjector.create(
            MembersInjectors.<RecyclerView.ViewHolder>noOp(),
            providesPlayerLogicProvider,
            providesScientistsLogicProvider,
            providesResourceManagerProvider);

    // Its supertype injector is typed on LinearLayout; it gets the player logic singleton and a
    // resource manager request.
    this.resourceViewMembersInjector =
        ResourceView_MembersInjector.create(
            MembersInjectors.<LinearLayout>noOp(),
            providesPlayerLogicProvider,
            providesResourceManagerProvider);

    // Its supertype injector is typed on Activity; it gets the state provider and a resource
    // manager request.
    this.splashScreenMembersInjector =
        SplashScreen_MembersInjector.create(
            MembersInjectors.<Activity>noOp(),
            providesCloudStateProviderProvider,
            providesResourceManagerProvider);

    // InstructionsActivity's supertype is AppCompatActivity; it receives the state provider, a
    // sound module and a network service.
    this.instructionsActivityMembersInjector =
        InstructionsActivity_MembersInjector.create(
            MembersInjectors.<AppCompatActivity>noOp(),
            providesCloudStateProviderProvider,
            providesSoundModuleProvider,
            providesNetworkServiceProvider);

    // The supertype is the Flowr library's AbstractFlowrActivity; WorldActivity receives the game
    // manager, restoration service and ad service singletons.
    this.worldActivityMembersInjector =
        WorldActivity_MembersInjector.create(
            MembersInjectors.<AbstractFlowrActivity<Flowr>>noOp(),
            providesUniverseGameManagerProvider,
            providesRestorationServiceProvider,
            providesAdServiceProvider);

    // WorldActivity has injected fields of its own, so its injector is MainActivity's supertype
    // injector and has to be built first.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            worldActivityMembersInjector,
            providesUniverseExpansionLogicProvider,
            providesPlayerLogicProvider,
            providesSoundModuleProvider,
            providesCloudStateProviderProvider,
            providesGoogleServiceProvider,
            providesSharedPreferencesProvider,
            providesIdleConstructionLogicProvider,
            providesBaseResourceManagerProvider,
            providesIdleBonusLogicProvider);

    // Dialogs use SafeShowDialog as their supertype; this one gets the Google service and
    // expansion logic singletons.
    this.collapseUniverseDialogMembersInjector =
        CollapseUniverseDialog_MembersInjector.create(
            MembersInjectors.<SafeShowDialog>noOp(),
            providesGoogleServiceProvider,
            providesUniverseExpansionLogicProvider);

    // Receives only the shared preferences binding.
    this.idleAtomDialogMembersInjector =
        IdleAtomDialog_MembersInjector.create(
            MembersInjectors.<SafeShowDialog>noOp(), providesSharedPreferencesProvider);

    // Gets a genesis from its own request, alongside the player logic and ad service singletons.
    this.idleIncomeDialogMembersInjector =
        IdleIncomeDialog_MembersInjector.create(
            MembersInjectors.<SafeShowDialog>noOp(),
            providesPlayerLogicProvider,
            providesGenesisProvider,
            providesAdServiceProvider);

    // The dialog with the most bindings: the expansion and player logic singletons, plus an
    // unscoped resource manager, genesis and prices calculator.
    this.partBuyDialogMembersInjector =
        PartBuyDialog_MembersInjector.create(
            MembersInjectors.<SafeShowDialog>noOp(),
            providesUniverseExpansionLogicProvider,
            providesPlayerLogicProvider,
            providesResourceManagerProvider,
            providesGenesisProvider,
            providesPricesCalculatorProvider);

    // From here on, fragments use BaseFragment as their supertype, except TopPanelFragment.
    this.blackHoleFragmentMembersInjector =
        BlackHoleFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(),
            providesUniverseExpansionLogicProvider,
            providesPlayerLogicProvider,
            providesGoogleServiceProvider);

    // Gets the bonus logic and expansion logic singletons plus an unscoped ISchemaProvider.
    this.bonusesFragmentMembersInjector =
        BonusesFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(),
            providesIdleBonusLogicProvider,
            providesSchemaProviderProvider,
            providesUniverseExpansionLogicProvider);

    this.constructionsFragmentMembersInjector =
        ConstructionsFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), providesConstructionLogicProvider);

    // Gets the player logic and Google service singletons.
    this.leaderboardFragmentMembersInjector =
        LeaderboardFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(),
            providesPlayerLogicProvider,
            providesGoogleServiceProvider);

    // Gets the player and expansion logic singletons and a base ResourceManager request.
    this.mainFragmentMembersInjector =
        MainFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(),
            providesPlayerLogicProvider,
            providesUniverseExpansionLogicProvider,
            providesBaseResourceManagerProvider);

    // Receives only an unscoped resource manager.
    this.scientistFragmentMembersInjector =
        ScientistFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), providesResourceManagerProvider);

    // The fragment with the most bindings: state provider, sound module, expansion logic, player
    // logic and Google service.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(),
            providesCloudStateProviderProvider,
            providesSoundModuleProvider,
            providesUniverseExpansionLogicProvider,
            providesPlayerLogicProvider,
            providesGoogleServiceProvider);

    // Shares the ad service singleton with WorldActivity and IdleIncomeDialog.
    this.summaryFragmentMembersInjector =
        SummaryFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(),
            providesUniverseExpansionLogicProvider,
            providesAdServiceProvider,
            providesPlayerLogicProvider);

    this.scientistsListFragmentMembersInjector =
        ScientistsListFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), providesScientistsLogicProvider);

    // Its supertype injector is typed on Fragment rather than BaseFragment.
    this.topPanelFragmentMembersInjector =
        TopPanelFragment_MembersInjector.create(
            MembersInjectors.<Fragment>noOp(),
            providesPlayerLogicProvider,
            providesUniverseExpansionLogicProvider,
            providesCloudStateProviderProvider);
  }

  /**
   * Inherited from IDependencyComponent. Returns the player logic singleton, building it and its
   * singleton dependencies on the first call.
   */
  @Override
  public IPlayerLogic getPlayerLogic() {
    return providesPlayerLogicProvider.get();
  }

  /**
   * Unscoped: every call goes through UniverseModule again, so two calls need not return the same
   * object.
   */
  @Override
  public ResourceManager getResourceManager() {
    return providesBaseResourceManagerProvider.get();
  }

  /**
   * The same state provider instance that every injected consumer receives.
   */
  @Override
  public IStateProvider getStateProvider() {
    return providesCloudStateProviderProvider.get();
  }

  /**
   * The concrete manager from the factory that also feeds the base ResourceManager binding; it is
   * unscoped, so each call is a new request.
   */
  @Override
  public UniverseResourceManager resourceManager() {
    return providesResourceManagerProvider.get();
  }

  @Override
  public void inject(BonusesAdapter adapter) {
    // Sets the bonus logic singleton on the adapter; injecting the same adapter again assigns the
    // same instance.
    bonusesAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(ConstructionsAdapter adapter) {
    // ConstructionsAdapter and ConstructionsFragment receive the same construction logic instance.
    constructionsAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(ElementalAdapter adapter) {
    elementalAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(ResourcesAdapter adapter) {
    resourcesAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(ScientistsAdapter adapter) {
    // Each call resolves a new resource manager request for the adapter.
    scientistsAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(ScientistViewHolder viewHolder) {
    // Runs once per view holder passed in, and the resource manager request is made again for each
    // one.
    scientistViewHolderMembersInjector.injectMembers(viewHolder);
  }

  @Override
  public void inject(ResourceView view) {
    resourceViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(SplashScreen activity) {
    // Gives SplashScreen the shared state provider and one resource manager request.
    splashScreenMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InstructionsActivity activity) {
    // Each call resolves a new sound module request and a new NetworkService request.
    instructionsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WorldActivity activity) {
    // Uses the WorldActivity injector alone, so only the three WorldActivity bindings are set.
    worldActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    // Assigns twelve bindings in all: the three WorldActivity ones through the chained injector,
    // then MainActivity's nine.
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CollapseUniverseDialog dialog) {
    collapseUniverseDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(IdleAtomDialog dialog) {
    idleAtomDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(IdleIncomeDialog dialog) {
    // Makes a new genesis request on each call, beside two singletons.
    idleIncomeDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(PartBuyDialog dialog) {
    // PartBuyDialog receives five bindings, three of which are resolved anew on each call.
    partBuyDialogMembersInjector.injectMembers(dialog);
  }

  @Override
  public void inject(BlackHoleFragment fragment) {
    blackHoleFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BonusesFragment fragment) {
    bonusesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ConstructionsFragment fragment) {
    constructionsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LeaderboardFragment fragment) {
    leaderboardFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MainFragment fragment) {
    mainFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ScientistFragment fragment) {
    scientistFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    // Five bindings: the sound module is unscoped and the rest are singletons.
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SummaryFragment fragment) {
    summaryFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ScientistsListFragment fragment) {
    // Sets the scientists logic singleton that is shared with ScientistsAdapter and
    // ScientistViewHolder.
    scientistsListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TopPanelFragment fragment) {
    // Reads three singletons, so repeated calls set the same instances.
    topPanelFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the modules for one component. Setters reject null at once, and build() rejects a
   * required module that was never set.
   */
  public static final class Builder {
    private UniverseModule universeModule;

    private LogicModule logicModule;

    private ProvidersModule providersModule;

    private ServicesModule servicesModule;

    private Builder() {
    }

    public AppComponent build() {
      // Modules that hold the application cannot be made here and must be set. LogicModule has
      // no state, so a missing one is created.
      if (universeModule == null) {
        // Thrown at build time rather than at first injection, so a missing module fails early.
        throw new IllegalStateException("universeModule must be set");
      }
      // The created LogicModule is stored in the builder, so another build() from the same builder
      // reuses it.
      if (logicModule == null) {
        this.logicModule = new LogicModule();
      }
      if (providersModule == null) {
        throw new IllegalStateException("providersModule must be set");
      }
      if (servicesModule == null) {
        throw new IllegalStateException("servicesModule must be set");
      }
      // Each build() gives a new component with its own singleton caches, even when called twice
      // on one builder with the same modules.
      return new DaggerAppComponent(this);
    }

    /**
     * Setters replace any earlier module and return the builder for chaining; the last value set
     * before build() is the one used.
     */
    public Builder universeModule(UniverseModule universeModule) {
      if (universeModule == null) {
        // Null is refused here, so build() can only find a module unset, never set to null.
        throw new NullPointerException("universeModule");
      }
      this.universeModule = universeModule;
      return this;
    }

    public Builder logicModule(LogicModule logicModule) {
      if (logicModule == null) {
        throw new NullPointerException("logicModule");
      }
      this.logicModule = logicModule;
      return this;
    }

    public Builder providersModule(ProvidersModule providersModule) {
      if (providersModule == null) {
        throw new NullPointerException("providersModule");
      }
      this.providersModule = providersModule;
      return this;
    }

    public Builder servicesModule(ServicesModule servicesModule) {
      if (servicesModule == null) {
        throw new NullPointerException("servicesModule");
      }
      this.servicesModule = servicesModule;
      return this;
    }
  }
}
