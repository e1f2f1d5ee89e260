/*
 * Computes item costs for buying, from a part's base prices and its group's price growth, either
 * for a fixed count or for the most the player can afford. Both constructors check hasPrices
 * first. The affordable one then searches counts with maxAffordable, which prices each candidate
 * and asks the owned AmountSet to cover it. Results land in count and costs, and costs stays an
 * empty set whenever nothing is priced.
 */
package com.dorvira.idlesystem.domain.buying;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel;
import com.dorvira.idlesystem.logic.common.IUniversePart;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * The price of a number of items of a part. Each item costs the previous one times the group's
 * price growth, starting from the part's current count: with base price 10, growth 1.15 and 2
 * owned, the next 2 items cost 10 x 1.15^2 x (1.15^2 - 1) / 0.15, rounded, so 28 (13.225 +
 * 15.209). Parts without an amount model, base prices or expansion values cost nothing.
 */
public class PriceModel {
    // The max-affordable search stops here.
    private static final int maxCount = 1000000;

    /**
     * In the fixed-count constructor this keeps the requested count even when the part has no
     * prices and costs stay empty.
     */
    private int count;
    private AmountSet costs = new AmountSet();

    /**
     * Prices the next count items; a negative count prices nothing.
     */
    public PriceModel(IUniversePart part, int count) {
        this.count = Math.max(count, 0);
        if (this.count > 0 && hasPrices(part))
            costs = price(part, this.count);
    }

    /**
     * The largest count the owned amounts pay for (at most maxCount) and its costs. The count is 0
     * when nothing is affordable or the part has no prices; with showNextPrice the costs then still
     * hold the price of one item, so a dialog can show what the next item needs.
     */
    public PriceModel(IUniversePart part, AmountSet owned, boolean showNextPrice) {
        if (!hasPrices(part))
            return;

        // With a null set only zero costs are covered, so count is 0 unless every price rounds to
        // 0, in which case the search runs up to maxCount.
        count = maxAffordable(part, owned != null ? owned : new AmountSet());
        if (count > 0)
            costs = price(part, count);
        else if (showNextPrice)
            costs = price(part, 1);
    }

    public int getCount() {
        return count;
    }

    public AmountSet getCosts() {
        return costs;
    }

    private static boolean hasPrices(IUniversePart part) {
        PartAmountModel amountModel = part != null ? part.getAmountModel() : null;
        return amountModel != null && amountModel.getBasePrices() != null
                && !amountModel.getBasePrices().keySet().isEmpty()
                && amountModel.getExpansionModel() != null;
    }

    private static AmountSet price(IUniversePart part, int count) {
        PartAmountModel amountModel = part.getAmountModel();
        AmountSet basePrices = amountModel.getBasePrices();
        // The factor is the same for every resource, so each base price is scaled by one number
        // and rounded on its own.
        BigDecimal factor = seriesFactor(amountModel.getExpansionModel().getPriceGrowth(), part.getCount(), count);

        AmountSet result = new AmountSet();
        for (String resource : basePrices.keySet()) {
            Amount basePrice = basePrices.get(resource);
            // A null base price still gets a zero entry.
            BigDecimal total = basePrice == null ? BigDecimal.ZERO
                    : new BigDecimal(basePrice.toBigInteger()).multiply(factor, MathContext.DECIMAL128);
            // Rounded half up to whole units, so 13.5 becomes 14.
            result.put(resource, Amount.fromBigInteger(total.setScale(0, RoundingMode.HALF_UP).toBigInteger()));
        }
        return result;
    }

    /**
     * growth^owned x (growth^count - 1) / (growth - 1), or count when there is no growth. A growth
     * below 1 counts as 1.
     */
    private static BigDecimal seriesFactor(double growth, int owned, int count) {
        // NaN and infinite growth are also treated as no growth, and this check keeps growth - 1
        // from being zero in the division below.
        if (Double.isNaN(growth) || Double.isInfinite(growth) || growth <= 1.0)
            return BigDecimal.valueOf(count);

        MathContext precision = MathContext.DECIMAL128;
        BigDecimal base = BigDecimal.valueOf(growth);
        BigDecimal start = base.pow(Math.max(owned, 0), precision);
        // For growth 1.15, owned 2 and count 2: start is 1.3225, series is 0.3225 / 0.15 = 2.15,
        // and the factor is 2.843375.
        BigDecimal series = base.pow(count, precision).subtract(BigDecimal.ONE)
                .divide(base.subtract(BigDecimal.ONE), precision);
        return start.multiply(series, precision);
    }

    private static boolean canAfford(IUniversePart part, AmountSet owned, int count) {
        // Prices the whole count from scratch, so each search probe costs one full price
        // computation.
        return owned.covers(price(part, count));
    }

    /**
     * Doubles the count until it is no longer affordable (maxCount + 1 stands for beyond the cap),
     * then narrows down between the last affordable count and the first one that is not.
     */
    private static int maxAffordable(IUniversePart part, AmountSet owned) {
        int affordable = 0;
        int unaffordable = 1;
        // Example: if up to 5 items are affordable, probes 1, 2 and 4 pass and 8 fails. The
        // narrowing then tries 6, which fails, and 5, which passes, returning 5.
        while (unaffordable <= maxCount && canAfford(part, owned, unaffordable)) {
            affordable = unaffordable;
            // Past 524,288 the doubling gives 1,048,576, which is capped at 1,000,001 so the
            // narrowing never tries more than maxCount.
            unaffordable = (int) Math.min(2L * unaffordable, maxCount + 1L);
        }

        // Invariant: affordable is 0 or a count the owned set covers, and unaffordable is a count
        // it does not cover or one beyond the cap.
        while (unaffordable - affordable > 1) {
            // The unsigned shift halves the sum without going negative.
            int middle = (affordable + unaffordable) >>> 1;
            if (canAfford(part, owned, middle))
                affordable = middle;
            else
                unaffordable = middle;
        }
        return affordable;
    }
}
