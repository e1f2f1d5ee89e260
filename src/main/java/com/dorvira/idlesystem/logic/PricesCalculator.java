/*
 * Turns levels and group values into prices and incomes. calculateBasePrices and
 * calculateBaseIncome both go through levelValue, which is first x factor^(level-1).
 * calculatePartIncome scales a part's base income by its count and multiplier.
 * calculateIncomeModel pairs that income at the part's current count with the income at a given
 * count.
 */
package com.dorvira.idlesystem.logic;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.buying.IncomeModel;
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel;
import com.dorvira.idlesystem.logic.common.IExpansionModel;
import com.dorvira.idlesystem.logic.common.IUniversePart;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.HashMap;

/**
 * Base prices and incomes from a leaf's levels and its group's expansion values. Example with
 * firstPrice 10 and priceLevelFactor 12: levels {energy:2} give a base price of 120 energy.
 */
public class PricesCalculator implements IPricesCalculator {

    @Override
    public AmountSet calculateBasePrices(HashMap<String, Integer> levels, IExpansionModel expansion) {
        // One price per resource key in levels, so an empty map gives an empty set. Example with
        // firstPrice 10, priceLevelFactor 12 and level 3: 10 x 144 = 1440.
        AmountSet prices = new AmountSet();
        for (String resource : levels.keySet()) {
            prices.put(resource, levelValue(expansion.getFirstPrice(), expansion.getPriceLevelFactor(), levels.get(resource)));
        }
        return prices;
    }

    /**
     * A resource missing from the levels (the first producer of a non-base resource) earns at
     * level 1.
     */
    @Override
    public Amount calculateBaseIncome(HashMap<String, Integer> levels, String incomeResourceSet, IExpansionModel expansion) {
        Integer level = levels.get(incomeResourceSet);
        return levelValue(expansion.getFirstIncome(), expansion.getIncomeLevelFactor(), level != null ? level : 1);
    }

    @Override
    public IncomeModel calculateIncomeModel(IUniversePart part, int count) {
        return new IncomeModel(calculatePartIncome(part, part.getCount()), calculatePartIncome(part, count));
    }

    /**
     * Income a second of count items of the part: base income x count x the part's multiplier
     * (which folds in its parents and warps), fraction dropped. Parts without a base income earn
     * nothing.
     */
    public static Amount calculatePartIncome(IUniversePart part, int count) {
        PartAmountModel amountModel = part.getAmountModel();
        // Example: base income 5, count 3 and multiplier 2.0 multiply the income by 6.0, giving
        // 30. A count of 0 gives an empty Amount.
        if (amountModel == null || amountModel.getBaseIncome() == null || count <= 0)
            return new Amount();

        return amountModel.getBaseIncome().multiply(count * part.getMultiplier());
    }

    // first x factor^(level - 1), rounded; levels below 1 count as 1.
    private static Amount levelValue(double first, double factor, Integer level) {
        // Example: a null level or a level of 0 gives exponent 0, so the result is first alone.
        // Level 4 with factor 1.5 gives 1.5^3 = 3.375 times first.
        int exponent = level != null ? Math.max(level - 1, 0) : 0;
        BigDecimal value = BigDecimal.valueOf(first)
                .multiply(BigDecimal.valueOf(factor).pow(exponent, MathContext.DECIMAL128), MathContext.DECIMAL128);
        // Rounded half up to a whole number: first 2.5 at level 1 gives 3.
        return Amount.fromBigInteger(value.setScale(0, RoundingMode.HALF_UP).toBigInteger());
    }
}
