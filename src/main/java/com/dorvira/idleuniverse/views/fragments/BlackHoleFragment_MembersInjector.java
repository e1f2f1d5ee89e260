/*
 * Fills the three injected fields of a BlackHoleFragment: universe expansion logic, player logic
 * and the Google service. injectMembers first lets the BaseFragment injector handle inherited
 * fields on the same instance, then assigns each field from its Provider. The fragment calls
 * injection in onCreateView, so these fields are set before its onResume reads them.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlackHoleFragment_MembersInjector implements MembersInjector<BlackHoleFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UniverseExpansionLogic> universeLogicProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<IGoogleService> googleServiceProvider;

  public BlackHoleFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGoogleService> googleServiceProvider) {
    // The asserts are checked only with assertions enabled; otherwise a null provider is stored
    // silently and fails at the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert universeLogicProvider != null;
    this.universeLogicProvider = universeLogicProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert googleServiceProvider != null;
    this.googleServiceProvider = googleServiceProvider;
  }

  @Override
  public void injectMembers(BlackHoleFragment instance) {
    // Rejecting a null fragment here keeps the supertype injector and the providers from being
    // called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set before the fragment's own. Each get() is called per injection, so
    // whether fragments share the logic objects depends on the providers' scopes.
    supertypeInjector.injectMembers(instance);
    instance.universeLogic = universeLogicProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.googleService = googleServiceProvider.get();
  }

  /**
   * Static factory matching the constructor argument for argument.
   */
  public static MembersInjector<BlackHoleFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGoogleService> googleServiceProvider) {
    return new BlackHoleFragment_MembersInjector(
        supertypeInjector, universeLogicProvider, playerLogicProvider, googleServiceProvider);
  }
}
