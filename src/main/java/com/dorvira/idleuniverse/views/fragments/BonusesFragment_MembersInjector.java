package com.dorvira.idleuniverse.views.fragments;

import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a BonusesFragment with bonus logic, the schema provider and expansion logic, after
 * BaseFragment's fields.
 */
public final class BonusesFragment_MembersInjector implements MembersInjector<BonusesFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<IdleBonusLogic> bonusLogicProvider;
  /**
   * Named schemaProvider like the fragment field it fills, though it is itself a Provider of
   * ISchemaProvider.
   */
  private final Provider<ISchemaProvider> schemaProvider;
  private final Provider<UniverseExpansionLogic> expansionLogicProvider;

  public BonusesFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IdleBonusLogic> bonusLogicProvider,
      Provider<ISchemaProvider> schemaProvider,
      Provider<UniverseExpansionLogic> expansionLogicProvider) {
    // The null checks here are asserts, active only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bonusLogicProvider != null;
    this.bonusLogicProvider = bonusLogicProvider;
    assert schemaProvider != null;
    this.schemaProvider = schemaProvider;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  @Override
  public void injectMembers(BonusesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.bonusLogic = bonusLogicProvider.get();
    // The field receives the ISchemaProvider returned by get(), not the Provider wrapper.
    instance.schemaProvider = schemaProvider.get();
    instance.expansionLogic = expansionLogicProvider.get();
  }

  public static MembersInjector<BonusesFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IdleBonusLogic> bonusLogicProvider,
      Provider<ISchemaProvider> schemaProvider,
      Provider<UniverseExpansionLogic> expansionLogicProvider) {
    return new BonusesFragment_MembersInjector(
        supertypeInjector, bonusLogicProvider, schemaProvider, expansionLogicProvider);
  }
}
