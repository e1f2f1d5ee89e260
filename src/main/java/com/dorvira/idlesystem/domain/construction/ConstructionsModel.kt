package com.dorvira.idlesystem.domain.construction

/**
 * Root of R.raw.constructions: the constructions of each region, keyed by the region's resource
 * set (Constants.rootResourceSet for the whole universe), in the order they are offered.
 */
class ConstructionsModel(
    var constructions: Map<String, Array<ConstructionSchema>> = mapOf()
)
