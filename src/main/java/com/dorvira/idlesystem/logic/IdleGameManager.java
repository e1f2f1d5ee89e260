/*
 * Starts and stops the game along with the screen. startGame credits the player with the time away
 * through the restoration service and posts RestoredMessage on the default EventBus. It may then
 * ask the holder to connect the Google service. stopGame saves through the player logic. Only the
 * player logic, state provider, restoration service and Google service are kept from the
 * constructor.
 */
package com.dorvira.idlesystem.logic;

import com.dorvira.idlesystem.domain.RestoredMessage;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IExpansionLogic;
import com.dorvira.idlesystem.logic.common.IGameManager;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.service.common.IGoogleServiceHolder;
import com.dorvira.idlesystem.service.common.IRestorationService;
import com.dorvira.idlesystem.ui.modules.NetworkService;

import org.greenrobot.eventbus.EventBus;

/**
 * On start the player is restored (or created), credited with the time away and RestoredMessage
 * is posted; on stop the player is saved.
 */
public class IdleGameManager implements IGameManager {
    /**
     * Read by startGame to fetch the player to credit, and by stopGame to save it.
     */
    private IPlayerLogic playerLogic;
    private IStateProvider stateProvider;
    private IRestorationService restorationService;
    private IGoogleService googleService;

    /**
     * The expansion logic, creation logic, time provider and network service are taken for the
     * module's binding; the game's start and stop do not need them.
     */
    public IdleGameManager(IPlayerLogic playerLogic,
                           IExpansionLogic expansionLogic,
                           IPlayerCreationLogic playerCreationLogic,
                           ITimeProvider timeProvider,
                           IStateProvider stateProvider,
                           IRestorationService restorationService,
                           IGoogleService googleService,
                           NetworkService networkService) {
        this.playerLogic = playerLogic;
        this.stateProvider = stateProvider;
        this.restorationService = restorationService;
        this.googleService = googleService;
    }

    /**
     * RestoredMessage is posted even when nothing was earned. With cloud saving on, a holder is
     * asked to connect when the service is available and not connected; the cloud save is loaded
     * only when sync is turned on or a saved game is picked, so the device's newer progress stays.
     */
    @Override
    public void startGame(IGoogleServiceHolder holder) {
        PlayerState player = playerLogic.getPlayer();
        // The credit comes before the post, so subscribers of RestoredMessage already see the time
        // away added.
        if (player != null)
            restorationService.calculateRestoration(player);
        EventBus.getDefault().post(new RestoredMessage());

        // All four must hold: a holder is given, cloud saving is turned on in the state provider,
        // the service is available and it is not already connected; otherwise no connect is asked
        // for.
        if (holder != null && stateProvider.readPlayerStateInCloud()
                && googleService.isAvailable() && !googleService.isConnected()) {
            holder.googleModuleConnect(false);
        }
    }

    @Override
    public void stopGame() {
        // Saving is left to the player logic; PlayerLogic skips the save when no player was ever
        // created.
        playerLogic.savePlayer();
    }
}
