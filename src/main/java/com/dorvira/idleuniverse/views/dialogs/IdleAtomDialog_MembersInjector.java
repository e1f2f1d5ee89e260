/*
 * Gives an IdleAtomDialog its shared-preferences field. injectMembers first passes the instance to
 * the SafeShowDialog injector for the inherited fields, then assigns the one field from its
 * Provider.
 */
package com.dorvira.idleuniverse.views.dialogs;

import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdleAtomDialog_MembersInjector implements MembersInjector<IdleAtomDialog> {
  private final MembersInjector<SafeShowDialog> supertypeInjector;
  private final Provider<ISharedPreferences> sharedPreferencesProvider;

  public IdleAtomDialog_MembersInjector(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<ISharedPreferences> sharedPreferencesProvider) {
    // Null checks that hold only when assertions are enabled; otherwise a null provider is kept
    // and fails when injectMembers runs.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(IdleAtomDialog instance) {
    // A null dialog is rejected before any provider is touched, so no get() call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A fresh get() per injected dialog; sharing depends on the provider's own scoping.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static MembersInjector<IdleAtomDialog> create(
      MembersInjector<SafeShowDialog> supertypeInjector,
      Provider<ISharedPreferences> sharedPreferencesProvider) {
    return new IdleAtomDialog_MembersInjector(supertypeInjector, sharedPreferencesProvider);
  }
}
