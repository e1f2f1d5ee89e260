/*
 * Picks leaderboard identifiers for score and multiplier. It uses the older pair when the state
 * provider reports the player's season as outdated, and the newer pair otherwise.
 */
package com.dorvira.idleuniverse.logic.providers

import com.dorvira.idlesystem.logic.common.ILeaderboardProvider
import com.dorvira.idlesystem.logic.common.IStateProvider

class LeaderboardProvider(val stateProvider: IStateProvider) : ILeaderboardProvider {
    private val LEADERBOARD_ID = "LEADERBOARD_ID_PLACEHOLDER"
    private val LEADERBOARD_MULTIPLIER_ID = "LEADERBOARD_MULTIPLIER_ID_PLACEHOLDER"

    /**
     * Both getters make the same season check, so score and multiplier always come from the same
     * pair.
     */
    private val LEADERBOARD_NEW_ID = "LEADERBOARD_NEW_ID_PLACEHOLDER"
    private val LEADERBOARD_MULTIPLIER_NEW_ID = "LEADERBOARD_MULTIPLIER_NEW_ID_PLACEHOLDER"

    override fun getLeaderboardKey(): String {
        return if (stateProvider.checkPlayerOutdatedSeason()) LEADERBOARD_ID else LEADERBOARD_NEW_ID
    }

    override fun getLeaderboardMultiplierKey(): String {
        return if (stateProvider.checkPlayerOutdatedSeason()) LEADERBOARD_MULTIPLIER_ID else LEADERBOARD_MULTIPLIER_NEW_ID
    }
}
