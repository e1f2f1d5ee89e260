/*
 * Produces the AdService by fetching IExpansionLogic and calling ServicesModule.providesAdService.
 * The module method is marked @Singleton, but this factory calls it anew on every get(), so any
 * single-instance reuse must come from outside this class.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.service.AdService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServicesModule_ProvidesAdServiceFactory implements Factory<AdService> {
  private final ServicesModule module;

  private final Provider<IExpansionLogic> expansionLogicProvider;

  public ServicesModule_ProvidesAdServiceFactory(
      ServicesModule module, Provider<IExpansionLogic> expansionLogicProvider) {
    assert module != null;
    this.module = module;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  @Override
  public AdService get() {
    // A null here would mean the module broke its non-null contract; the throw stops it from
    // reaching injected fields.
    AdService provided = module.providesAdService(expansionLogicProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AdService> create(
      ServicesModule module, Provider<IExpansionLogic> expansionLogicProvider) {
    return new ServicesModule_ProvidesAdServiceFactory(module, expansionLogicProvider);
  }
}
