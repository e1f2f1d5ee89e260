package com.dorvira.idlesystem.domain.core.parts

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.logic.common.IExpansionModel

/**
 * A part's amount multiplier and, for leaves, the price of its first item, its income per item
 * and its group's expansion values.
 */
class PartAmountModel(
    var multiplier: Double = 1.0,
    var basePrices: AmountSet? = null,
    var baseIncome: Amount? = null,
    var expansionModel: IExpansionModel? = null
)
