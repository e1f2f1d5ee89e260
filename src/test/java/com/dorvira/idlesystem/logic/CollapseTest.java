/*
 * Checks the collapse on a full Game. The new multiplier is computed from the state before the
 * collapse. collapseUniverse then resets parts and energy, keeps the warp, raises the score by one
 * and installs the new multiplier. Each check runs on both the live player and a restarted one, so
 * the collapse must also be in the save.
 */
package com.dorvira.idlesystem.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorvira.idlesystem.Game;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.buying.PriceModel;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The black hole: BlackHoleFragment offers calculateNewUniverseMultiplier() and
 * CollapseUniverseDialog collapses the universe with it.
 */
@RunWith(RobolectricTestRunner.class)
public class CollapseTest {

    @Test
    public void collapseStartsANewUniverseWithTheWarpAScoreMoreAndTheNewMultiplier() {
        Game game = new Game();
        UniverseExpansionLogic expansion = game.expansion();
        PlayerState player = game.player();
        // Mass 50000 quarks x 10 = 500000, i.e. 5; with a global multiplier of 10:
        // 5 + 10 + 5 x 10 / 50.
        game.part("quark").setCount(50000);
        game.part("atom").setConstructed(true);
        player.getUniverse().applyAmountMultiplier(10);
        assertEquals(16.0, expansion.calculateNewUniverseMultiplier(), 1e-9);
        // The saved score of 2 becomes 3 after the collapse.
        player.setSavedScore(2);
        // The 100 warp seconds are still there after the collapse.
        expansion.timeWarp(100, false);

        expansion.collapseUniverse(16.0);
        for (PlayerState after : new PlayerState[]{game.player(), game.restart().getPlayer()}) {
            assertEquals(0, after.getUniverse().get("quark").getCount());
            assertFalse(after.getUniverse().get("atom").getConstructed());
            assertEquals(new Amount(20), after.getAmount("energy"));
            assertEquals(100, after.getUniverse().getWarpModel().getRemainingWarpSeconds());
            assertEquals(3, after.getScore());
            assertEquals(16.0, after.getGlobalUniverseMultiplier(), 0);
        }

        IUniversePart quark = game.part("quark");
        expansion.buyUniversePart(quark, 1, new PriceModel(quark, 1).getCosts());
        // One quark gives 1 energy, times the new multiplier 16, times the warp's 2, which is 32.
        assertEquals(new Amount(32), game.player().getIncome("energy"));
    }
}
