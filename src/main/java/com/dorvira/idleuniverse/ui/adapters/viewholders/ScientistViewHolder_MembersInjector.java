package com.dorvira.idleuniverse.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idleuniverse.logic.common.IScientistsLogic;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ScientistViewHolder's three lateinit fields. Kotlin gives their backing fields the
 * setter's public visibility, so they can be assigned directly.
 */
public final class ScientistViewHolder_MembersInjector
    implements MembersInjector<ScientistViewHolder> {
  private final MembersInjector<RecyclerView.ViewHolder> supertypeInjector;
  private final Provider<IPlayerLogic> playerLogicProvider;
  private final Provider<IScientistsLogic> scientistsLogicProvider;
  private final Provider<UniverseResourceManager> resourceManagerProvider;

  public ScientistViewHolder_MembersInjector(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IScientistsLogic> scientistsLogicProvider,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider fails later,
    // in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert playerLogicProvider != null;
    this.playerLogicProvider = playerLogicProvider;
    assert scientistsLogicProvider != null;
    this.scientistsLogicProvider = scientistsLogicProvider;
    assert resourceManagerProvider != null;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public void injectMembers(ScientistViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members first, then the own fields in declaration order.
    supertypeInjector.injectMembers(instance);
    instance.playerLogic = playerLogicProvider.get();
    instance.scientistsLogic = scientistsLogicProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
  }

  public static MembersInjector<ScientistViewHolder> create(
      MembersInjector<RecyclerView.ViewHolder> supertypeInjector,
      Provider<IPlayerLogic> playerLogicProvider,
      Provider<IScientistsLogic> scientistsLogicProvider,
      Provider<UniverseResourceManager> resourceManagerProvider) {
    return new ScientistViewHolder_MembersInjector(
        supertypeInjector, playerLogicProvider, scientistsLogicProvider, resourceManagerProvider);
  }
}
