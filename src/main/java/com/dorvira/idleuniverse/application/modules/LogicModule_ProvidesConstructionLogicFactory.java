/*
 * Lets Dagger produce a UniverseConstructionLogic by pulling player logic, expansion logic and a
 * schema provider from their providers and passing them to LogicModule.providesConstructionLogic.
 * The providers are fixed when the factory is made, through the constructor or create, and get()
 * asks them again on every call. The factory keeps no instance of its own, so keeping one
 * construction logic per component for this @Singleton binding is up to whatever holds the
 * factory.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idleuniverse.logic.UniverseConstructionLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesConstructionLogicFactory implements Factory<UniverseConstructionLogic> {
  private final LogicModule module;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IExpansionLogic> expansionLogicProvider;

  private final Provider<ISchemaProvider> constructionSchemaProviderProvider;

  public LogicModule_ProvidesConstructionLogicFactory(LogicModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IExpansionLogic> expansionLogicProvider,
      Provider<ISchemaProvider> constructionSchemaProviderProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null module or
    // provider is stored and only fails when get() dereferences it.
    assert module != null;
    this.module = module;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
    assert constructionSchemaProviderProvider != null;
    this.constructionSchemaProviderProvider = constructionSchemaProviderProvider;
  }

  @Override
  public UniverseConstructionLogic get() {
    // Arguments are evaluated left to right, so player logic is resolved before expansion logic
    // and the schema provider.
    UniverseConstructionLogic provided = module.providesConstructionLogic(playerLogicProvider.get(), expansionLogicProvider.get(), constructionSchemaProviderProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UniverseConstructionLogic> create(LogicModule module,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IExpansionLogic> expansionLogicProvider,
      Provider<ISchemaProvider> constructionSchemaProviderProvider) {
    return new LogicModule_ProvidesConstructionLogicFactory(module, playerLogicProvider, expansionLogicProvider, constructionSchemaProviderProvider);
  }
}
