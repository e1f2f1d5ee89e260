/*
 * Extends the idle construction logic with a query for the next constructions the player can
 * start. getConstructionSchemas walks a region's schemas in order and keeps those whose result
 * part exists in the player's tree and is not yet constructed. It stops as soon as it has
 * collected count schemas.
 */
package com.dorvira.idleuniverse.logic

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.construction.ConstructionSchema
import com.dorvira.idlesystem.logic.IdleConstructionLogic
import com.dorvira.idlesystem.logic.common.IExpansionLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ISchemaProvider
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers

open class UniverseConstructionLogic(playerLogic: IPlayerLogic, expansionLogic: IExpansionLogic, schemaProvider: ISchemaProvider) : IdleConstructionLogic(playerLogic, expansionLogic, schemaProvider) {

    /**
     * For example, count 2 with A constructed and B, C, D unbuilt gives [B, C]. A count of 0 or
     * less never equals i after the first increment, so it returns every eligible schema.
     */
    fun getConstructionSchemas(count : Int) : ArrayList<ConstructionSchema> {
        val schemas = getRegionalisedConstructions()
        val availableConstructions = arrayListOf<ConstructionSchema>()
        var i = 0
        schemas.forEach {
            val part = PartTreeHelpers.findDfs(playerLogic, it.resultResourceSet)
            // Schemas whose result part is missing from the tree are skipped along with built
            // ones, and neither counts toward count.
            if (part == null || part.constructed) return@forEach
            availableConstructions.add(it)
            i++
            if (i == count) {
                return availableConstructions
            }
        }
        return availableConstructions
    }

    /**
     * The region defaults to the root resource set, and a region with no entry gives an empty
     * array.
     */
    open fun getRegionalisedConstructions(region : String = Constants.rootResourceSet) : Array<ConstructionSchema> {
        return schemaProvider.getConstructionSchemas().constructions[region] ?: arrayOf()
    }
}
