/*
 * Unit tests of Amount's arithmetic, comparisons and text forms. add and minus change the receiver
 * and return it, which the assertSame checks pin down.
 */
package com.dorvira.idlesystem.domain.amount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Amounts as the player's resources use them: groups of three digits, least significant first.
 */
public class AmountTest {

    @Test
    public void addCarriesAndMinusBorrowsAcrossGroupsAndFloorsAtZero() {
        Amount amount = new Amount(999, 999);
        // 999,999 + 1 carries through both groups to 1,000,000, so a third group appears.
        assertSame(amount, amount.add(new Amount(1)));
        assertEquals(new Amount(0, 0, 1), amount);
        assertEquals(3, amount.getSize());

        assertSame(amount, amount.minus(new Amount(1)));
        assertEquals(new Amount(999, 999), amount);
        // Going back to 999,999 drops the top group again, so the size follows the value.
        assertEquals(2, amount.getSize());

        // 1,005 - 7 borrows from the upper group, giving 998.
        assertEquals(new Amount(998), new Amount(5, 1).minus(new Amount(7)));

        // 5 - 1,000 would go below zero, so the result is zero with no groups.
        Amount floored = new Amount(5).minus(new Amount(0, 1));
        assertTrue(floored.isZero());
        assertEquals(0, floored.getSize());
        assertEquals("0", floored.toLongString());
    }

    @Test
    public void comparesByValueNotByGroupCount() {
        assertTrue(new Amount(0, 1).isBiggerThan(new Amount(999)));
        assertFalse(new Amount(999).isBiggerOrEqual(new Amount(0, 1)));
        // A single group holding 1000 equals Amount(0, 1) in value: it is neither bigger nor
        // smaller.
        assertTrue(new Amount(1000).isBiggerOrEqual(new Amount(0, 1)));
        assertFalse(new Amount(1000).isBiggerThan(new Amount(0, 1)));
        assertTrue(new Amount(0, 0).isZero());
    }

    @Test
    public void longAndShortTextForms() {
        assertEquals("1,021,324", new Amount(324, 21, 1).toLongString());
        assertEquals("1.02e6", new Amount(324, 21, 1).toShortString());
        assertEquals("999", new Amount(999).toShortString());
        // 7 x 1.5 = 10.5, which gives 10, not 11.
        assertEquals(new Amount(10), new Amount(7).multiply(1.5));
    }
}
