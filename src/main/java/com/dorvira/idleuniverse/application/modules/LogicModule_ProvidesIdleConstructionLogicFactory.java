/*
 * Exposes the construction logic under its IdleConstructionLogic type: get() obtains a
 * UniverseConstructionLogic from the provider and lets LogicModule.providesIdleConstructionLogic
 * return it as is. No object is built here, so callers of either type receive whatever the
 * UniverseConstructionLogic provider hands out.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.IdleConstructionLogic;
import com.dorvira.idleuniverse.logic.UniverseConstructionLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesIdleConstructionLogicFactory implements Factory<IdleConstructionLogic> {
  private final LogicModule module;

  private final Provider<UniverseConstructionLogic> universeConstructionLogicProvider;

  public LogicModule_ProvidesIdleConstructionLogicFactory(LogicModule module,
      Provider<UniverseConstructionLogic> universeConstructionLogicProvider) {
    assert module != null;
    this.module = module;
    assert universeConstructionLogicProvider != null;
    this.universeConstructionLogicProvider = universeConstructionLogicProvider;
  }

  @Override
  public IdleConstructionLogic get() {
    // The module method forwards its argument, so the throw below is reached only when the
    // construction logic provider itself yields null.
    IdleConstructionLogic provided = module.providesIdleConstructionLogic(universeConstructionLogicProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IdleConstructionLogic> create(LogicModule module,
      Provider<UniverseConstructionLogic> universeConstructionLogicProvider) {
    return new LogicModule_ProvidesIdleConstructionLogicFactory(module, universeConstructionLogicProvider);
  }
}
