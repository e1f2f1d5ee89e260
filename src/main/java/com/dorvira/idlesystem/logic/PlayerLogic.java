/*
 * Creates, keeps, saves and replaces the single player. getPlayer builds it lazily from the
 * creation logic and fills it from the state provider's save. The other methods reach the player
 * through getPlayer or the field. The field is read and written only under the object's lock,
 * while saving runs outside the lock.
 */
package com.dorvira.idlesystem.logic;

import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.common.IUniversePart;

import java.util.ArrayList;

/**
 * Holds the one player. It is made on first use: a new player from the creation logic, filled from
 * the save when one can be read.
 */
public class PlayerLogic implements IPlayerLogic {
    private IPlayerCreationLogic playerCreationLogic;
    private IStateProvider stateProvider;
    /**
     * Null until the first getPlayer or clearPlayerState, and afterwards only ever replaced as a
     * whole.
     */
    private PlayerState player;

    /**
     * Genesis, the prices calculator and the time provider are taken for the module's binding; the
     * creation logic already builds the universe with them.
     */
    public PlayerLogic(IPlayerCreationLogic playerCreationLogic, IGenesis genesis, IStateProvider stateProvider,
                       IPricesCalculator pricesCalculator, ITimeProvider timeProvider) {
        this.playerCreationLogic = playerCreationLogic;
        this.stateProvider = stateProvider;
    }

    /**
     * A save that cannot be read may leave the new player partly filled, so a fresh one replaces
     * it. The player is published only once complete, for the timer thread.
     */
    @Override
    public synchronized PlayerState getPlayer() {
        if (player == null) {
            PlayerState newPlayer = playerCreationLogic.createNewPlayer();
            boolean restored = stateProvider.restorePlayerState(newPlayer);
            // Three cases. A save that restores keeps the filled player. No save at all (null)
            // keeps the fresh one. A save that exists but fails to restore, an empty string
            // included, is replaced by a second fresh player.
            if (!restored && stateProvider.readSavedState() != null)
                newPlayer = playerCreationLogic.createNewPlayer();
            player = newPlayer;
        }
        return player;
    }

    /**
     * The root's sub parts; empty while there is no universe.
     */
    @Override
    public ArrayList<IUniversePart> getPlayerUniverse() {
        PlayerState current = getPlayer();
        // An empty list rather than null, so callers can loop over it without checks.
        if (current == null || current.getUniverse() == null)
            return new ArrayList<>();
        return current.getUniverse().getSubParts();
    }

    /**
     * Each cost against the amount the player holds; a resource the player lacks counts as zero.
     */
    @Override
    public boolean canPlayerAfford(AmountSet cost) {
        PlayerState current = getPlayer();
        if (current == null)
            return false;
        // A null cost counts as free, so it is always affordable once a player exists.
        return cost == null || current.getPlayerAmounts().covers(cost);
    }

    /**
     * Saves with the current time. Nothing is saved before the player exists.
     */
    @Override
    public void savePlayer() {
        PlayerState current;
        // Reads the field rather than calling getPlayer, so saving never creates or restores a
        // player, and the save itself runs after the lock is released.
        synchronized (this) {
            current = player;
        }
        if (current != null)
            stateProvider.savePlayerState(current, false);
    }

    /**
     * Replaces the player with a new one, a fresh universe, and saves it. Only the username is
     * carried over.
     */
    @Override
    public void clearPlayerState() {
        // The new player is built outside the lock; only the username copy and the swap are
        // locked.
        PlayerState fresh = playerCreationLogic.createNewPlayer();
        synchronized (this) {
            if (player != null)
                fresh.setUsername(player.getUsername());
            player = fresh;
        }
        // Saves the local fresh player, not the field, so a swap made by another thread in the
        // meantime cannot change what is written here.
        stateProvider.savePlayerState(fresh, false);
    }
}
