/*
 * Fills WorldActivity's three @Inject fields: the game manager, the restoration service and the ad
 * service. The injector for the Flowr base activity runs first. Each provider's get() is then
 * called once per injection and its result is stored in the matching field. The constructor only
 * stores its arguments and create forwards them. A null target throws NullPointerException before
 * any provider is called.
 */
package com.dorvira.idleuniverse.views;

import com.dorvira.idlesystem.logic.common.IGameManager;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.fueled.flowr.AbstractFlowrActivity;
import com.fueled.flowr.Flowr;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorldActivity_MembersInjector
    implements MembersInjector<WorldActivity> {
  /**
   * Typed as an injector for AbstractFlowrActivity<Flowr>, the class WorldActivity extends, so it
   * handles members declared there.
   */
  private final MembersInjector<AbstractFlowrActivity<Flowr>> supertypeInjector;
  private final Provider<IGameManager> gameManagerProvider;
  private final Provider<IRestorationService> restorationServiceProvider;
  private final Provider<AdService> adServiceProvider;

  public WorldActivity_MembersInjector(
      MembersInjector<AbstractFlowrActivity<Flowr>> supertypeInjector,
      Provider<IGameManager> gameManagerProvider,
      Provider<IRestorationService> restorationServiceProvider,
      Provider<AdService> adServiceProvider) {
    // Checked only when assertions are enabled; a null provider otherwise fails at its first
    // get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert gameManagerProvider != null;
    this.gameManagerProvider = gameManagerProvider;
    assert restorationServiceProvider != null;
    this.restorationServiceProvider = restorationServiceProvider;
    assert adServiceProvider != null;
    this.adServiceProvider = adServiceProvider;
  }

  @Override
  public void injectMembers(WorldActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before WorldActivity's own fields.
    supertypeInjector.injectMembers(instance);
    // Subclasses such as MainActivity get these three fields through their own supertype injector,
    // which calls this method before filling their fields.
    instance.gameManager = gameManagerProvider.get();
    instance.restorationService = restorationServiceProvider.get();
    instance.adService = adServiceProvider.get();
  }

  public static MembersInjector<WorldActivity> create(
      MembersInjector<AbstractFlowrActivity<Flowr>> supertypeInjector,
      Provider<IGameManager> gameManagerProvider,
      Provider<IRestorationService> restorationServiceProvider,
      Provider<AdService> adServiceProvider) {
    return new WorldActivity_MembersInjector(
        supertypeInjector, gameManagerProvider, restorationServiceProvider, adServiceProvider);
  }
}
