/*
 * Creates an ISavingLogic on each get() by resolving a time provider and passing it to
 * LogicModule.providesSavingLogic, which wraps it in a new SavingLogic. Nothing is cached,
 * matching the unscoped binding, so the singleton state provider keeps only the saving logic it
 * received when it was built.
 */
package com.dorvira.idleuniverse.application.modules;

import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ITimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogicModule_ProvidesSavingLogicFactory implements Factory<ISavingLogic> {
  private final LogicModule module;

  private final Provider<ITimeProvider> timeProviderProvider;

  public LogicModule_ProvidesSavingLogicFactory(LogicModule module,
      Provider<ITimeProvider> timeProviderProvider) {
    assert module != null;
    this.module = module;
    assert timeProviderProvider != null;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public ISavingLogic get() {
    // Because the time provider binding is unscoped, each call also receives a new TimeProvider.
    ISavingLogic provided = module.providesSavingLogic(timeProviderProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ISavingLogic> create(LogicModule module,
      Provider<ITimeProvider> timeProviderProvider) {
    return new LogicModule_ProvidesSavingLogicFactory(module, timeProviderProvider);
  }
}
