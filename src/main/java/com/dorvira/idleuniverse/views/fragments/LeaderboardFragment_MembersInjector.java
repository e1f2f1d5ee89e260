/*
 * Fills the player logic and Google service fields of a LeaderboardFragment. injectMembers hands
 * the instance to the BaseFragment injector first, then assigns the two fields from their
 * Providers. The same injector can serve any number of fragments.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.service.common.IGoogleService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaderboardFragment_MembersInjector implements MembersInjector<LeaderboardFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<IGoogleService> googleServiceProvider;

  public LeaderboardFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGoogleService> googleServiceProvider) {
    // These asserts only fire with assertions enabled. With them off, a null provider passes and
    // breaks the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert googleServiceProvider != null;
    this.googleServiceProvider = googleServiceProvider;
  }

  @Override
  public void injectMembers(LeaderboardFragment instance) {
    // Nothing is injected into a null fragment; it fails at once.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields first. Each provider's get() is then called once for this fragment, in
    // declaration order.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.googleService = googleServiceProvider.get();
  }

  public static MembersInjector<LeaderboardFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGoogleService> googleServiceProvider) {
    return new LeaderboardFragment_MembersInjector(
        supertypeInjector, playerLogicProvider, googleServiceProvider);
  }
}
