package com.dorvira.idlesystem.domain.bonus

import com.dorvira.idlesystem.domain.RequirementModel

/**
 * A bonus from R.raw.bonuses: once its requirements are met, applying it multiplies the amount
 * multiplier of the part with resourceSet. The name is its unique id and its string resource.
 */
class BonusSchemaModel(
    var name: String = "",
    var resourceSet: String = "",
    var multiplier: Double = 1.0,
    var requirements: Array<RequirementModel>? = null
)
