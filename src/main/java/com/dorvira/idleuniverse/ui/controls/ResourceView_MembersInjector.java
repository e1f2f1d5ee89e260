/*
 * Dagger member injector for ResourceView. It keeps the LinearLayout injector and one provider per
 * field. injectMembers runs the superclass injection first, then assigns playerLogic and
 * resourceManager from their providers. create is the factory that builds it. Every injectMembers
 * call asks the providers again, so whether two views share an object depends on how those
 * providers are scoped.
 */
package com.dorvira.idleuniverse.ui.controls;

import android.widget.LinearLayout;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ResourceView's two lateinit fields. Kotlin gives their backing fields the setter's public
 * visibility, so they can be assigned directly.
 */
public final class ResourceView_MembersInjector implements MembersInjector<ResourceView> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<UniverseResourceManager> resourceManagerProvider;

  public ResourceView_MembersInjector(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider fails later,
    // in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(ResourceView instance) {
    if (instance == null) {
      // A null view fails here with a clear message rather than inside the field assignments.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members first, then the own fields in declaration order.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<ResourceView> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    // Nothing is cached: each create call returns a new injector around the given providers.
    return new ResourceView_MembersInjector(
        supertypeInjector, playerLogicProvider, resourceManagerProvider);
  }
}
