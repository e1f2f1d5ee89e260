/*
 * Tests saving through the injected state provider and restoring with Game.restart, whose new
 * player logic reads the save on its first getPlayer. It covers a full round trip of parts,
 * multipliers, warp, bonuses, score, name and save date. It also covers an unreadable save that
 * shows a dialog and falls back to a new player, the season check around saveSeason, and
 * supportRestore on codes it cannot read.
 */
package com.dorvira.idlesystem.logic;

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
import com.dorvira.idlesystem.domain.core.parts.WarpModel;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.common.IUniversePart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The player saved through UniverseStateProvider (SavingLogic, shared preferences) and restored
 * the way a restarted app does: a new PlayerLogic's first getPlayer().
 */
@RunWith(RobolectricTestRunner.class)
public class SavingTest {

    @Test
    public void restoreBringsBackTheSavedPlayer() {
        Game game = new Game();
        PlayerState player = game.player();
        player.addBonus("energy", new Amount(0, 0, 5));
        game.part("quark").setCount(12);
        game.part("atom").setConstructed(true);
        game.part("star").increaseAmountMultiplier(3.0);
        player.getUniverse().applyAmountMultiplier(2.5);
        game.expansion().timeWarp(100, false);
        player.getAppliedBonuses().add("bonus_quark");
        player.setSavedScore(4);
        player.setUsername("ada");
        // Everything set above is written by this one save.
        game.screen.playerLogic.savePlayer();

        PlayerState restored = game.restart().getPlayer();
        IUniversePart root = restored.getUniverse();
        assertEquals(12, root.get("quark").getCount());
        assertTrue(root.get("atom").getConstructed());
        // star only had its multiplier raised, not its construction.
        assertFalse(root.get("star").getConstructed());
        assertEquals(3.0, root.get("star").getAmountModel().getMultiplier(), 0);
        assertEquals(2.5, restored.getGlobalUniverseMultiplier(), 0);
        WarpModel warp = root.getWarpModel();
        assertEquals(2.0, warp.getMultiplier(), 0);
        assertEquals(100, warp.getRemainingWarpSeconds());
        // 20 starting energy plus 5,000,000 from the bonus.
        assertEquals(new Amount(20, 0, 5), restored.getAmount("energy"));
        // 12 quarks x 1 x 2.5 global multiplier x 2 for the warp = 60.
        assertEquals(new Amount(60), restored.getIncome("energy"));
        assertEquals(player.getAppliedBonuses(), restored.getAppliedBonuses());
        assertEquals(4, restored.getScore());
        assertEquals("ada", restored.getUsername());
        assertEquals(player.getSaveDate(), restored.getSaveDate());
    }

    @Test
    public void unreadableSaveIsReportedAndGivesAFreshPlayer() {
        Game game = new Game();
        // The error dialog is checked while this started activity exists; the activity is torn
        // down at the end.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // The JSON is cut off, so it cannot be parsed.
        game.state().writeSavedState("{\"playerAmounts\": [1, 2");

        PlayerState restored = game.restart().getPlayer();
        // Running the main looper's queued work lets any posted dialog appear before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, restored.getUniverse().get("quark").getCount());
        // The fallback is a new player: no quarks and the starting 20 energy.
        assertEquals(new Amount(20), restored.getAmount("energy"));
        screen.pause().stop().destroy();
    }

    @Test
    public void seasonCheckFlagsOnlyPlayersWhoStartedInAnEarlierSeason() {
        Game game = new Game();
        game.player();
        IStateProvider state = game.state();
        // A new player is not flagged, whether or not it has been saved.
        assertFalse(state.checkPlayerOutdatedSeason());
        game.screen.playerLogic.savePlayer();
        assertFalse(state.checkPlayerOutdatedSeason());

        // The check turns true only after saveSeason is set to 4 and the player is saved again.
        game.screen.sharedPreferences.putInt("saveSeason", 4);
        game.screen.playerLogic.savePlayer();
        assertTrue(state.checkPlayerOutdatedSeason());
    }

    @Test
    public void unreadableSupportCodeGivesNothing() {
        IStateProvider state = new Game().state();
        assertNull(state.supportRestore("not a code"));
        // Both the plain phrase and this string give null.
        assertNull(state.supportRestore("AAAAAAAAAAAAAAAAAAAAAA=="));
    }
}
