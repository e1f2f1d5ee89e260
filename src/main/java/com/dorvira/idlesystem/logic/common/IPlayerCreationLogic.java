/*
 * Builds a fresh player; PlayerLogic calls it on first load, after an unreadable save, and on
 * reset.
 */
package com.dorvira.idlesystem.logic.common;

import com.dorvira.idlesystem.domain.core.PlayerState;

public interface IPlayerCreationLogic {
    PlayerState createNewPlayer();
}
