package com.dorvira.idlesystem.domain

/**
 * A requirement of a construction or bonus: the part with this resource set needs at least amount
 * items.
 */
class RequirementModel(
    var resourceSet: String = "",
    var amount: Int = 0
)
