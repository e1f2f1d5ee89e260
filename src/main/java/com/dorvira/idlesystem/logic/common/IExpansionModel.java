/*
 * PricesCalculator feeds firstPrice and firstIncome with their level factors into first x
 * factor^(level-1), rounded half up.
 */
package com.dorvira.idlesystem.logic.common;

/**
 * The pricing and income values of one group of parts. A leaf at level L of a resource costs
 * firstPrice x priceLevelFactor^(L-1) of it and earns firstIncome x incomeLevelFactor^(L-1) a
 * second; each further item costs priceGrowth times the previous one.
 */
public interface IExpansionModel {
    double getFirstPrice();

    double getPriceLevelFactor();

    double getPriceGrowth();

    double getFirstIncome();

    double getIncomeLevelFactor();
}
