/*
 * Builds IdleBonusLogic on demand: get() resolves the schema provider, then the player logic, and
 * hands both to LogicModule.providesIdleBonusLogic. The factory keeps only the module and two
 * providers and reruns the module method on every call. Holding a single bonus logic for the
 * @Singleton binding therefore depends on whatever holds this factory caching its result.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesIdleBonusLogicFactory implements Factory<IdleBonusLogic> {
  private final LogicModule module;

  private final Provider<ISchemaProvider> schemaProviderProvider;

  private final Provider<IPlayerLogic> playerLogicProvider;

  public LogicModule_ProvidesIdleBonusLogicFactory(LogicModule module,
      Provider<ISchemaProvider> schemaProviderProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    // With assertions disabled these checks vanish, and a null is only noticed when get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert schemaProviderProvider != null;
    this.schemaProviderProvider = schemaProviderProvider;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
  }

  @Override
  public IdleBonusLogic get() {
    IdleBonusLogic provided = module.providesIdleBonusLogic(schemaProviderProvider.get(), playerLogicProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IdleBonusLogic> create(LogicModule module,
      Provider<ISchemaProvider> schemaProviderProvider,
      Provider<IPlayerLogic> playerLogicProvider) {
    return new LogicModule_ProvidesIdleBonusLogicFactory(module, schemaProviderProvider, playerLogicProvider);
  }
}
