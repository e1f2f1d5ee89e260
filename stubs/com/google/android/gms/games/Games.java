// Stand-in for com.google.android.gms.games.Games of play-services-games, which the registry does
// not serve. It is not the Play Games service: its clients keep the signed-in player's best scores
// and saved games on this device, in one SharedPreferences file, per account.
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {
    private static final String PREFERENCES = "play_games_stand_in";

    private Games() {
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        // Scores stay in local SharedPreferences here; Google's client submits them to Play Games
        // servers.
        return new LeaderboardsClient(context, store(context), playerKey(account), account.getDisplayName());
    }

    public static SnapshotsClient getSnapshotsClient(Context context, GoogleSignInAccount account) {
        return new SnapshotsClient(context, store(context), playerKey(account));
    }

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Keys are prefixed with the account, so two accounts on one device keep apart. */
    private static String playerKey(GoogleSignInAccount account) {
        return account.getId() + "/";
    }
}
