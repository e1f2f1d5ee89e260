/*
 * A node of the player's universe tree. Construction marks it constructed, and PricesCalculator
 * reads its amount model, count and multiplier for income. Lookups go down by position or
 * resource, and up through a weakly held parent that can read null once that parent is collected.
 */
package com.dorvira.idlesystem.logic.common

import com.dorvira.idlesystem.domain.core.parts.PartAmountModel
import com.dorvira.idlesystem.domain.core.parts.WarpModel
import java.lang.ref.WeakReference

interface IUniversePart {
    val resourceSet: String
    val parent: WeakReference<IUniversePart>?
    val incomeResourceSet: String?
    var warpModel: WarpModel?
    var amountModel: PartAmountModel?
    var subParts: ArrayList<IUniversePart>
    val isParent: Boolean
    var count: Int
    var constructed: Boolean
    val name: String
    val enabled: Boolean
    val multiplier: Double
    val warped: Boolean
    val saveable: Boolean
    val warpEnabled: Boolean

    fun buyPart(count: Int)
    operator fun get(position: Int): IUniversePart
    operator fun get(resource: String): IUniversePart?
    fun cleanState()
    fun applyAmountMultiplier(multiplier: Double)
    fun increaseAmountMultiplier(multiplier: Double)
}
