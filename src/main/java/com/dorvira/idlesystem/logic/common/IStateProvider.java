/*
 * Stores the player's save and settings. PlayerLogic restores into a fresh player and drops that
 * player when restoring fails while a save exists. IdleStateProvider keeps everything in shared
 * preferences.
 */
package com.dorvira.idlesystem.logic.common;

import com.dorvira.idlesystem.domain.SupportModel;
import com.dorvira.idlesystem.domain.core.PlayerState;

public interface IStateProvider {
    void savePlayerState(PlayerState state, boolean keepDate);

    /**
     * Restores the saved player into the given fresh state. False when there is no save or it
     * cannot be read.
     */
    boolean restorePlayerState(PlayerState state);

    /**
     * The saved player as JSON, or null when nothing is saved. Used for cloud saves.
     */
    String readSavedState();

    void writeSavedState(String json);

    boolean checkPlayerOutdatedSeason();

    void savePlayerActive(boolean active);

    boolean readPlayerActive();

    void saveMusicMuted(boolean muted);

    boolean readMusicMuted();

    void saveDisplayType(int displayType);

    int readDisplayType();

    void savePlayerStateInCloud(boolean inCloud);

    boolean readPlayerStateInCloud();

    /**
     * IdleStateProvider returns null when the code cannot be decoded or carries no positive
     * multiplier.
     */
    SupportModel supportRestore(String code);
}
