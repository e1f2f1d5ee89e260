/*
 * Lists and applies bonuses from the schema provider for the current player. getBonusModels
 * filters out names already in the player's applied list and caches the result along with the
 * player object it was built for. softGetBonusModels reuses that cache until the player object
 * changes or cleanSavedBonuses drops it. applyBonus resolves a position against the cached list
 * and checks each requirement through RequirementModel.isMet. It then records the name, raises the
 * part's multiplier, recalculates income, saves and rebuilds the list, so positions shift after
 * every success.
 */
package com.dorvira.idlesystem.logic;

import com.dorvira.idlesystem.domain.RequirementModel;
import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.ISchemaProvider;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;

import java.util.ArrayList;

/**
 * The bonuses the player has not taken yet, in schema order. A taken bonus is remembered by name
 * in the player's applied bonuses; its multiplier lives on in the part's amount multiplier, which
 * the save keeps.
 */
public class IdleBonusLogic {
    // Results of applyBonus.
    public static final int applied = 734;
    private static final int missingRequirements = 106;
    private static final int noBonus = 0;

    protected ISchemaProvider schemaProvider;
    protected IPlayerLogic playerLogic;

    /**
     * The cached list and the player it was built for, compared by reference in
     * softGetBonusModels.
     */
    private ArrayList<BonusSchemaModel> bonusModels;
    private PlayerState bonusesPlayer;

    public IdleBonusLogic(ISchemaProvider schemaProvider, IPlayerLogic playerLogic) {
        this.schemaProvider = schemaProvider;
        this.playerLogic = playerLogic;
    }

    /**
     * Makes the list again and keeps it. Empty when there is no player.
     */
    public synchronized ArrayList<BonusSchemaModel> getBonusModels() {
        ArrayList<BonusSchemaModel> models = new ArrayList<>();
        PlayerState player = playerLogic.getPlayer();
        BonusSchemaModel[] schemas = schemaProvider.getBonusSchemaModels();
        if (player != null && schemas != null) {
            ArrayList<String> appliedBonuses = player.getAppliedBonuses();
            for (BonusSchemaModel schema : schemas) {
                // A null applied list counts as nothing taken. Schemas that share a name all drop
                // out once that name is applied.
                if (appliedBonuses == null || !appliedBonuses.contains(schema.getName()))
                    models.add(schema);
            }
        }
        bonusModels = models;
        bonusesPlayer = player;
        return models;
    }

    /**
     * The kept list, made again when there is none or the player object has changed. Never null.
     */
    public synchronized ArrayList<BonusSchemaModel> softGetBonusModels() {
        // A reference comparison: a restored PlayerState object forces a rebuild even when its
        // contents match.
        if (bonusModels == null || bonusesPlayer != playerLogic.getPlayer())
            return getBonusModels();
        return bonusModels;
    }

    /**
     * Applies the bonus at this position of the kept list. 734 when its requirements are met: the
     * part's amount multiplier grows by the bonus multiplier, income is recalculated, the player is
     * saved and the list is made again. 106 when a requirement's part count is below its amount,
     * 0 when there is no bonus at the position or no player.
     */
    public int applyBonus(int position) {
        BonusSchemaModel bonus;
        // The lock is held only while picking the bonus; the requirement check, multiplier change
        // and save run after it is released.
        synchronized (this) {
            ArrayList<BonusSchemaModel> models = softGetBonusModels();
            if (position < 0 || position >= models.size())
                return noBonus;
            bonus = models.get(position);
        }
        PlayerState player = playerLogic.getPlayer();
        if (player == null)
            return noBonus;
        if (!requirementsMet(bonus))
            return missingRequirements;

        // Recorded before the part lookup, so the name is kept even when no part has the bonus's
        // resource set.
        player.getAppliedBonuses().add(bonus.getName());
        IUniversePart part = PartTreeHelpers.findBfs(player, bonus.getResourceSet());
        if (part != null)
            part.increaseAmountMultiplier(bonus.getMultiplier());
        // Recalculated so the raised multiplier reaches the income set at once.
        player.calculateIncome();
        playerLogic.savePlayer();
        // Rebuilt, so positions shift: applying position 0 of [A, B] leaves [B], with B now at 0.
        getBonusModels();
        return applied;
    }

    /**
     * Drops the kept list, e.g. after a collapse gave the player a fresh universe.
     */
    public synchronized void cleanSavedBonuses() {
        // Only the list is cleared; a null list makes the next softGetBonusModels rebuild.
        bonusModels = null;
    }

    private boolean requirementsMet(BonusSchemaModel bonus) {
        RequirementModel[] requirements = bonus.getRequirements();
        // No requirements, or an empty array, means the bonus can always be applied.
        if (requirements == null)
            return true;
        for (RequirementModel requirement : requirements) {
            if (!requirement.isMet(playerLogic))
                return false;
        }
        return true;
    }
}
