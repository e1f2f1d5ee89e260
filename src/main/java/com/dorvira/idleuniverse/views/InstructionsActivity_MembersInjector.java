/*
 * Fills InstructionsActivity's @Inject fields from Dagger providers. The constructor stores the
 * supertype injector and one provider per field. injectMembers runs the supertype injector first,
 * then assigns stateProvider, soundModule and networkService, each from its own get() call. create
 * is a static factory that takes the same arguments.
 */
package com.dorvira.idleuniverse.views;

import android.support.v7.app.AppCompatActivity;

import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.ui.modules.NetworkService;
import com.dorvira.idleuniverse.views.modules.SoundModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstructionsActivity_MembersInjector
    implements MembersInjector<InstructionsActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<IStateProvider> stateProviderProvider;
  private final Provider<SoundModule> soundModuleProvider;
  private final Provider<NetworkService> networkServiceProvider;

  public InstructionsActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<IStateProvider> stateProviderProvider,
      Provider<SoundModule> soundModuleProvider,
      Provider<NetworkService> networkServiceProvider) {
    // Java assert statements run only when assertions are enabled; otherwise null arguments are
    // stored without any check.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert stateProviderProvider != null;
    this.stateProviderProvider = stateProviderProvider;
    assert soundModuleProvider != null;
    this.soundModuleProvider = soundModuleProvider;
    assert networkServiceProvider != null;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public void injectMembers(InstructionsActivity instance) {
    // A null target is rejected before any provider is called, so no dependency is created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited injectable fields are set before this class's own three fields.
    supertypeInjector.injectMembers(instance);
    // Whether get() returns a fresh or a shared instance depends on how the provider is scoped.
    instance.stateProvider = stateProviderProvider.get();
    instance.soundModule = soundModuleProvider.get();
    instance.networkService = networkServiceProvider.get();
  }

  public static MembersInjector<InstructionsActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<IStateProvider> stateProviderProvider,
      Provider<SoundModule> soundModuleProvider,
      Provider<NetworkService> networkServiceProvider) {
    return new InstructionsActivity_MembersInjector(
        supertypeInjector, stateProviderProvider, soundModuleProvider, networkServiceProvider);
  }
}
