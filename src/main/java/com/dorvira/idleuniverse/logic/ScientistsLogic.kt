/*
 * Builds and caches the list of scientists shown to the player, and applies a chosen scientist's
 * bonuses to the player's part tree. The first read of scientists computes the list through
 * refreshScientists, and it is kept until the next refresh. applyScientist records the scientist's
 * resourceSet in player.appliedBonuses, raises part multipliers, recalculates income, refreshes
 * the list and then informs listeners.
 */
package com.dorvira.idleuniverse.logic

import com.dorvira.idlesystem.logic.common.IExpansionLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idleuniverse.logic.common.IScientistsLogic
import com.dorvira.idleuniverse.logic.providers.UniverseSchemaProvider
import com.dorvira.idleuniverse.model.ScientistModel
import com.orhanobut.logger.Logger

class ScientistsLogic(val schemaProvider : UniverseSchemaProvider, val playerLogic: IPlayerLogic, private val expansionLogic: IExpansionLogic) : IScientistsLogic {
    /**
     * Stays null until a refresh finds a player.
     */
    private var playerScientists : ArrayList<ScientistModel>? = null

    /**
     * Returns null while getPlayer returns null, because refreshScientists returns early and
     * leaves the cache unset.
     */
    override val scientists: ArrayList<ScientistModel>? get() {
        if (playerScientists == null) {
            refreshScientists()
        }
        return playerScientists
    }

    override fun refreshScientists() {
        val player = playerLogic.getPlayer() ?: return
        val allScientists = schemaProvider.getScientistsSchemas()
        // The list order is available unapplied scientists, then applied ones, then locked ones.
        // For example, 3 available, 2 applied and 5 locked give 3 + 2 + 4 = 9 entries.
        val availableScientists = allScientists.filter { isAvailable(it) && !player.appliedBonuses.contains(it.resourceSet) }
        val appliedScientists = allScientists.filter { player.appliedBonuses.contains(it.resourceSet) }
        val scientistsToShow = arrayListOf<ScientistModel>()
        scientistsToShow.addAll(availableScientists)
        scientistsToShow.addAll(appliedScientists)
        // Locked means neither shown as available nor applied, matched by ScientistModel equality.
        val unavailableScientists = allScientists.filter { !scientistsToShow.contains(it) }
        // append at most four of the locked scientists
        var counter = 0
        for (i in 0 until unavailableScientists.size) {
            scientistsToShow.add(unavailableScientists[i])
            counter++
            if (counter > 3) break
        }
        playerScientists = scientistsToShow
    }

    override fun applyScientist(scientist: ScientistModel) {
        val player = playerLogic.getPlayer() ?: return
        // Applied state is keyed by resourceSet, so any schema sharing that resourceSet also
        // counts as applied.
        player.appliedBonuses.add(scientist.resourceSet)
        val bonuses = scientist.bonuses ?: mapOf()
        bonuses.forEach {
            // Each bonus key names a part whose amount multiplier grows by the mapped value.
            val part = PartTreeHelpers.findBfs(player, it.key)
            part.increaseAmountMultiplier(it.value)
        }
        // Income is recalculated once, after all multipliers have changed, and the list is
        // refreshed before listeners are told.
        player.calculateIncome()
        refreshScientists()
        expansionLogic.informTimeListeners()
        expansionLogic.informChangeListeners()
    }

    private fun isAvailable(scientist: ScientistModel) : Boolean {
        // A scientist with no requirements is always available.
        val requirements = scientist.requirements ?: return true
        requirements.forEach {
            val part = PartTreeHelpers.findDfs(playerLogic, it.key)
            if (part == null) {
                Logger.d("Part not found : ${it.key}")
                return false
            }
            // -1 requires every sub part to be enabled
            if (it.value == -1) {
                if (part.subParts.filter { !it.enabled}.isNotEmpty()) return false
            }
            // For example, a requirement of 3 fails when the part count is 2 and passes when it is
            // 3 or more.
            if (part.count < it.value) {
                return false
            }
        }
        return true
    }
}
