/*
 * Builds a blank part tree from the schema provider's scaffold tree. A schema item with subParts
 * becomes a group part, and its children are built recursively with the expansion values looked up
 * by the group's resource set. Every other item becomes a leaf whose amount model gets prices and
 * income from the prices calculator. The one level map passed through the whole traversal counts
 * leaves per income resource in visiting order, so a leaf's price depends on its position. A part
 * starts constructed when its resource set appears in initialConstructions.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel
import com.dorvira.idlesystem.domain.core.parts.UniversePart
import com.dorvira.idlesystem.domain.scaffold.TreeSchemaModel
import com.dorvira.idlesystem.logic.common.IExpansionModel
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider
import com.dorvira.idlesystem.logic.common.ISchemaProvider
import com.dorvira.idlesystem.logic.common.IUniversePart
import java.lang.ref.WeakReference

open class BaseGenesis(
    protected var schemaProvider: ISchemaProvider,
    protected var pricesCalculator: IPricesCalculator,
    protected var expansionProvider: IExpansionValuesProvider
) : IGenesis {
    /**
     * Read once at construction; the first resource also serves as the base resource of the blank
     * universe.
     */
    override var resourcesOrder: Array<String> = schemaProvider.scaffoldTree.resources

    override var initialConstructions: Array<String> = schemaProvider.initialConstructions

    override fun createBlankUniverse(): IUniversePart {
        val universeTree = schemaProvider.scaffoldTree
        val elementLevelsPerIncome = hashMapOf<String, Int>()
        // The root has no parent, so multiplier walks stop here.
        val root = UniversePart(Constants.rootResourceSet, null)
        root.subParts = processElements(
            root,
            universeTree.elements,
            universeTree.resources[0],
            elementLevelsPerIncome,
            null
        )
        return root

    }

    /**
     * Builds parts from the given schemas with a fresh level map, so their pricing does not depend
     * on any earlier build.
     */
    fun createBlankUniverse(
        schemas: Array<TreeSchemaModel>,
        baseResource: String
    ): ArrayList<IUniversePart> {
        // The parts hang from a root of their own, as in the overload above.
        return processElements(
            UniversePart(Constants.rootResourceSet, null),
            schemas,
            baseResource,
            hashMapOf(),
            null
        )
    }

    private fun processElements(
        parent: IUniversePart?,
        elements: Array<TreeSchemaModel>,
        baseResource: String,
        elementLevelsPerIncome: HashMap<String, Int>,
        expansionModel: IExpansionModel?
    ): ArrayList<IUniversePart> {
        val parts = arrayListOf<IUniversePart>()
        elements.forEach { item ->
            if (item.subParts != null) {
                val part = this.createGroupPart(
                    parent!!,
                    item.resourceSet,
                    item.incomeResourceSet
                )

                part.subParts = processElements(
                    part,
                    item.subParts!!,
                    baseResource,
                    elementLevelsPerIncome,
                    this.expansionProvider.getExpansionValues(item.resourceSet)
                )

                parts.add(part)
            } else {
                // The first leaf producing a new income resource starts that resource at level 1.
                // For example, with base "energy", the leaves A(energy), B(energy), C(matter) and
                // D(matter) get cost levels {energy:1}, {energy:2}, {energy:3} and {energy:3,
                // matter:2}.
                var newResource = false
                if (item.incomeResourceSet != null
                    && item.incomeResourceSet.isNotEmpty()
                    && !elementLevelsPerIncome.containsKey(item.incomeResourceSet)
                ) {
                    elementLevelsPerIncome[item.incomeResourceSet] = 1
                    newResource = true
                }

                // A copy, so the increment below does not change the levels this leaf was priced
                // with.
                val costLevels = HashMap(elementLevelsPerIncome)

                // The first producer of a non-base resource is not priced in that resource.
                if (newResource && item.incomeResourceSet != baseResource)
                    costLevels.remove(item.incomeResourceSet)

                val part = this.createSubPart(
                    parent!!,
                    item.resourceSet,
                    item.incomeResourceSet,
                    costLevels,
                    expansionModel!!
                )
                // Counts this leaf so that later producers of the same resource are priced one
                // level higher.
                if (item.incomeResourceSet != null && item.incomeResourceSet.isNotEmpty()) {
                    elementLevelsPerIncome[item.incomeResourceSet] =
                        (elementLevelsPerIncome[item.incomeResourceSet] ?: 0) + 1
                }
                parts.add(part)
            }
        }
        return parts
    }

    fun createGroupPart(parent: IUniversePart, resourceSet: String, incomeResourceSet: String?): IUniversePart {
        // A group has no amount model, so it adds no amount factor to its descendants'
        // multipliers.
        val part = UniversePart(resourceSet, WeakReference(parent), incomeResourceSet)
        part.constructed = this.isInitiallyConstructed(resourceSet)

        return part
    }

    private fun createSubPart(
        parent: IUniversePart,
        resourceSet: String,
        incomeResourceSet: String,
        costLevels: HashMap<String, Int>,
        expansionModel: IExpansionModel
    ): IUniversePart {
        val costs = this.pricesCalculator.calculateBasePrices(costLevels, expansionModel)
        val baseIncome = this.pricesCalculator.calculateBaseIncome(
            costLevels,
            incomeResourceSet, expansionModel
        )

        val part = UniversePart(
            resourceSet,
            WeakReference(parent),
            incomeResourceSet,
            amountModel = PartAmountModel(1.0, costs, baseIncome, expansionModel)
        )
        part.constructed = this.isInitiallyConstructed(resourceSet)

        return part
    }

    /**
     * Linear search of the current initialConstructions, so a reassigned array affects later
     * builds.
     */
    private fun isInitiallyConstructed(resourceSet: String): Boolean {
        var isInitiallyConstructed = false

        for (construction in this.initialConstructions) {
            if (construction == resourceSet) {
                isInitiallyConstructed = true
                break
            }
        }

        return isInitiallyConstructed
    }
}
