/*
 * Wraps Google Play Games sign-in, leaderboards and cloud snapshots behind IGoogleService. login
 * tries a silent sign-in first; otherwise it launches the sign-in screen, whose answer returns
 * through onActivityResult. Both paths end in connected, which stores the account, posts
 * GoogleConnectedMessage and can load the cloud save. The account field is the connected flag that
 * every feature checks. context is set only by the first isAvailable check that finds an activity,
 * so every Games client depends on that check having run. timeElapsed, called off the main thread,
 * uploads the save at most once per CLOUD_SAVE_INTERVAL.
 */
package com.dorvira.idlesystem.service;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.dorvira.idlesystem.domain.DisplayProgress;
import com.dorvira.idlesystem.domain.GoogleConnectedMessage;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.common.ILeaderboardProvider;
import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.utils.ResourceManager;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.tasks.Task;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.Charset;

/**
 * Signs the player in to Google Play Games, submits the score and the universe multiplier to the
 * two leaderboards and keeps the saved player in a cloud snapshot. Where Google Play services are
 * missing (isAvailable() false) every call only logs, so the screens go on without it.
 */
public class GoogleService implements IGoogleService {
    /**
     * Request codes that let onActivityResult tell a sign-in answer from a picked snapshot. The
     * leaderboard code is only sent; its result is ignored.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_LEADERBOARD = 9002;
    private static final int RC_SAVED_GAMES = 9003;
    /**
     * The one snapshot that saveGame writes and that login with loadSave reads back.
     */
    private static final String SNAPSHOT_NAME = "universe";
    /** timeElapsed saves to the cloud at most this often (ms), while cloud saving is on. */
    private static final long CLOUD_SAVE_INTERVAL = 60 * 1000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final IPlayerLogic playerLogic;
    private final IStateProvider stateProvider;
    private final ICurrentActivityProvider activityProvider;
    private final ILeaderboardProvider leaderboardProvider;
    private final ITimeProvider timeProvider;

    /** Null until an activity is there to ask Google Play services with. */
    private Boolean available;
    /**
     * Application context, set together with available. Every Games client here is built from it
     * rather than from the current activity.
     */
    private Context context;
    /** The signed-in account; null while not connected. */
    private volatile GoogleSignInAccount account;
    /**
     * Set by login and consumed once by connected, so a later connect loads the cloud save only if
     * asked again.
     */
    private boolean loadSaveOnConnect;
    /**
     * Time of the last cloud upload or of sign-in; timeElapsed measures the interval from here.
     */
    private long lastCloudSave;

    /**
     * The ResourceManager is taken because ServicesModule passes one; nothing here needs it.
     */
    public GoogleService(IPlayerLogic playerLogic, IStateProvider stateProvider,
                         ICurrentActivityProvider activityProvider, ResourceManager resourceManager,
                         ILeaderboardProvider leaderboardProvider, ITimeProvider timeProvider) {
        this.playerLogic = playerLogic;
        this.stateProvider = stateProvider;
        this.activityProvider = activityProvider;
        this.leaderboardProvider = leaderboardProvider;
        this.timeProvider = timeProvider;
    }

    /**
     * Asked once, when an activity is first there.
     */
    @Override
    public boolean isAvailable() {
        // The answer is cached after the first real check. With no activity yet, false is returned
        // without caching, so a later call can still check.
        if (available == null) {
            Activity activity = activityProvider.getCurrentActivity();
            if (activity == null) return false;
            context = activity.getApplicationContext();
            // Only ConnectionResult.SUCCESS counts, so an installed Play services that needs
            // updating also turns the features off.
            available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                    == ConnectionResult.SUCCESS;
            if (!available) Logger.d("Google Play services are not available: Google features are off");
        }
        return available;
    }

    @Override
    public boolean isConnected() {
        return account != null;
    }

    /**
     * Tries the last account silently first; without one, Google's sign-in screen asks and
     * onActivityResult finishes. With loadSave the cloud save is loaded once connected.
     */
    @Override
    public void login(boolean loadSave) {
        final Activity activity = activityProvider.getCurrentActivity();
        if (!isAvailable() || activity == null) {
            Logger.d("Google sign-in skipped: Google Play services or an activity is missing");
            return;
        }
        // Stored before the asynchronous sign-in so that connected, run later from either sign-in
        // path, can see it.
        loadSaveOnConnect = loadSave;
        final GoogleSignInClient client = GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        client.silentSignIn().addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                connected(task.getResult());
            } else {
                // A silent sign-in failure means there is no usable last account, so the
                // interactive sign-in starts. Its result arrives as RC_SIGN_IN.
                startForResult(activity, client.getSignInIntent(), RC_SIGN_IN);
            }
        });
    }

    @Override
    public void logout() {
        // The account is cleared first, so the app counts as disconnected even when Play services
        // are missing and no sign-out is sent.
        account = null;
        if (!isAvailable()) {
            Logger.d("Google sign-out skipped: Google Play services are not available");
            return;
        }
        GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
    }

    @Override
    public void onActivityResult(Intent intent, int requestCode, int resultCode) {
        // Sign-in results are handled whatever the resultCode, because the intent itself carries
        // success or failure.
        if (requestCode == RC_SIGN_IN) {
            if (!isAvailable()) return;
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            if (task.isSuccessful()) {
                connected(task.getResult());
            } else {
                Logger.d("Google sign-in failed: " + task.getException());
            }
        } else if (requestCode == RC_SAVED_GAMES && resultCode == Activity.RESULT_OK && intent != null
                && intent.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_NAME) && isConnected()) {
            // Only a snapshot actually picked while signed in is loaded. A cancelled picker does
            // not return RESULT_OK, so nothing happens.
            loadGame(intent.getStringExtra(SnapshotsClient.EXTRA_SNAPSHOT_NAME));
        }
    }

    /**
     * Saves the player on the device, then uploads that save. Only while connected with cloud
     * saving on.
     */
    @Override
    public void saveGame() {
        // Read once: timeElapsed calls this off the main thread, where logout may clear it.
        GoogleSignInAccount signedIn = account;
        PlayerState player = playerLogic.getPlayer();
        if (signedIn == null || !stateProvider.readPlayerStateInCloud() || player == null) {
            Logger.d("Cloud save skipped: not signed in, cloud saving off or no player");
            return;
        }
        // Writing the device save first makes readSavedState return the current player, so the
        // cloud and the device hold the same JSON.
        stateProvider.savePlayerState(player, false);
        String json = stateProvider.readSavedState();
        if (json == null) return;
        // Stamped before the upload completes, so a failed upload still waits a full interval
        // before timeElapsed tries again.
        lastCloudSave = timeProvider.getCurrentTime();
        Games.getSnapshotsClient(context, signedIn).save(SNAPSHOT_NAME, json.getBytes(UTF8))
                .addOnFailureListener(e -> Logger.d("Cloud save failed: " + e));
    }

    @Override
    public void saveHighscore() {
        PlayerState player = playerLogic.getPlayer();
        if (!isConnected() || player == null) {
            Logger.d("Highscore not submitted: not signed in to Google");
            return;
        }
        Games.getLeaderboardsClient(context, account)
                .submitScore(leaderboardProvider.getLeaderboardKey(), player.getScore());
    }

    /**
     * The multiplier goes up in hundredths (x2.5 is 250), as leaderboard scores are whole numbers.
     */
    @Override
    public void saveMultiplierHighscore() {
        PlayerState player = playerLogic.getPlayer();
        if (!isConnected() || player == null) {
            Logger.d("Multiplier highscore not submitted: not signed in to Google");
            return;
        }
        // Example: a multiplier of 1.234 times 100 is 123.4, which rounds to 123.
        Games.getLeaderboardsClient(context, account).submitScore(leaderboardProvider.getLeaderboardMultiplierKey(),
                Math.round(player.getGlobalUniverseMultiplier() * 100));
    }

    @Override
    public void showHighscores() {
        showLeaderboard(leaderboardProvider.getLeaderboardKey());
    }

    @Override
    public void showMultiplierHighscores() {
        showLeaderboard(leaderboardProvider.getLeaderboardMultiplierKey());
    }

    /**
     * A snapshot picked there is loaded in onActivityResult.
     */
    @Override
    public void showSavedGames() {
        final Activity activity = activityProvider.getCurrentActivity();
        if (!isConnected() || activity == null) {
            Logger.d("Saved games not shown: not signed in to Google");
            return;
        }
        // The picker opens only once its intent arrives. The activity it opens on is the one
        // captured when this call was made.
        Games.getSnapshotsClient(context, account).getSelectSnapshotIntent("Saved games")
                .addOnSuccessListener(intent -> startForResult(activity, intent, RC_SAVED_GAMES));
    }

    @Override
    public void timeElapsed() {
        if (!isConnected()) return;
        // Example: with lastCloudSave at 100000 ms, a tick at 159999 skips and a tick at 160000
        // saves.
        if (timeProvider.getCurrentTime() - lastCloudSave >= CLOUD_SAVE_INTERVAL && stateProvider.readPlayerStateInCloud()) {
            saveGame();
        }
    }

    private void connected(GoogleSignInAccount signedIn) {
        account = signedIn;
        // Resetting the clock here means the first periodic upload comes a full interval after
        // sign-in, not straight away.
        lastCloudSave = timeProvider.getCurrentTime();
        Logger.d("Signed in to Google Play Games");
        EventBus.getDefault().post(new GoogleConnectedMessage());
        if (loadSaveOnConnect) {
            // Cleared before loading so that a second connect in the same session does not reload
            // and overwrite progress.
            loadSaveOnConnect = false;
            loadGame(SNAPSHOT_NAME);
        }
    }

    /**
     * The cloud save replaces the device's save and is restored into the current player. With no
     * cloud save yet, the device's save is uploaded instead. The progress shows meanwhile.
     */
    private void loadGame(String snapshotName) {
        EventBus.getDefault().post(new DisplayProgress(true));
        Games.getSnapshotsClient(context, account).load(snapshotName).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Logger.d("Cloud save could not be read: " + task.getException());
            } else if (task.getResult() == null) {
                // No snapshot exists yet, so the device save becomes the first cloud copy.
                // saveGame does this only while cloud saving is on.
                saveGame();
            } else {
                // Decoded with the same UTF-8 charset that saveGame used to encode it.
                restore(new String(task.getResult(), UTF8));
            }
            // Runs after every branch, so the progress shown at the start is always hidden again.
            EventBus.getDefault().post(new DisplayProgress(false));
        });
    }

    /**
     * If the cloud save cannot be restored, the device's save is put back.
     */
    private void restore(String json) {
        // The device save is held in memory first so it can be put back if the cloud JSON fails to
        // restore.
        String localJson = stateProvider.readSavedState();
        // restorePlayerState takes only the player, so the JSON to restore is written as the saved
        // state first.
        stateProvider.writeSavedState(json);
        PlayerState player = playerLogic.getPlayer();
        if (player == null) return;
        // cleanState runs before every restore attempt, the fallback included, so each attempt
        // starts from a cleaned universe.
        player.getUniverse().cleanState();
        // With no earlier device save there is nothing to fall back to, and the result of the
        // cloud restore is left as it is.
        if (!stateProvider.restorePlayerState(player) && localJson != null) {
            Logger.d("Cloud save could not be restored: the device's save is kept");
            stateProvider.writeSavedState(localJson);
            player.getUniverse().cleanState();
            stateProvider.restorePlayerState(player);
        }
    }

    private void showLeaderboard(String leaderboardKey) {
        final Activity activity = activityProvider.getCurrentActivity();
        if (!isConnected() || activity == null) {
            Logger.d("Leaderboard not shown: not signed in to Google");
            return;
        }
        Games.getLeaderboardsClient(context, account).getLeaderboardIntent(leaderboardKey)
                .addOnSuccessListener(intent -> startForResult(activity, intent, RC_LEADERBOARD));
    }

    /**
     * Only ActivityNotFoundException is caught, so a device with no handler for the intent logs
     * instead of crashing. The request code routes any result back to onActivityResult.
     */
    private static void startForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Logger.d("No activity for " + intent);
        }
    }
}
