/*
 * Fixed game tuning shared by all layers: tick length, quicksave spacing, warp length, cap and
 * factor, the universe root's resource set and a new player's first amount. PlayerState reads
 * startingAmount when the first resource is collected.
 */
package com.dorvira.idlesystem.domain

/**
 * Game-wide settings. Plain vals, not const, so Java reaches them through Constants.INSTANCE getters.
 */
object Constants {
    // One universe tick.
    val timerElapsedMilliseconds: Long = 1000

    // Ticks between quicksaves: 10 ticks of 1000 ms save every 10 s.
    val quickSaveTicks: Int = 10

    // Seconds one rewarded warp lasts.
    val warpTime: Int = 1800

    // Seconds of remaining warp above which no new warp is accepted.
    val maxWarpTime: Int = 14400

    val warpMultiplier: Double = 2.0

    // Resource set of the universe root part; also the default construction region.
    val rootResourceSet: String = "universe"

    // Amount a new player gets of the first resource collected (PlayerState.addNewResource).
    val startingAmount: Int = 20
}
