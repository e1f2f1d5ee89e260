/*
 * Stores arbitrarily large non-negative counts as base-1000 int groups. Every comparison and every
 * arithmetic step converts to BigInteger, and the result is split back with toGroups, which trims
 * the top and clamps negatives to zero. add and minus replace this instance's array and return
 * this, while multiply, copy and fromBigInteger produce new instances. A null groups field and
 * null arguments are read as zero throughout, so values loaded by Gson or read from empty sets do
 * not throw here.
 */
package com.dorvira.idlesystem.domain.amount;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * A non-negative whole number of any size, held as groups of three digits, least significant
 * group first: new Amount(324, 21, 1) is 1,021,324. Zero has no groups. Gson stores the groups
 * list as it is.
 */
public class Amount {
    private static final BigInteger THOUSAND = BigInteger.valueOf(1000);

    /**
     * Least significant group first. toGroups never leaves a zero group at the top, but getSize
     * and toLongString skip any that are there.
     */
    private int[] groups = new int[0];

    public Amount() {
    }

    /**
     * Groups outside 0..999 carry over, and a negative total becomes 0.
     */
    public Amount(int... groups) {
        // sum reads each argument as one base-1000 digit, so new Amount(1500) becomes groups [500,
        // 1] and new Amount(-5, 1) becomes 995.
        this.groups = toGroups(sum(groups));
    }

    public Amount copy() {
        Amount copy = new Amount();
        // Cloned so the copy never shares its array with this instance.
        copy.groups = groups().clone();
        return copy;
    }

    /**
     * The number of groups up to the most significant nonzero one; 0 for zero.
     */
    public int getSize() {
        int[] current = groups();
        int size = current.length;
        // Example: groups [5, 0, 0] give size 1.
        while (size > 0 && current[size - 1] == 0)
            size--;
        return size;
    }

    public boolean isZero() {
        return getSize() == 0;
    }

    /**
     * A null amount counts as zero here and in isBiggerOrEqual.
     */
    public boolean isBiggerThan(Amount other) {
        return toBigInteger().compareTo(valueOf(other)) > 0;
    }

    public boolean isBiggerOrEqual(Amount other) {
        return toBigInteger().compareTo(valueOf(other)) >= 0;
    }

    /**
     * Adds in place and returns this.
     */
    public Amount add(Amount other) {
        if (other != null)
            groups = toGroups(toBigInteger().add(other.toBigInteger()));
        return this;
    }

    /**
     * Subtracts in place, flooring at 0, and returns this.
     */
    public Amount minus(Amount other) {
        if (other != null)
            groups = toGroups(toBigInteger().subtract(other.toBigInteger()));
        return this;
    }

    /**
     * A new amount; the fraction is dropped, so 7 x 1.5 gives 10. A negative or NaN factor gives 0.
     */
    public Amount multiply(double factor) {
        // A zero factor also lands here and gives 0.
        if (Double.isNaN(factor) || factor <= 0)
            return new Amount();

        // BigDecimal.valueOf goes through the double's decimal text, so 0.5 is exactly 0.5 and 3 x
        // 0.5 is 1.5 before rounding down to 1.
        BigDecimal product = new BigDecimal(toBigInteger()).multiply(BigDecimal.valueOf(factor));
        return fromBigInteger(product.setScale(0, RoundingMode.DOWN).toBigInteger());
    }

    public BigInteger toBigInteger() {
        // Built from the top group down: [7, 2] gives 2 x 1000 + 7 = 2007.
        return sum(groups());
    }

    /**
     * A negative value gives 0.
     */
    public static Amount fromBigInteger(BigInteger value) {
        Amount amount = new Amount();
        amount.groups = toGroups(value);
        return amount;
    }

    /**
     * Groups separated by commas, e.g. "1,021,324"; zero is "0".
     */
    public String toLongString() {
        int size = getSize();
        if (size == 0)
            return "0";

        int[] current = groups();
        // The top group stays unpadded and lower groups get leading zeros: [5, 7] gives "7,005".
        StringBuilder text = new StringBuilder(Integer.toString(current[size - 1]));
        for (int i = size - 2; i >= 0; i--) {
            text.append(',');
            String group = Integer.toString(current[i]);
            for (int pad = group.length(); pad < 3; pad++)
                text.append('0');
            text.append(group);
        }
        return text.toString();
    }

    /**
     * Three significant digits, truncated, and the exponent, e.g. "1.02e6"; below 1000 the number
     * is shown plainly.
     */
    public String toShortString() {
        if (getSize() <= 1)
            return toLongString();

        String digits = toBigInteger().toString();
        // At least four digits reach this line, so substring(1, 3) is valid. 45,678 gives
        // "4.56e4", truncated rather than rounded.
        return digits.charAt(0) + "." + digits.substring(1, 3) + "e" + (digits.length() - 1);
    }

    @Override
    public boolean equals(Object other) {
        // Compared by value, so groups [5] and [5, 0] are equal and hashCode agrees.
        return other instanceof Amount && toBigInteger().equals(((Amount) other).toBigInteger());
    }

    @Override
    public int hashCode() {
        return toBigInteger().hashCode();
    }

    @Override
    public String toString() {
        return toLongString();
    }

    // Gson leaves the field null when the JSON has no groups.
    private int[] groups() {
        return groups != null ? groups : new int[0];
    }

    private static BigInteger valueOf(Amount amount) {
        return amount != null ? amount.toBigInteger() : BigInteger.ZERO;
    }

    private static BigInteger sum(int[] groups) {
        BigInteger value = BigInteger.ZERO;
        if (groups != null) {
            for (int i = groups.length - 1; i >= 0; i--)
                value = value.multiply(THOUSAND).add(BigInteger.valueOf(groups[i]));
        }
        return value;
    }

    private static int[] toGroups(BigInteger value) {
        if (value == null || value.signum() <= 0)
            return new int[0];

        int size = 0;
        // Each group takes at least 9 bits, so this is enough room.
        int[] result = new int[value.bitLength() / 9 + 1];
        // Each step peels off the lowest group: 2007 gives remainder 7, then 2.
        while (value.signum() > 0) {
            BigInteger[] division = value.divideAndRemainder(THOUSAND);
            result[size++] = division[1].intValue();
            value = division[0];
        }

        int[] trimmed = new int[size];
        // Copied to the used length so no zero group trails at the top.
        System.arraycopy(result, 0, trimmed, 0, size);
        return trimmed;
    }
}
