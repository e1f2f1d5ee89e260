/*
 * A node in a tree of parts, holding a count, a construction flag, optional warp and amount models
 * and a weak link to its parent. Flags such as enabled and saveable are computed on each read from
 * the count, the children and the models. The multiplier getter walks up the parent links and
 * combines the amount and warp factors above 1. Children are reached by index or by a depth-first
 * search on resource name, and cleanState resets the whole subtree.
 */
package com.dorvira.idlesystem.domain.core.parts

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.logic.utils.TextUtils
import java.lang.ref.WeakReference
import kotlin.math.max

open class UniversePart(
    override var resourceSet: String,
    @Transient override val parent: WeakReference<IUniversePart>?,
    override var incomeResourceSet: String? = null,
    override var warpModel: WarpModel? = null,
    override var amountModel: PartAmountModel? = null,
    final override var subParts: ArrayList<IUniversePart> = arrayListOf()
) : IUniversePart {

    override val isParent: Boolean
        get() = subParts.count() > 0

    companion object {
        @Transient
        val Locked: String = "locked"
    }

    /**
     * Latches to true once a positive count has been seen, so a part stays constructed after its
     * count drops back to zero.
     */
    private var _constructed: Boolean = false
    private var _count: Int = 0

    override var count: Int
        get() {
            if (_count > 0 && !_constructed)
                _constructed = true

            return _count
        }
        set(value) {
            if (_count > 0)
                _constructed = true

            _count = value
        }

    override var constructed: Boolean
        get() {
            if (_count > 0)
                _constructed = true

            return _constructed
        }
        set(value) {
            _constructed = value
        }

    override val name: String
        get() = TextUtils.namify(resourceSet)

    override val enabled: Boolean
        get() {
            if (subParts.count() > 0) {
                var hasChildEnabled = false
                subParts.forEach {
                    if (hasChildEnabled)
                        return@forEach
                    else
                        hasChildEnabled = it.enabled || it.constructed
                }

                return hasChildEnabled || count > 0
            } else {
                return count > 0
            }
        }

    override val multiplier: Double
        get() {
            var totalPartMultiplier = 1.0
            var totalWarpMultiplier = 1.0

            var currentContext: IUniversePart? = this

            while (currentContext != null) {
                val amountMultiplier =
                    currentContext.amountModel?.multiplier ?: 0.0
                if (amountMultiplier > 1.0)
                    totalPartMultiplier *= amountMultiplier

                val warpMultiplier = currentContext.warpModel?.multiplier ?: 0.0

                if (warpMultiplier > 1.0)
                    totalWarpMultiplier *= warpMultiplier

                currentContext = currentContext.parent?.get()
            }

            return max(totalPartMultiplier, 1.0) * max(totalWarpMultiplier, 1.0)
        }

    override val warped: Boolean
        get() {
            val warpModel = this.warpModel
            return warpModel != null && warpModel.multiplier > 1.0 &&
                    warpModel.remainingWarpSeconds > 0
        }

    override val saveable: Boolean
        get() {
            return !(!((count > 0) || constructed || warped)
                    && ((amountModel?.multiplier ?: 0.0) <= 1.0))
        }

    override val warpEnabled: Boolean
        get() = warpModel == null || warpModel!!.remainingWarpSeconds < Constants.maxWarpTime

    override fun buyPart(count: Int) {
        // Goes through the count setter, so the construction latch applies.
        this.count += count
    }

    override operator fun get(position: Int): IUniversePart {
        return subParts[position]
    }

    override operator fun get(resource: String): IUniversePart? {
        // Searches only the children, not this node, and returns null when nothing matches.
        return PartTreeHelpers.findDfs(subParts, resource)
    }

    override fun cleanState() {
        // The count must be reset before the flag is cleared: setting a positive count to zero
        // latches constructed, and the next line undoes that.
        count = 0
        constructed = false
        amountModel?.multiplier = 1.0
        this.subParts.forEach {
            it.cleanState()
        }
    }

    override fun applyAmountMultiplier(multiplier: Double) {
        // Replaces the factor rather than compounding it, creating a default model when none
        // exists.
        val amountModel = this.amountModel ?: PartAmountModel()
        amountModel.multiplier = multiplier
        this.amountModel = amountModel
    }

    override fun increaseAmountMultiplier(multiplier: Double) {
        val amountModel = this.amountModel

        if (amountModel == null) {
            // With no model yet, the factor is applied as if the base were 1.
            this.applyAmountMultiplier(multiplier)
            return
        }

        amountModel.multiplier *= multiplier
    }

    override fun toString(): String {
        var description = "$resourceSet($count)"

        if (enabled)
            description += "|enabled"
        if (constructed)
            description += "|constructed"
        if (warped)
            description += "|warped(x${warpModel?.multiplier}),${warpModel?.remainingWarpSeconds}"

        if (subParts.count() > 0) {
            description += "|subparts(${subParts.count()})"
        }

        return description
    }
}
