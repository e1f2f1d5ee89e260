/*
 * Exposes a Genesis as BaseGenesis: get() asks its Provider for a Genesis and returns what
 * UniverseModule.providesBaseGenesis gives back, which is that same object.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.BaseGenesis;
import com.dorvira.idleuniverse.logic.Genesis;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UniverseModule_ProvidesBaseGenesisFactory implements Factory<BaseGenesis> {
  private final UniverseModule module;

  private final Provider<Genesis> genesisProvider;

  public UniverseModule_ProvidesBaseGenesisFactory(
      UniverseModule module, Provider<Genesis> genesisProvider) {
    // These checks run only with assertions enabled.
    assert module != null;
    this.module = module;
    assert genesisProvider != null;
    this.genesisProvider = genesisProvider;
  }

  @Override
  public BaseGenesis get() {
    // Since the module method returns its argument, a null here can only come from the Genesis
    // provider itself; that case throws.
    BaseGenesis provided = module.providesBaseGenesis(genesisProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BaseGenesis> create(
      UniverseModule module, Provider<Genesis> genesisProvider) {
    return new UniverseModule_ProvidesBaseGenesisFactory(module, genesisProvider);
  }
}
