/*
 * Fills the two injected fields of a ScientistsAdapter, scientistsLogic and resourceManager, each
 * from its own provider. The supertype injector for RecyclerView.Adapter of ScientistViewHolder
 * runs first, then the two fields are set in a fixed order. create and the constructor take the
 * same three collaborators, and injectMembers does the work on each call.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.support.v7.widget.RecyclerView;

import com.dorvira.idleuniverse.logic.common.IScientistsLogic;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;
import com.dorvira.idleuniverse.ui.adapters.viewholders.ScientistViewHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScientistsAdapter_MembersInjector implements MembersInjector<ScientistsAdapter> {
  /**
   * Injector for the RecyclerView.Adapter supertype, run before this class's own fields are set.
   */
  private final MembersInjector<RecyclerView.Adapter<ScientistViewHolder>> supertypeInjector;
  private final Provider<IScientistsLogic> scientistsLogicProvider;
  private final Provider<UniverseResourceManager> resourceManagerProvider;

  public ScientistsAdapter_MembersInjector(
      MembersInjector<RecyclerView.Adapter<ScientistViewHolder>> supertypeInjector,
      Provider<IScientistsLogic> scientistsLogicProvider,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    // assert statements, so these null checks only apply when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert scientistsLogicProvider != null;
    this.scientistsLogicProvider = scientistsLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(ScientistsAdapter instance) {
    if (instance == null) {
      // A null target throws before either provider is queried.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // scientistsLogic is assigned before resourceManager; a provider that throws leaves the later
    // field unset.
    instance.scientistsLogic = scientistsLogicProvider.get();
    // Each call asks the provider again, so whether adapters share one UniverseResourceManager
    // depends on that provider's scope.
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<ScientistsAdapter> create(
      MembersInjector<RecyclerView.Adapter<ScientistViewHolder>> supertypeInjector,
      Provider<IScientistsLogic> scientistsLogicProvider,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    return new ScientistsAdapter_MembersInjector(
        supertypeInjector, scientistsLogicProvider, resourceManagerProvider);
  }
}
