/*
 * Supplies two leaderboard key strings: a main key and a multiplier key.
 */
package com.dorvira.idlesystem.logic.common;

public interface ILeaderboardProvider {
    String getLeaderboardKey();

    String getLeaderboardMultiplierKey();
}
