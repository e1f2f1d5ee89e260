/*
 * Performs Dagger field injection for TopPanelFragment. The injector for the support Fragment base
 * class runs first; then playerLogic, universeExpansionLogic and stateProvider are set from their
 * providers, in that order. The constructor stores the four dependencies, and create() builds the
 * same object statically.
 */
package com.dorvira.idleuniverse.views.fragments;

import android.support.v4.app.Fragment;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopPanelFragment_MembersInjector implements MembersInjector<TopPanelFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<UniverseExpansionLogic> universeExpansionLogicProvider;
  private final Provider<IStateProvider> stateProviderProvider;

  public TopPanelFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<UniverseExpansionLogic> universeExpansionLogicProvider,
      Provider<IStateProvider> stateProviderProvider) {
    // The non-null checks are assertions, so they take effect only when assertions are enabled; a
    // null provider otherwise fails later, at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert universeExpansionLogicProvider != null;
    this.universeExpansionLogicProvider = universeExpansionLogicProvider;
    assert stateProviderProvider != null;
    this.stateProviderProvider = stateProviderProvider;
  }

  @Override
  public void injectMembers(TopPanelFragment instance) {
    // A null fragment is rejected before the base injector or any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, so they are already set when the three subclass fields
    // are assigned. Every call asks each provider again.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.universeExpansionLogic = universeExpansionLogicProvider.get();
    instance.stateProvider = stateProviderProvider.get();
  }

  public static MembersInjector<TopPanelFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<UniverseExpansionLogic> universeExpansionLogicProvider,
      Provider<IStateProvider> stateProviderProvider) {
    return new TopPanelFragment_MembersInjector(
        supertypeInjector, playerLogicProvider, universeExpansionLogicProvider, stateProviderProvider);
  }
}
