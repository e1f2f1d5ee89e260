/*
 * Tests three things on an injected Game: PriceModel's prices, the largest affordable count, and
 * buyUniversePart's payment; it also checks the same prices on parts built only from the schemas.
 * A price for n items adds up the next n item prices, counting from the number already owned. Each
 * item costs the previous one times the growth, and the sum is rounded to a whole Amount. Buying
 * checks the costs against the player's amounts, subtracts them from the same Amount objects and
 * raises income.
 */
package com.dorvira.idlesystem.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorvira.idlesystem.Game;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.buying.IncomeModel;
import com.dorvira.idlesystem.domain.buying.PriceModel;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.scaffold.ScaffoldTreeModel;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.views.dialogs.PartBuyDialog;
import com.dorvira.idleuniverse.views.fragments.BonusesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.util.List;

/**
 * Buying parts as MainFragment and PartBuyDialog do: PriceModel for 1/10/100 or the most
 * affordable, then UniverseExpansionLogic.buyUniversePart. Prices come from the game's raw data
 * (cosmos: first price 10, level factor 12, growth 1.15; nature: 25, 8, 1.15).
 */
@RunWith(RobolectricTestRunner.class)
public class PricesTest {

    @Test
    public void eachFurtherItemCostsMoreByTheGroupGrowth() {
        Game game = new Game();
        IUniversePart quark = game.part("quark");
        assertEquals(new Amount(10), new PriceModel(quark, 1).getCosts().get("energy"));
        // 10 + 11.5 + 13.225 = 34.725
        assertEquals(new Amount(35), new PriceModel(quark, 3).getCosts().get("energy"));
        AmountSet plant = new PriceModel(game.part("plant"), 1).getCosts();
        // Amount(800, 12) is 12,800 energy; plant also costs life.
        assertEquals(new Amount(800, 12), plant.get("energy"));
        assertEquals(new Amount(200), plant.get("life"));

        // From the count owned: with 2 quarks the next 2 cost 13.225 + 15.209.
        game.player().addBonus("energy", new Amount(80));
        // 20 + 80 = 100 pays the 10 + 11.5 for the first two quarks.
        assertTrue(game.expansion().buyUniversePart(quark, 2, new PriceModel(quark, 2).getCosts()));
        // 28.434 gives 28, just as 34.725 gave 35 above.
        assertEquals(new Amount(28), new PriceModel(quark, 2).getCosts().get("energy"));

        // With 2 quarks owned, their income is 2, and 10 more would add 10.
        IncomeModel income = new PricesCalculator().calculateIncomeModel(quark, 10);
        assertEquals(new Amount(2), income.getTotalIncome());
        assertEquals(new Amount(10), income.getIncomeIncrease());
    }

    @Test
    public void mostAffordableCountIsTheLargestTheAmountsPayFor() {
        Game game = new Game();
        PlayerState player = game.player();
        IUniversePart quark = game.part("quark");
        PriceModel max = new PriceModel(quark, player.getPlayerAmounts(), false);
        // 20 energy buys one quark at 10 but not two at 10 + 11.5 = 21.5.
        assertEquals(1, max.getCount());
        assertEquals(new Amount(10), max.getCosts().get("energy"));

        // minus changes the player's own Amount, leaving 0 energy.
        player.getAmount("energy").minus(new Amount(20));
        max = new PriceModel(quark, player.getPlayerAmounts(), false);
        assertEquals(0, max.getCount());
        // A count of 0 carries no energy cost at all.
        assertNull(max.getCosts().get("energy"));
        // With true, the model prices one item even though none is affordable.
        assertEquals(new Amount(10), new PriceModel(quark, player.getPlayerAmounts(), true).getCosts().get("energy"));

        // The scarcer resource limits: life pays for 200 + 230 but not + 264.5.
        player.addBonus("energy", new Amount(0, 0, 1));
        player.addBonus("life", new Amount(450));
        max = new PriceModel(game.part("plant"), player.getPlayerAmounts(), false);
        assertEquals(2, max.getCount());
        assertEquals(new Amount(430), max.getCosts().get("life"));
        // Energy for the same 2 plants: 12,800 + 14,720 = 27,520.
        assertEquals(new Amount(520, 27), max.getCosts().get("energy"));

        // With 50 quarks owned and a 41-digit amount, the count is still exact: count is
        // affordable and count + 1 is not.
        quark.setCount(50);
        Amount energy = player.getAmount("energy");
        energy.add(Amount.fromBigInteger(BigInteger.TEN.pow(40)));
        int count = new PriceModel(quark, player.getPlayerAmounts(), false).getCount();
        assertTrue(energy.isBiggerOrEqual(new PriceModel(quark, count).getCosts().get("energy")));
        assertFalse(energy.isBiggerOrEqual(new PriceModel(quark, count + 1).getCosts().get("energy")));
    }

    @Test
    public void buyingPaysInPlaceAndRefusesWhatCannotBePaid() {
        Game game = new Game();
        PlayerState player = game.player();
        IUniversePart quark = game.part("quark");
        Amount energy = player.getAmount("energy");

        // 2 quarks cost 21.5 against 20 energy, and a count of 0 is refused too; neither call
        // changes anything.
        assertFalse(game.expansion().buyUniversePart(quark, 2, new PriceModel(quark, 2).getCosts()));
        assertFalse(game.expansion().buyUniversePart(quark, 0, new PriceModel(quark, 0).getCosts()));
        assertEquals(0, quark.getCount());
        assertEquals(new Amount(20), energy);

        assertTrue(game.expansion().buyUniversePart(quark, 1, new PriceModel(quark, 1).getCosts()));
        assertEquals(1, quark.getCount());
        // Payment is made in place: the Amount fetched before buying is the one that dropped to
        // 10.
        assertSame(energy, player.getAmount("energy"));
        assertEquals(new Amount(10), energy);
        assertEquals(new Amount(1), player.getIncome("energy"));
    }

    @Test
    public void theSchemasAloneBuildPartsPricedAsInTheUniverse() {
        BonusesFragment screen = new BonusesFragment();
        Injector.get().inject(screen);
        // The screen is injected only to reach its schema provider.
        ScaffoldTreeModel tree = screen.getSchemaProvider().getScaffoldTree();
        PartBuyDialog dialog = new PartBuyDialog();
        Injector.get().inject(dialog);

        // Builds a blank universe from the tree's elements and its first resource.
        List<IUniversePart> groups = ((BaseGenesis) dialog.genesis).createBlankUniverse(tree.getElements(), tree.getResources()[0]);

        // The part built this way costs the same 12,800 energy and 200 life as in the live
        // universe.
        AmountSet plant = new PriceModel(groups.get(1).get("plant"), 1).getCosts();
        assertEquals(new Amount(800, 12), plant.get("energy"));
        assertEquals(new Amount(200), plant.get("life"));
    }
}
