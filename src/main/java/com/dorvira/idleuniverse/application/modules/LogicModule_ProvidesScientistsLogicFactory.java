/*
 * Builds IScientistsLogic by resolving the concrete UniverseSchemaProvider, the player logic and
 * the expansion logic, then calling LogicModule.providesScientistsLogic, which returns a new
 * ScientistsLogic. Each get() repeats the whole step, so the @Singleton binding relies on whatever
 * holds the factory to cache it. The expansion logic provider leads to UniverseExpansionLogic,
 * which needs player logic and bonus logic in turn, so one call can pull in much of the logic
 * graph.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idleuniverse.logic.common.IScientistsLogic;
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesScientistsLogicFactory implements Factory<IScientistsLogic> {
  private final LogicModule module;

  private final Provider<UniverseSchemaProvider> schemaProviderProvider;

  private final Provider<IPlayerLogic> playerLogicProvider;

  private final Provider<IExpansionLogic> expansionLogicProvider;

  public LogicModule_ProvidesScientistsLogicFactory(LogicModule module,
      Provider<UniverseSchemaProvider> schemaProviderProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IExpansionLogic> expansionLogicProvider) {
    assert module != null;
    this.module = module;
    assert schemaProviderProvider != null;
    this.schemaProviderProvider = schemaProviderProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  @Override
  public IScientistsLogic get() {
    // Resolution runs schema, player logic, then expansion logic; the schema is requested by its
    // concrete type, so it comes straight from providesUniverseSchemaProvider rather than through
    // the ISchemaProvider forwarding method.
    IScientistsLogic provided = module.providesScientistsLogic(schemaProviderProvider.get(), playerLogicProvider.get(), expansionLogicProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IScientistsLogic> create(LogicModule module,
      Provider<UniverseSchemaProvider> schemaProviderProvider,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IExpansionLogic> expansionLogicProvider) {
    return new LogicModule_ProvidesScientistsLogicFactory(module, schemaProviderProvider, playerLogicProvider, expansionLogicProvider);
  }
}
