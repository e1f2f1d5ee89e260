/*
 * Only wraps BuyValues, the item counts a single buy action can request.
 */
package com.dorvira.idlesystem.domain.buying

class Buy {
    /**
     * Item counts of the buy selector; ZERO buys nothing.
     */
    enum class BuyValues(val value: Int) {
        ZERO(0),
        ONE(1),
        TEN(10),
        HUNDRED(100)
    }
}
