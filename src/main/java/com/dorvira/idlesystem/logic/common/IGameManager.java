/*
 * Implemented by IdleGameManager, which credits the player and posts RestoredMessage on start and
 * saves on stop.
 */
package com.dorvira.idlesystem.logic.common;

import com.dorvira.idlesystem.service.common.IGoogleServiceHolder;

/**
 * Follows the visible lifetime of the game screen.
 */
public interface IGameManager {
    /**
     * The holder, when not null, is asked to connect the Google service while cloud saving is on.
     */
    void startGame(IGoogleServiceHolder holder);

    void stopGame();
}
