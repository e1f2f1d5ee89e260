/*
 * Converts a PlayerState to and from a PlayerSaveModel. Saving copies the player fields and walks
 * the part tree, storing one PartSaveModel for each saveable part, keyed by its resource set.
 * Restoring writes those fields back, matches saved parts to tree parts by the same key, applies
 * saved bonuses and recalculates income. Subclasses can override the protected createSaveModel,
 * savePart and restorePart to store more per player and per part.
 */
package com.dorvira.idlesystem.logic;

import com.dorvira.idlesystem.domain.bonus.BonusSet;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel;
import com.dorvira.idlesystem.domain.core.parts.WarpModel;
import com.dorvira.idlesystem.domain.saving.PartSaveModel;
import com.dorvira.idlesystem.domain.saving.PlayerSaveModel;
import com.dorvira.idlesystem.domain.saving.WarpSaveModel;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;
import com.dorvira.idlesystem.logic.utils.tree.ITreeAction;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class SavingLogic implements ISavingLogic {
    private ITimeProvider timeProvider;

    public SavingLogic(ITimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    @Override
    public PlayerSaveModel prepareSaveModel(PlayerState state, boolean keepDate) {
        PlayerSaveModel saveModel = createSaveModel();

        saveModel.username = state.getUsername();
        saveModel.playerAmounts = state.getPlayerAmounts();
        saveModel.appliedBonuses = state.getAppliedBonuses();
        // With keepDate true the date already in the state is reused; with false the time
        // provider's current time is stamped.
        saveModel.saveDate = keepDate ? state.getSaveDate() : timeProvider.getCurrentTime();
        saveModel.savedUniverse = saveUniverse(state);

        return saveModel;
    }

    @Override
    public PlayerState restoreFromSave(PlayerState state, PlayerSaveModel saveModel) {
        // A null save model returns the state unchanged, without recalculating income.
        if (saveModel != null)
        {
            state.setUsername(saveModel.username);
            state.setPlayerAmounts(saveModel.playerAmounts);
            state.setSavedScore(saveModel.score);
            state.setSaveDate(saveModel.saveDate);
            state.setAppliedBonuses(saveModel.appliedBonuses);

            // Parts are restored before bonuses are applied because restorePart overwrites a
            // part's amount multiplier. If bonuses came first, the saved multiplier would replace
            // them.
            restoreUniverse(saveModel.savedUniverse, state);

            BonusSet bonusSet = saveModel.playerBonuses;
            if (bonusSet != null)
            {
                // Each bonus key is a resource set found breadth-first in the tree, and a key with
                // no matching part is skipped.
                for(String resourceSet : bonusSet.keySet())
                {
                    IUniversePart part = PartTreeHelpers.findBfs(state, resourceSet);
                    if (part != null)
                        part.increaseAmountMultiplier(bonusSet.get(resourceSet));
                }
            }

            // Income is recalculated last so it reflects the restored counts, multipliers and
            // bonuses.
            state.calculateIncome();
        }

        return state;
    }

    public HashMap<String, PartSaveModel> saveUniverse(PlayerState state) {
        final HashMap<String, PartSaveModel> result = new HashMap<>();
        PartTreeHelpers.traverseTree(state, new ITreeAction() {
            @Override
            public void Do(IUniversePart element) {
                if (element.getSaveable()) {
                    PartSaveModel savedPart = new PartSaveModel();
                    savePart(savedPart, element);
                    // Parts are keyed by resource set, so if two saveable parts share one, only
                    // the part visited later is kept.
                    result.put(element.getResourceSet(), savedPart);
                }
            }
        });

        return result;
    }

    public void restoreUniverse(final HashMap<String, PartSaveModel> savedUniverse, PlayerState state) {
        if (savedUniverse != null) {
            PartTreeHelpers.traverseTree(state, new ITreeAction() {
                @Override
                public void Do(IUniversePart element) {
                    // Parts with no saved entry keep the values they already hold.
                    if (savedUniverse.containsKey(element.getResourceSet())) {
                        PartSaveModel savedPart = savedUniverse.get(element.getResourceSet());
                        restorePart(savedPart, element);
                    }
                }
            });
        }
    }

    protected PlayerSaveModel createSaveModel() {
        return new PlayerSaveModel();
    }
    protected PartSaveModel savePart(@NotNull PartSaveModel saveModel, @NotNull IUniversePart part) {
        saveModel.setCount(part.getCount());
        saveModel.setConstructed(part.getConstructed());
        // Warp and multiplier are written only when the part has a warp model or an amount model;
        // otherwise those fields stay unset in the save.
        if (part.getWarpModel() != null)
            saveModel.setWarp(new WarpSaveModel(part.getWarpModel().getMultiplier(), part.getWarpModel().getRemainingWarpSeconds()));

        //Save part amount multiplier
        PartAmountModel amountModel = part.getAmountModel();
        if (amountModel != null) {
            saveModel.setMultiplier(amountModel.getMultiplier());
        }

        return saveModel;
    }
    protected void restorePart(@NotNull PartSaveModel savedPart, @NotNull IUniversePart part) {
        part.setCount(savedPart.getCount());
        part.setConstructed(savedPart.getConstructed());
        // A save with no warp leaves any warp the part already has in place rather than clearing
        // it.
        if (savedPart.getWarp() != null) {
            part.setWarpModel(new WarpModel(savedPart.getWarp().getMultiplier(), savedPart.getWarp().getRemainingWarpSeconds()));
        }

        //Restore part amount multiplier
        Double multiplier = savedPart.getMultiplier();
        if (multiplier != null) {
            // A part with no amount model gets a new one that holds only the saved multiplier,
            // with its other three arguments null.
            if (part.getAmountModel() == null)
                part.setAmountModel(new PartAmountModel(multiplier, null, null, null));
            else
                part.getAmountModel().setMultiplier(multiplier);
        }
    }

}
