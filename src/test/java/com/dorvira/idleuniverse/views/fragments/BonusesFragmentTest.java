/*
 * Drives the bonuses tab through the tab bar and checks what a tap on a bonus row does. The checks
 * cover the quark multiplier, the energy income, the list contents and the bonus counters above
 * the list. The first test taps a bonus that has been reached. The second taps one whose
 * requirement is not met.
 */
package com.dorvira.idleuniverse.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idleuniverse.R;

import java.math.BigInteger;

import org.junit.Test;

public class BonusesFragmentTest extends ScreenTestBase {

    private ListView list() {
        return find(R.id.bonuses_list);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    @Test
    public void tappingAReachedBonusMultipliesIncomeAndTakesItOffTheList() {
        // With 25 quarks the first bonus is reached, while the second test shows that 24 is not
        // enough. Income is calculated before the screen opens so that the value after the tap can
        // be compared with it.
        part("quark").setCount(25);
        player().calculateIncome();
        BigInteger income = player().getIncome("energy").toBigInteger();
        assertTrue(openTab(R.id.bonuses_button) instanceof BonusesFragment);
        assertEquals(5, list().getAdapter().getCount());
        assertEquals("5", text(R.id.max_bonuses));
        assertEquals("0", text(R.id.current_bonuses));

        tapRow(list(), 0);

        assertEquals(2.0, part("quark").getMultiplier(), 0);
        // A multiplier of 2.0 doubles income, so the expected value is the earlier income shifted
        // left by one bit.
        assertEquals(income.shiftLeft(1), player().getIncome("energy").toBigInteger());
        assertEquals(4, list().getAdapter().getCount());
        // The reached bonus leaves the list, and the next one moves up to the first row.
        assertEquals("bonus_atom", ((BonusSchemaModel) list().getAdapter().getItem(0)).getName());
        assertEquals("1", text(R.id.current_bonuses));
    }

    @Test
    public void aBonusWhoseRequirementsAreUnmetStaysListed() {
        part("quark").setCount(24);
        openTab(R.id.bonuses_button);

        tapRow(list(), 0);

        assertEquals(1.0, part("quark").getMultiplier(), 0);
        assertEquals(5, list().getAdapter().getCount());
        assertEquals("0", text(R.id.current_bonuses));
    }
}
