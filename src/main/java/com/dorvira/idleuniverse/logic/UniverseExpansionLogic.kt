/*
 * Adds universe-specific operations to the shared expansion logic. One finds a purchasable
 * sub-part for a resource set. Another resets the player while carrying over score and warp state.
 * A third computes a new universe multiplier. collapseUniverse applies whatever multiplier it is
 * given, while calculateNewUniverseMultiplier derives one from the current player's universe mass
 * and global multiplier.
 */
package com.dorvira.idleuniverse.logic

import com.dorvira.idlesystem.logic.IdleBonusLogic
import com.dorvira.idlesystem.logic.IdleExpansionLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.logic.common.ITimeTaskCallback
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.service.common.IRestorationService
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent

open class UniverseExpansionLogic(playerLogic: IPlayerLogic,
                                  stateProvider: IStateProvider,
                                  restorationService: IRestorationService,
                                  protected val idleBonusLogic: IdleBonusLogic) : IdleExpansionLogic(playerLogic, stateProvider, restorationService), ITimeTaskCallback {

    companion object {
        val sharedPreferencesName = "Idle"
        val universeMassFraction = 100000.0
    }

    /**
     * Searches the part tree depth-first for resourceSet and returns that part's sub-part at
     * subPartIndex; on a miss it reports an analytics event and returns null.
     */
    fun getBuyOffer(resourceSet: String, subPartIndex: Int): IUniversePart? {
        val part = PartTreeHelpers.findDfs(playerLogic, resourceSet)

        return if (part != null)
            part.subParts[subPartIndex]
        else {
            // Analytics errors are swallowed so a failed lookup still returns null instead of
            // throwing.
            try {
                Answers.getInstance().logCustom(CustomEvent("Not found element")
                        .putCustomAttribute("Resource set", resourceSet))
            } catch (ex: Exception) {
            }

            null
        }
    }

    open fun collapseUniverse(newMultiplier: Double) {
        val player = playerLogic.player ?: return
        // Warp model and score are read before clearPlayerState so they survive the reset; the
        // stored score becomes the old score plus one.
        val warpModel = player.universe?.warpModel
        val savedScore = player.score

        playerLogic.clearPlayerState()
        playerLogic.player?.savedScore = savedScore + 1

        // The multiplier is applied to the freshly cleared universe, then the old warp model is
        // put back on it.
        playerLogic.player?.universe?.applyAmountMultiplier(newMultiplier)

        playerLogic.player?.universe?.warpModel = warpModel

        // The reset player is persisted before saved bonuses are cleared.
        playerLogic.savePlayer()
        idleBonusLogic.cleanSavedBonuses()
    }

    // Returns 1.0 when there is no player; otherwise the absolute value of the new multiplier
    fun calculateNewUniverseMultiplier(): Double {
        var newMultiplier = 1.0

        if (playerLogic.player != null) {
            // Example: globalUniverseMultiplier 50 and playerUniverseMass 200000 give a rate of 1,
            // a base of 2 and an increase of 2, so the result is 2 + 50 + 2 = 54.
            var percentIncreaseBasedOnCurrent = playerLogic.player!!.globalUniverseMultiplier / 50
            newMultiplier = playerLogic.player!!.playerUniverseMass / UniverseExpansionLogic.universeMassFraction
            val newMultiplierIncrease = newMultiplier * percentIncreaseBasedOnCurrent
            newMultiplier = newMultiplier + (playerLogic.player!!.globalUniverseMultiplier + newMultiplierIncrease)

            if (newMultiplier < 0)
                newMultiplier *= -1
        }

        return newMultiplier
    }
}
