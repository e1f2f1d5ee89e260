/*
 * Tests IdleConstructionLogic and IdleBonusLogic on an injected Game. buyConstruction returns a
 * different code when a requirement is missing, when energy is short, and on success; only success
 * changes the universe. A built construction or an applied bonus leaves the offered list. An
 * applied bonus is restored exactly once after a restart.
 */
package com.dorvira.idlesystem.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvira.idlesystem.Game;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idlesystem.domain.construction.ConstructionSchema;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IUniversePart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Constructions and bonuses as ConstructionsFragment and BonusesFragment use them, on the game's
 * data: atom costs 100 energy and needs 10 quarks; bonus_quark doubles quark and needs 25.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstructionBonusTest {

    @Test
    public void constructionNeedsItsRequirementsAndItsPriceInEnergy() {
        Game game = new Game();
        PlayerState player = game.player();
        IdleConstructionLogic constructions = game.screen.constructionLogic;
        ConstructionSchema atom = constructions.softGetConstructionSchemas().get(0);
        assertEquals("atom", atom.getResultResourceSet());
        // An array, so that the lambda can change the count.
        int[] changes = {0};
        game.expansion().addUniverseChangeListener(() -> changes[0]++);

        assertEquals(106, constructions.buyConstruction(atom));
        game.part("quark").setCount(10);
        // With 10 quarks the requirement holds, but 20 energy is short of the 100 needed, so a
        // different code comes back and nothing is built.
        assertEquals(790, constructions.buyConstruction(atom));
        assertFalse(game.part("atom").getConstructed());
        // Failed attempts fire no universe change.
        assertEquals(0, changes[0]);

        player.addBonus("energy", new Amount(85));
        // 20 + 85 = 105 pays the 100, leaving the 5 checked below.
        assertEquals(694, constructions.buyConstruction(atom));
        assertTrue(game.part("atom").getConstructed());
        assertEquals(new Amount(5), player.getAmount("energy"));
        assertEquals(1, changes[0]);
        // Once atom is built, the offered list moves on to the next construction.
        assertEquals("star", constructions.softGetConstructionSchemas().get(0).getResultResourceSet());
    }

    @Test
    public void bonusNeedsItsRequirementsAndIsKeptOnceThroughARestore() {
        Game game = new Game();
        IdleBonusLogic bonuses = game.screen.bonusesLogic;
        BonusSchemaModel bonus = bonuses.softGetBonusModels().get(0);
        assertEquals("bonus_quark", bonus.getName());
        IUniversePart quark = game.part("quark");
        quark.setCount(24);
        // 24 quarks is one short of the 25 that bonus_quark needs.
        assertEquals(106, bonuses.applyBonus(0));

        quark.setCount(25);
        assertEquals(734, bonuses.applyBonus(0));
        assertEquals(2.0, quark.getMultiplier(), 0);
        // 25 quarks at 1 energy each, doubled, give 50.
        assertEquals(new Amount(50), game.player().getIncome("energy"));
        ArrayList<String> open = new ArrayList<>();
        for (BonusSchemaModel model : bonuses.softGetBonusModels())
            open.add(model.getName());
        assertFalse(open.contains("bonus_quark"));
        // The other four bonuses stay offered.
        assertEquals(4, open.size());

        PlayerState restored = game.restart().getPlayer();
        // The multiplier is 2.0 rather than 4.0: restoring does not apply the bonus a second time.
        assertEquals(2.0, restored.getUniverse().get("quark").getMultiplier(), 0);
        assertEquals(new Amount(50), restored.getIncome("energy"));
        assertTrue(restored.getAppliedBonuses().contains("bonus_quark"));
    }
}
