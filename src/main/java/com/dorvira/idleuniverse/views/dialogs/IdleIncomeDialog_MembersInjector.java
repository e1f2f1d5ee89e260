/*
 * Fills the player logic, genesis and ad service fields of an IdleIncomeDialog. Injection runs in
 * a fixed order: the SafeShowDialog supertype injector first, then the three fields from their
 * Providers in declaration order. The four collaborators are fixed at construction and reused for
 * every dialog injected.
 */
package com.dorvira.idleuniverse.views.dialogs;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdleIncomeDialog_MembersInjector implements MembersInjector<IdleIncomeDialog> {
  private final MembersInjector<SafeShowDialog> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<IGenesis> genesisProvider;
  private final Provider<AdService> adServiceProvider;

  public IdleIncomeDialog_MembersInjector(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGenesis> genesisProvider,
      Provider<AdService> adServiceProvider) {
    // Each assert guards one constructor argument, but only when assertions are enabled. With them
    // off, a null is stored and the failure moves to the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert genesisProvider != null;
    this.genesisProvider = genesisProvider;
    assert adServiceProvider != null;
    this.adServiceProvider = adServiceProvider;
  }

  @Override
  public void injectMembers(IdleIncomeDialog instance) {
    // Failing here keeps a null dialog from reaching the supertype injector or any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider's get() throws, the fields assigned before it stay set and the later ones stay
    // unset on this dialog.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.genesis = genesisProvider.get();
    instance.adService = adServiceProvider.get();
  }

  public static MembersInjector<IdleIncomeDialog> create(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IGenesis> genesisProvider,
      Provider<AdService> adServiceProvider) {
    return new IdleIncomeDialog_MembersInjector(
        supertypeInjector, playerLogicProvider, genesisProvider, adServiceProvider);
  }
}
