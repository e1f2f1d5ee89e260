package com.dorvira.idleuniverse.logic;

import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.IGenesis;
import com.dorvira.idlesystem.logic.IPricesCalculator;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;

/**
 * A new player: a blank universe from Genesis and the base resource collected, which gives it the
 * starting amount (Constants.startingAmount, enough for the first quark).
 */
public class UniversePlayerCreationLogic implements IPlayerCreationLogic {
    private IGenesis genesis;

    /**
     * The prices calculator is taken for the module's binding; Genesis prices the parts.
     */
    public UniversePlayerCreationLogic(IGenesis genesis, IPricesCalculator pricesCalculator) {
        this.genesis = genesis;
    }

    @Override
    public PlayerState createNewPlayer() {
        PlayerState player = new PlayerState(genesis.createBlankUniverse());
        player.addNewResource(genesis.getResourcesOrder()[0]);
        player.calculateIncome();
        return player;
    }
}
