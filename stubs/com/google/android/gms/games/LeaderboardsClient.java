// Stand-in for com.google.android.gms.games.LeaderboardsClient of play-services-games, which the
// registry does not serve. Each leaderboard keeps only this device's best score for the player;
// the leaderboard intent opens GamesActivity with that score.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {
    private final Context context;
    private final SharedPreferences store;
    private final String player;
    private final String playerName;

    LeaderboardsClient(Context context, SharedPreferences store, String player, String playerName) {
        this.context = context;
        this.store = store;
        this.player = player;
        this.playerName = playerName;
    }

    /** A lower score than the one kept is ignored, as a leaderboard keeps the best. */
    public void submitScore(String leaderboardId, long score) {
        String key = player + "leaderboard/" + leaderboardId;
        // Larger always wins here; Google's leaderboards may rank smaller scores first.
        if (!store.contains(key) || store.getLong(key, 0) < score) {
            store.edit().putLong(key, score).apply();
        }
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        String key = player + "leaderboard/" + leaderboardId;
        String row = store.contains(key) ? playerName + ": " + store.getLong(key, 0) : "No score yet";
        // Only this player's local score, not other players'.
        return Tasks.forResult(GamesActivity.intent(context, leaderboardId, new String[]{row}, null));
    }
}
