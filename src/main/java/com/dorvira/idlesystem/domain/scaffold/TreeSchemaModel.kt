package com.dorvira.idlesystem.domain.scaffold

/**
 * A node of the universe scaffold: a group when it has subParts, otherwise a leaf producing
 * incomeResourceSet (empty for groups).
 */
class TreeSchemaModel(
    var resourceSet: String = "",
    var incomeResourceSet: String = "",
    var subParts: Array<TreeSchemaModel>? = null
)
