/*
 * Sets the two injected fields of a CollapseUniverseDialog: the Google service and the universe
 * expansion logic. injectMembers first hands the same instance to the SafeShowDialog injector and
 * then assigns each field from its Provider. The static create factory and the constructor are
 * equivalent ways to build it, and injectMembers can be called for any number of dialogs.
 */
package com.dorvira.idleuniverse.views.dialogs;

import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollapseUniverseDialog_MembersInjector
    implements MembersInjector<CollapseUniverseDialog> {
  private final MembersInjector<SafeShowDialog> supertypeInjector;
  private final Provider<IGoogleService> googleServiceProvider;
  private final Provider<UniverseExpansionLogic> expansionLogicProvider;

  public CollapseUniverseDialog_MembersInjector(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<IGoogleService> googleServiceProvider,
      Provider<UniverseExpansionLogic> expansionLogicProvider) {
    // These asserts only run when Java assertions are enabled; if they are off, a null argument is
    // stored as is and surfaces later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert googleServiceProvider != null;
    this.googleServiceProvider = googleServiceProvider;
    assert expansionLogicProvider != null;
    this.expansionLogicProvider = expansionLogicProvider;
  }

  @Override
  public void injectMembers(CollapseUniverseDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before the subclass fields. Each get() is called on every
    // injection, so whether dialogs share an instance is decided by how the providers were built.
    supertypeInjector.injectMembers(instance);
    instance.googleService = googleServiceProvider.get();
    instance.expansionLogic = expansionLogicProvider.get();
  }

  public static MembersInjector<CollapseUniverseDialog> create(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<IGoogleService> googleServiceProvider,
      Provider<UniverseExpansionLogic> expansionLogicProvider) {
    return new CollapseUniverseDialog_MembersInjector(
        supertypeInjector, googleServiceProvider, expansionLogicProvider);
  }
}
