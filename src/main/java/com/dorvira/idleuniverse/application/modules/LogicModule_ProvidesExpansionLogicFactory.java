/*
 * Supplies IExpansionLogic by fetching a UniverseExpansionLogic from its provider and passing it
 * through LogicModule.providesExpansionLogic, which returns it unchanged. The factory caches
 * nothing, so each get() yields exactly what the concrete provider hands out, and the interface
 * binding shares the concrete binding's instance.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesExpansionLogicFactory implements Factory<IExpansionLogic> {
  private final LogicModule module;

  private final Provider<UniverseExpansionLogic> expansionLogicProvider;

  public LogicModule_ProvidesExpansionLogicFactory(LogicModule module,
      Provider<UniverseExpansionLogic> expansionLogicProvider) {
    assert module != null;
    this.module = module;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  @Override
  public IExpansionLogic get() {
    // A null from the provider comes back unchanged from the module method and is rejected just
    // below with a NullPointerException.
    IExpansionLogic provided = module.providesExpansionLogic(expansionLogicProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IExpansionLogic> create(LogicModule module,
      Provider<UniverseExpansionLogic> expansionLogicProvider) {
    return new LogicModule_ProvidesExpansionLogicFactory(module, expansionLogicProvider);
  }
}
