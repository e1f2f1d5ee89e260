/*
 * Calls UniverseExpansionLogic.timeElapsed() directly on a Game, once per tick, starting from 20
 * energy and one bought quark. It checks three things: each tick adds the income; a time warp
 * doubles income for its seconds and fires one universe change when it ends; and the state is
 * written only once every quickSaveTicks ticks.
 */
package com.dorvira.idlesystem.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dorvira.idlesystem.Game;
import com.dorvira.idlesystem.domain.Constants;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.buying.PriceModel;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Universe time, one tick at a time as UniverseTime runs it: UniverseExpansionLogic.timeElapsed().
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerStateTickTest {

    @Test
    public void tickAddsIncomeAndAWarpDoublesItUntilItRunsOut() {
        Game game = new Game();
        UniverseExpansionLogic expansion = game.expansion();
        PlayerState player = game.player();
        IUniversePart quark = game.part("quark");
        expansion.buyUniversePart(quark, 1, new PriceModel(quark, 1).getCosts());
        expansion.timeElapsed();
        // 20 - 10 for the quark, plus 1 income, gives 11.
        assertEquals(new Amount(11), player.getAmount("energy"));

        expansion.timeWarp(3, false);
        assertEquals(new Amount(2), player.getIncome("energy"));
        int[] changes = {0};
        expansion.addUniverseChangeListener(() -> changes[0]++);
        expansion.timeElapsed();
        expansion.timeElapsed();
        assertEquals(0, changes[0]);
        // Two of the three warp seconds are used, at 2 energy each.
        assertEquals(1, player.getUniverse().getWarpModel().getRemainingWarpSeconds());
        expansion.timeElapsed();
        assertEquals(1, changes[0]);
        assertNull(player.getUniverse().getWarpModel());
        // The third warp tick still pays 2, so 11 + 2 + 2 + 2 = 17. After it the warp model is
        // removed and income falls back to 1.
        assertEquals(new Amount(17), player.getAmount("energy"));
        assertEquals(new Amount(1), player.getIncome("energy"));
        expansion.timeElapsed();
        assertEquals(new Amount(18), player.getAmount("energy"));
    }

    @Test
    public void quicksavesEveryQuickSaveTicks() {
        Game game = new Game();
        IUniversePart quark = game.part("quark");
        game.expansion().buyUniversePart(quark, 1, new PriceModel(quark, 1).getCosts());
        int every = Constants.INSTANCE.getQuickSaveTicks();
        for (int tick = 1; tick < every; tick++)
            game.expansion().timeElapsed();
        // One tick short of the interval, nothing has been saved yet.
        assertNull(game.state().readSavedState());
        game.expansion().timeElapsed();
        String first = game.state().readSavedState();
        assertNotNull(first);

        for (int tick = 1; tick < every; tick++)
            game.expansion().timeElapsed();
        // Between saves the stored text stays the same.
        assertEquals(first, game.state().readSavedState());
        game.expansion().timeElapsed();
        assertNotEquals(first, game.state().readSavedState());
        // 10 energy after the quark, plus 1 for each of the 2 x every ticks, all of it in the
        // second save.
        assertEquals(new Amount(10 + 2 * every), game.restart().getPlayer().getAmount("energy"));
    }
}
