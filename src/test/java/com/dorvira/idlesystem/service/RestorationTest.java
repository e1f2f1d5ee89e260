/*
 * Drives the game manager's start-up through a Game fixture and checks what the restoration
 * service and player state hold afterwards. The first test backdates the save date by an hour
 * while a 600 s time warp runs, then starts twice to show the idle income is credited only once.
 * The second test turns on cloud saving and passes the Google login as the start callback. It then
 * reads the saved snapshot back through the sign-in and snapshot clients and compares it with the
 * state saved locally.
 */
package com.dorvira.idlesystem.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dorvira.idlesystem.Game;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.saving.RestorationModel;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.service.common.IRestorationService;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;

/**
 * What the game manager does when WorldActivity starts: idle income for the time away, and the
 * sign-in to Google while cloud saving is on.
 */
@RunWith(RobolectricTestRunner.class)
public class RestorationTest {

    @Test
    public void startCreditsTheIncomeOfTheTimeAwayOnceWithTheWarpRunningDown() {
        Game game = new Game();
        PlayerState player = game.player();
        game.part("quark").setCount(10);
        game.expansion().timeWarp(600, false);
        long before = System.currentTimeMillis();
        // The save date is set one hour back. The window from before to after around startGame
        // bounds how many extra seconds can be counted: with a fast start saveSeconds is 3600, the
        // income is 12000 + 30000 = 42000, and the energy becomes 42020 with the 20 already held.
        player.setSaveDate(before - 3_600_000L);
        game.screen.getGameManager().startGame(null);
        long after = System.currentTimeMillis();

        IRestorationService restoration = game.screen.getRestorationService();
        assertTrue(restoration.getIdleIncomeAvailable());
        RestorationModel away = restoration.getRestoration();
        assertTrue(away.saveSeconds >= 3600 && away.saveSeconds <= 3601 + (after - before) / 1000);
        // 600 s at 20 a second while warped, the rest at 10.
        Amount earned = new Amount(20 * 600 + 10 * (away.saveSeconds - 600));
        assertEquals(earned, away.resourceIncomes.get("energy"));
        assertEquals(new Amount(20).add(earned), player.getAmount("energy"));
        assertNull(player.getUniverse().getWarpModel());
        assertEquals(new Amount(10), player.getIncome("energy"));
        // The flag was true before the restoration was read and is false now, although only reads
        // have happened since; the energy was already credited by startGame.
        assertFalse(restoration.getIdleIncomeAvailable());
        // startGame moved the save date to the start time, so the second start below finds almost
        // no time away and adds no energy.
        assertTrue(player.getSaveDate() >= before);

        game.screen.getGameManager().startGame(null);
        assertFalse(restoration.getIdleIncomeAvailable());
        assertEquals(new Amount(20).add(earned), player.getAmount("energy"));
    }

    @Test
    public void withCloudSavingOnTheStartSignsInAndTheSnapshotReceivesTheSaves() {
        Game game = new Game();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        IGoogleService google = game.screen.googleService;
        game.state().savePlayerStateInCloud(true);
        game.screen.getGameManager().startGame(google::login);
        // Idling the main looper runs whatever the login callback queued, and only then is the
        // connection checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(google.isConnected());

        game.part("quark").setCount(7);
        // The quark count changes first, so the snapshot can only match if this save carried the
        // new count.
        google.saveGame();
        GoogleSignInAccount account = GoogleSignIn.getClient(screen.get(), GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .silentSignIn().getResult();
        // Reads back the snapshot named universe with the silently signed-in account; decoded as
        // UTF-8, its bytes must equal the state text saved locally.
        byte[] snapshot = Games.getSnapshotsClient(screen.get(), account).load("universe").getResult();
        assertEquals(game.state().readSavedState(), new String(snapshot, StandardCharsets.UTF_8));

        google.logout();
        assertFalse(google.isConnected());
        // The separately built activity is taken through its full lifecycle before the test ends.
        screen.pause().stop().destroy();
    }
}
