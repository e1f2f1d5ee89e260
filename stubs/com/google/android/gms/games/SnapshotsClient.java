// Stand-in for com.google.android.gms.games.SnapshotsClient of play-services-games, which the
// registry does not serve. A snapshot is a named byte array kept on this device with the time it
// was saved; the select intent lists them in GamesActivity and returns the one tapped under
// EXTRA_SNAPSHOT_NAME.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SnapshotsClient {
    /**
     * Google's selection result carries EXTRA_SNAPSHOT_METADATA instead.
     */
    public static final String EXTRA_SNAPSHOT_NAME = "com.google.android.gms.games.SNAPSHOT_NAME";

    private final Context context;
    private final SharedPreferences store;
    private final String player;

    SnapshotsClient(Context context, SharedPreferences store, String player) {
        this.context = context;
        this.store = store;
        this.player = player;
    }

    /** Replaces the snapshot of that name, or creates it. */
    public Task<Void> save(String name, byte[] data) {
        store.edit()
                .putString(player + "snapshot/" + name, Base64.encodeToString(data, Base64.NO_WRAP))
                .putLong(player + "snapshot_time/" + name, System.currentTimeMillis())
                .apply();
        return Tasks.forResult(null);
    }

    /** The snapshot's bytes, or a null result when there is none of that name. */
    public Task<byte[]> load(String name) {
        String data = store.getString(player + "snapshot/" + name, null);
        try {
            return Tasks.forResult(data == null ? null : Base64.decode(data, Base64.NO_WRAP));
        } catch (IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Takes only a title; Google's also takes the add-button, delete and maximum-count options.
     */
    public Task<Intent> getSelectSnapshotIntent(String title) {
        String prefix = player + "snapshot/";
        ArrayList<String> rows = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        DateFormat format = DateFormat.getDateTimeInstance();
        for (String key : store.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                String name = key.substring(prefix.length());
                long time = store.getLong(player + "snapshot_time/" + name, 0);
                names.add(name);
                rows.add(name + " - " + format.format(new Date(time)));
            }
        }
        if (names.isEmpty()) {
            return Tasks.forResult(GamesActivity.intent(context, title, new String[]{"No saved games"}, null));
        }
        return Tasks.forResult(GamesActivity.intent(context, title,
                rows.toArray(new String[0]), names.toArray(new String[0])));
    }
}
