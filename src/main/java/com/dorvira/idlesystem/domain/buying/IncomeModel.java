/*
 * Carries two amounts for showing a part's earnings. Both are kept as given, without copies or
 * null checks, and the getters return those same objects.
 */
package com.dorvira.idlesystem.domain.buying;

import com.dorvira.idlesystem.domain.amount.Amount;

/**
 * A part's income per second now, and what a number of further items would add to it.
 */
public class IncomeModel {
    private Amount totalIncome;
    private Amount incomeIncrease;

    public IncomeModel(Amount totalIncome, Amount incomeIncrease) {
        this.totalIncome = totalIncome;
        this.incomeIncrease = incomeIncrease;
    }

    public Amount getTotalIncome() {
        return totalIncome;
    }

    public Amount getIncomeIncrease() {
        return incomeIncrease;
    }
}
