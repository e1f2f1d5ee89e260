package com.dorvira.idlesystem.domain

import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers

/**
 * A requirement of a construction or bonus: the part with this resource set needs at least amount
 * items.
 */
class RequirementModel(
    var resourceSet: String = "",
    var amount: Int = 0
) {
    /**
     * A part missing from the player's tree counts as 0.
     */
    fun isMet(playerLogic: IPlayerLogic): Boolean =
        (PartTreeHelpers.findDfs(playerLogic, resourceSet)?.count ?: 0) >= amount
}
