/*
 * Test helper that builds a MainActivity without starting it and lets the app's component inject
 * it. It then hands out the injected objects: the player, the expansion logic, the state provider,
 * and parts looked up by resource set. restart builds a second player logic over the same state
 * provider, so tests can check what was saved.
 */
package com.dorvira.idlesystem;

import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;
import com.dorvira.idlesystem.logic.utils.TimeProvider;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.application.modules.LogicModule;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.views.MainActivity;
import com.dorvira.idleuniverse.views.dialogs.PartBuyDialog;

/**
 * The app's singletons as a screen gets them: a MainActivity object (not started) injected by the
 * real component that UniverseApp built for this test.
 */
public class Game {
    public final MainActivity screen = new MainActivity();

    public Game() {
        Injector.get().inject(screen);
    }

    public PlayerState player() {
        return screen.playerLogic.getPlayer();
    }

    public UniverseExpansionLogic expansion() {
        return screen.universeLogic;
    }

    public IStateProvider state() {
        return Injector.get().getStateProvider();
    }

    public IUniversePart part(String resourceSet) {
        return PartTreeHelpers.findDfs(screen.playerLogic, resourceSet);
    }

    /**
     * A second PlayerLogic from LogicModule on the same state provider, as a restarted app builds
     * it: its first getPlayer() restores the save.
     */
    public IPlayerLogic restart() {
        // The dialog is created and injected only to borrow its genesis field for the new logic.
        PartBuyDialog dialog = new PartBuyDialog();
        Injector.get().inject(dialog);
        LogicModule logic = new LogicModule();
        IPricesCalculator prices = logic.providesPricesCalculator();
        // The TimeProvider is new, but state() is shared, so the new logic reads the save the
        // first one wrote.
        return logic.providesPlayerLogic(logic.providesPlayerCreationLogic(dialog.genesis, prices),
                dialog.genesis, state(), prices, new TimeProvider());
    }
}
