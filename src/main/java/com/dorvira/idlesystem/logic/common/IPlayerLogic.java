/*
 * The single way to reach the player. PlayerLogic builds it lazily, so getPlayer may create and
 * restore it on its first call.
 */
package com.dorvira.idlesystem.logic.common;

import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.core.PlayerState;

import java.util.ArrayList;

public interface IPlayerLogic {
    PlayerState getPlayer();

    ArrayList<IUniversePart> getPlayerUniverse();

    boolean canPlayerAfford(AmountSet cost);

    void savePlayer();

    void clearPlayerState();
}
