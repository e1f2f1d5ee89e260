/*
 * Converts a player to its save model and back; IdleStateProvider adds the score and stores the
 * model as JSON.
 */
package com.dorvira.idlesystem.logic.common;

import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.saving.PlayerSaveModel;

public interface ISavingLogic {
    PlayerSaveModel prepareSaveModel(PlayerState state, boolean keepDate);

    PlayerState restoreFromSave(PlayerState state, PlayerSaveModel saveModel);
}
