/*
 * Fills the injected bonusLogic field of a BonusesAdapter from a provider, after first running the
 * injector for the BaseAdapter supertype. The static create method and the constructor take the
 * same two collaborators; injectMembers is the step that actually writes the field.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.widget.BaseAdapter;

import com.dorvira.idlesystem.logic.IdleBonusLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BonusesAdapter_MembersInjector implements MembersInjector<BonusesAdapter> {
  private final MembersInjector<BaseAdapter> supertypeInjector;
  private final Provider<IdleBonusLogic> bonusLogicProvider;

  public BonusesAdapter_MembersInjector(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IdleBonusLogic> bonusLogicProvider) {
    // These are assert statements, so the null checks only run when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bonusLogicProvider != null;
    this.bonusLogicProvider = bonusLogicProvider;
  }

  @Override
  public void injectMembers(BonusesAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, then this class's own field.
    supertypeInjector.injectMembers(instance);
    // A new value is requested from the provider on each injection, so the result depends on how
    // that provider is scoped.
    instance.bonusLogic = bonusLogicProvider.get();
  }

  public static MembersInjector<BonusesAdapter> create(
      MembersInjector<BaseAdapter> supertypeInjector,
      Provider<IdleBonusLogic> bonusLogicProvider) {
    return new BonusesAdapter_MembersInjector(supertypeInjector, bonusLogicProvider);
  }
}
