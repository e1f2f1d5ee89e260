/*
 * Fills SummaryFragment's @Inject fields for Dagger. The constructor stores the injector for
 * BaseFragment plus one Provider per field. injectMembers runs the base-class injection before
 * asking each provider for a value, and create() is a static factory equal to calling the
 * constructor.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummaryFragment_MembersInjector implements MembersInjector<SummaryFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UniverseExpansionLogic> universeLogicProvider;
  private final Provider<AdService> adServiceProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;

  public SummaryFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<AdService> adServiceProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null provider
    // surfaces later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert universeLogicProvider != null;
    this.universeLogicProvider = universeLogicProvider;
    assert adServiceProvider != null;
    this.adServiceProvider = adServiceProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public void injectMembers(SummaryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseFragment's members are set before the subclass fields. Each provider is queried on every
    // call, and whether it returns a shared instance depends on how it is bound.
    supertypeInjector.injectMembers(instance);
    instance.universeLogic = universeLogicProvider.get();
    instance.adService = adServiceProvider.get();
    instance.playerLogic = playerLogicProvider.get();
  }

  public static MembersInjector<SummaryFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<AdService> adServiceProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new SummaryFragment_MembersInjector(
        supertypeInjector, universeLogicProvider, adServiceProvider, playerLogicProvider);
  }
}
