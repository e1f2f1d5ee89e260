/*
 * Builds the cloud-backed IStateProvider for injection: get() pulls a shared-preferences object
 * and a saving-logic object from their providers, passes both to
 * ProvidersModule.providesCloudStateProvider, and rejects a null result. The factory keeps no
 * instance of its own, so every get() call runs the module method again.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.common.IStateProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvidesCloudStateProviderFactory implements Factory<IStateProvider> {
  private final ProvidersModule module;

  private final Provider<ISharedPreferences> sharedPreferencesProvider;

  private final Provider<ISavingLogic> savingLogicProvider;

  /**
   * Each assert runs only when the JVM has assertions enabled; otherwise a null provider is stored
   * and fails on the first get().
   */
  public ProvidersModule_ProvidesCloudStateProviderFactory(
      ProvidersModule module,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<ISavingLogic> savingLogicProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert savingLogicProvider != null;
    this.savingLogicProvider = savingLogicProvider;
  }

  @Override
  public IStateProvider get() {
    // Java evaluates arguments left to right, so the preferences are fetched before the saving
    // logic.
    IStateProvider provided =
        module.providesCloudStateProvider(
            sharedPreferencesProvider.get(), savingLogicProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IStateProvider> create(
      ProvidersModule module,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<ISavingLogic> savingLogicProvider) {
    return new ProvidersModule_ProvidesCloudStateProviderFactory(
        module, sharedPreferencesProvider, savingLogicProvider);
  }
}
