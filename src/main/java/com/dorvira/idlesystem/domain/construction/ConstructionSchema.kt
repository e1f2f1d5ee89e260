package com.dorvira.idlesystem.domain.construction

import com.dorvira.idlesystem.domain.RequirementModel

/**
 * A construction from R.raw.constructions. Constructing it marks the part with resultResourceSet
 * constructed; it needs each requirement's part count and price in the base resource.
 */
class ConstructionSchema(
    override var resultResourceSet: String = "",
    override var requirements: Array<RequirementModel>? = null,
    override var price: Int = 0
) : IConstructableModel
