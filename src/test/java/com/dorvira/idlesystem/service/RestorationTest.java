package com.dorvira.idlesystem.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorvira.idlesystem.Game;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.saving.RestorationModel;
import com.dorvira.idlesystem.service.common.IGoogleService;
import com.dorvira.idlesystem.service.common.IRestorationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * What the game manager does when WorldActivity starts: idle income for the time away, and the
 * Google service standing aside where Google Play services are missing.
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
        assertFalse(restoration.getIdleIncomeAvailable());
        assertTrue(player.getSaveDate() >= before);

        game.screen.getGameManager().startGame(null);
        assertFalse(restoration.getIdleIncomeAvailable());
        assertEquals(new Amount(20).add(earned), player.getAmount("energy"));
    }

    @Test
    public void withoutGooglePlayServicesGoogleCallsDoNothing() {
        Game game = new Game();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        IGoogleService google = game.screen.googleService;
        assertFalse(google.isAvailable());
        google.login(true);
        google.saveGame();
        google.saveHighscore();
        google.showHighscores();
        google.showSavedGames();
        google.timeElapsed();
        google.logout();
        assertFalse(google.isConnected());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        game.state().savePlayerStateInClounds(true);
        boolean[] asked = {false};
        game.screen.getGameManager().startGame(loadSave -> asked[0] = true);
        assertFalse(asked[0]);
        screen.pause().stop().destroy();
    }
}
