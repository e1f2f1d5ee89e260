package com.dorvira.idlesystem.domain.scaffold

/**
 * Root of R.raw.universescaffold: the resources in display order (the first is the base
 * resource) and the top-level groups of the universe.
 */
class ScaffoldTreeModel(
    var resources: Array<String> = arrayOf(),
    var elements: Array<TreeSchemaModel> = arrayOf()
)
