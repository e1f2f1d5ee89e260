/*
 * Injects MainActivity's own nine @Inject fields: game logic, player logic, sound, stored state,
 * the Google service wrapper, shared preferences, construction, resources and bonuses. An injector
 * for WorldActivity runs first and covers the fields inherited from that superclass. Each field is
 * then set from its own provider through a single get() call per injection. The constructor and
 * create take the same eleven arguments in the same order. Neither the constructor nor create
 * starts any injection.
 */
package com.dorvira.idleuniverse.views;

import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.IdleConstructionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.views.modules.SoundModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Handles everything declared on WorldActivity and its ancestors; this class assigns only the
   * fields that MainActivity declares.
   */
  private final MembersInjector<WorldActivity> supertypeInjector;
  /**
   * Each provider feeds the field named by dropping the Provider suffix; for example,
   * bonusesLogicProvider sets bonusesLogic.
   */
  private final Provider<UniverseExpansionLogic> universeLogicProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<SoundModule> soundModuleProvider;
  private final Provider<IStateProvider> stateProviderProvider;
  private final Provider<IGoogleService> googleServiceProvider;
  private final Provider<ISharedPreferences> sharedPreferencesProvider;
  private final Provider<IdleConstructionLogic> constructionLogicProvider;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<IdleBonusLogic> bonusesLogicProvider;

  /**
   * Every provider has a distinct type argument, so swapping two arguments fails to compile
   * instead of injecting the wrong object.
   */
  public MainActivity_MembersInjector(
      MembersInjector<WorldActivity> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<SoundModule> soundModuleProvider,
      Provider<IStateProvider> stateProviderProvider,
      Provider<IGoogleService> googleServiceProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<IdleConstructionLogic> constructionLogicProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IdleBonusLogic> bonusesLogicProvider) {
    // These assertions run only when assertions are enabled; otherwise null providers are accepted
    // and fail later, at get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert universeLogicProvider != null;
    this.universeLogicProvider = universeLogicProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert soundModuleProvider != null;
    this.soundModuleProvider = soundModuleProvider;
    assert stateProviderProvider != null;
    this.stateProviderProvider = stateProviderProvider;
    assert googleServiceProvider != null;
    this.googleServiceProvider = googleServiceProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert constructionLogicProvider != null;
    this.constructionLogicProvider = constructionLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert bonusesLogicProvider != null;
    this.bonusesLogicProvider = bonusesLogicProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Rejects a null target before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the nine assignments, so inherited fields are already populated when
    // MainActivity's own fields are filled.
    supertypeInjector.injectMembers(instance);
    // Each provider is called once per injection; injecting two activities calls each one twice,
    // and whether they share instances depends on the provider.
    instance.universeLogic = universeLogicProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.soundModule = soundModuleProvider.get();
    instance.stateProvider = stateProviderProvider.get();
    instance.googleService = googleServiceProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.constructionLogic = constructionLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.bonusesLogic = bonusesLogicProvider.get();
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor.
   */
  public static MembersInjector<MainActivity> create(
      MembersInjector<WorldActivity> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<SoundModule> soundModuleProvider,
      Provider<IStateProvider> stateProviderProvider,
      Provider<IGoogleService> googleServiceProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<IdleConstructionLogic> constructionLogicProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IdleBonusLogic> bonusesLogicProvider) {
    return new MainActivity_MembersInjector(
        supertypeInjector,
        universeLogicProvider,
        playerLogicProvider,
        soundModuleProvider,
        stateProviderProvider,
        googleServiceProvider,
        sharedPreferencesProvider,
        constructionLogicProvider,
        resourceManagerProvider,
        bonusesLogicProvider);
  }
}
