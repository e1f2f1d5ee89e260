/*
 * Holds one group's price and income scaling as five doubles, filled by Gson and read through
 * IExpansionModel. Any value absent from the JSON keeps its 1.0 default.
 */
package com.dorvira.idlesystem.domain.core;

import com.dorvira.idlesystem.logic.common.IExpansionModel;

/**
 * The expansion values of one group, as read from R.raw.expansionvalues.
 */
public class ExpansionModel implements IExpansionModel {
    private double firstPrice = 1.0;
    private double priceLevelFactor = 1.0;
    /**
     * At 1.0, PriceModel.seriesFactor charges the base price for every item.
     */
    private double priceGrowth = 1.0;
    private double firstIncome = 1.0;
    private double incomeLevelFactor = 1.0;

    @Override
    public double getFirstPrice() {
        return firstPrice;
    }

    @Override
    public double getPriceLevelFactor() {
        return priceLevelFactor;
    }

    @Override
    public double getPriceGrowth() {
        return priceGrowth;
    }

    @Override
    public double getFirstIncome() {
        return firstIncome;
    }

    @Override
    public double getIncomeLevelFactor() {
        return incomeLevelFactor;
    }
}
