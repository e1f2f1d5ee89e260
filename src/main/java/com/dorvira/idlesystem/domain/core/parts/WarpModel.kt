package com.dorvira.idlesystem.domain.core.parts

/**
 * A time warp: income is multiplied while seconds remain. PlayerState counts the universe's warp
 * down once a tick.
 */
class WarpModel(val multiplier: Double, var remainingWarpSeconds: Int)
