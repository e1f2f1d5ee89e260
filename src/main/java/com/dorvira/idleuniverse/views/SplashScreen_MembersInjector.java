/*
 * Fills SplashScreen's two @Inject fields, stateProvider and resourceManager, from Dagger
 * providers. injectMembers first runs the injector for the Activity supertype, then calls each
 * provider's get() once. The constructor only stores its arguments, and create forwards them
 * unchanged. A null target throws NullPointerException before any provider is used.
 */
package com.dorvira.idleuniverse.views;

import android.app.Activity;

import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreen_MembersInjector implements MembersInjector<SplashScreen> {
  /**
   * Covers injectable members declared on Activity, which runs before this class's own
   * assignments.
   */
  private final MembersInjector<Activity> supertypeInjector;
  private final Provider<IStateProvider> stateProviderProvider;
  private final Provider<UniverseResourceManager> resourceManagerProvider;

  public SplashScreen_MembersInjector(
      MembersInjector<Activity> supertypeInjector,
      Provider<IStateProvider> stateProviderProvider,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    // Checked only when assertions are enabled; otherwise nulls are stored and surface later as a
    // failure at get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert stateProviderProvider != null;
    this.stateProviderProvider = stateProviderProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(SplashScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so both SplashScreen fields are assigned after them.
    supertypeInjector.injectMembers(instance);
    instance.stateProvider = stateProviderProvider.get();
    // SplashScreen.onCreate passes this value to TextUtils.setupTranslator right after injection,
    // so it must be set here before that call.
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<SplashScreen> create(
      MembersInjector<Activity> supertypeInjector,
      Provider<IStateProvider> stateProviderProvider,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    return new SplashScreen_MembersInjector(supertypeInjector, stateProviderProvider, resourceManagerProvider);
  }
}
