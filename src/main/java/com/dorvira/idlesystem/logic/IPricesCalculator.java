/*
 * Contract for turning per-resource levels and a group's expansion values into a leaf's base
 * prices and income per item, and for a part's current income together with the increase that
 * count more items would bring.
 */
package com.dorvira.idlesystem.logic;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.buying.IncomeModel;
import com.dorvira.idlesystem.logic.common.IExpansionModel;
import com.dorvira.idlesystem.logic.common.IUniversePart;

import java.util.HashMap;

public interface IPricesCalculator {
    AmountSet calculateBasePrices(HashMap<String, Integer> levels, IExpansionModel expansion);

    Amount calculateBaseIncome(HashMap<String, Integer> levels, String incomeResourceSet, IExpansionModel expansion);

    IncomeModel calculateIncomeModel(IUniversePart part, int count);
}
