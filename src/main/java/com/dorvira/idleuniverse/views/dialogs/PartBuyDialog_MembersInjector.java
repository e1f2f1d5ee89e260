/*
 * Supplies a PartBuyDialog with its five collaborators: universe expansion logic, player logic,
 * resource manager, genesis and prices calculator. injectMembers delegates the inherited
 * SafeShowDialog fields to the supertype injector, then assigns each field from its Provider in
 * declaration order. The six dependencies arrive through the constructor or the equivalent static
 * create and never change afterwards, so one injector can serve any number of dialogs.
 */
package com.dorvira.idleuniverse.views.dialogs;

import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PartBuyDialog_MembersInjector implements MembersInjector<PartBuyDialog> {
  private final MembersInjector<SafeShowDialog> supertypeInjector;
  private final Provider<UniverseExpansionLogic> universeLogicProvider;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<UniverseResourceManager> resourceManagerProvider;
  private final Provider<IGenesis> genesisProvider;
  private final Provider<IPricesCalculator> pricesCalculatorProvider;

  public PartBuyDialog_MembersInjector(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<UniverseResourceManager> resourceManagerProvider,
      Provider<IGenesis> genesisProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {
    // The asserts are no-ops unless assertions are enabled; a null provider then goes unnoticed
    // until injectMembers dereferences it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert universeLogicProvider != null;
    this.universeLogicProvider = universeLogicProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
    assert genesisProvider != null;
    this.genesisProvider = genesisProvider;
    assert pricesCalculatorProvider != null;
    this.pricesCalculatorProvider = pricesCalculatorProvider;
  }

  @Override
  public void injectMembers(PartBuyDialog instance) {
    // A null target fails immediately with a NullPointerException, before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields come first. Then each get() is called once per dialog, so every injection
    // may receive new or shared objects depending on each provider's scope. A provider that throws
    // leaves the fields after it unassigned.
    supertypeInjector.injectMembers(instance);
    instance.universeLogic = universeLogicProvider.get();
    instance.playerLogic = playerLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.genesis = genesisProvider.get();
    instance.pricesCalculator = pricesCalculatorProvider.get();
  }

  public static MembersInjector<PartBuyDialog> create(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<UniverseExpansionLogic> universeLogicProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<UniverseResourceManager> resourceManagerProvider,
      Provider<IGenesis> genesisProvider,
      Provider<IPricesCalculator> pricesCalculatorProvider) {
    // Arguments are passed in the same order the constructor declares them; swapping two providers
    // of different types would not compile.
    return new PartBuyDialog_MembersInjector(
        supertypeInjector,
        universeLogicProvider,
        playerLogicProvider,
        resourceManagerProvider,
        genesisProvider,
        pricesCalculatorProvider);
  }
}
