/*
 * Sets the bonus logic, schema provider and expansion logic fields of a BonusesFragment.
 * injectMembers passes the instance to the BaseFragment injector, then assigns the three fields
 * from their Providers in declaration order. The providers are fixed at construction, so one
 * injector can be reused for every BonusesFragment.
 */
package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BonusesFragment_MembersInjector implements MembersInjector<BonusesFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<IdleBonusLogic> bonusLogicProvider;
  private final Provider<ISchemaProvider> schemaProviderProvider;
  private final Provider<UniverseExpansionLogic> expansionLogicProvider;

  public BonusesFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IdleBonusLogic> bonusLogicProvider,
      Provider<ISchemaProvider> schemaProviderProvider,
      Provider<UniverseExpansionLogic> expansionLogicProvider) {
    // The asserts hold only when assertions are enabled. A null provider passed with them off is
    // only noticed when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bonusLogicProvider != null;
    this.bonusLogicProvider = bonusLogicProvider;
    assert schemaProviderProvider != null;
    this.schemaProviderProvider = schemaProviderProvider;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  @Override
  public void injectMembers(BonusesFragment instance) {
    // A null fragment is refused before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseFragment fields are injected first. If a later get() throws, the fields already assigned
    // stay set and the rest stay unset.
    supertypeInjector.injectMembers(instance);
    instance.bonusLogic = bonusLogicProvider.get();
    instance.schemaProvider = schemaProviderProvider.get();
    instance.expansionLogic = expansionLogicProvider.get();
  }

  /**
   * Equivalent to the constructor; the arguments keep the same order.
   */
  public static MembersInjector<BonusesFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IdleBonusLogic> bonusLogicProvider,
      Provider<ISchemaProvider> schemaProviderProvider,
      Provider<UniverseExpansionLogic> expansionLogicProvider) {
    return new BonusesFragment_MembersInjector(
        supertypeInjector, bonusLogicProvider, schemaProviderProvider, expansionLogicProvider);
  }
}
