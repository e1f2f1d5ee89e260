/*
 * Saved form of a warp; the defaults mean no speed-up and no time left.
 */
package com.dorvira.idlesystem.domain.saving

class WarpSaveModel(
    var multiplier: Double = 1.0,
    var remainingWarpSeconds: Int = 0
)
