/*
 * Common view of a construction, implemented by ConstructionSchema; callers must allow
 * requirements to be null.
 */
package com.dorvira.idlesystem.domain.construction

import com.dorvira.idlesystem.domain.RequirementModel

/**
 * Something the player can construct: the part it makes available, what it needs and its price
 * in the base resource.
 */
interface IConstructableModel {
    val resultResourceSet: String
    val requirements: Array<RequirementModel>?
    val price: Int
}
