/*
 * Holds one Amount per resource for owned amounts, incomes and costs, wrapping a LinkedHashMap
 * behind synchronized accessors. covers walks the cost set through the synchronized keySet and
 * get, so each call locks one set on its own.
 */
package com.dorvira.idlesystem.domain.amount;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Amounts by resource, in the order the resources were first put. Not a java.util.Map, so Kotlin
 * can still call keySet(). The tick thread and the UI thread both use it, so the methods are
 * synchronized and the key sets are copies.
 */
public class AmountSet {
    private LinkedHashMap<String, Amount> amounts = new LinkedHashMap<>();

    public AmountSet() {
    }

    public synchronized Amount get(String resource) {
        return amounts().get(resource);
    }

    public synchronized void put(String resource, Amount amount) {
        // Stores the given object itself, so a later in-place Amount.add on it changes what this
        // set holds.
        amounts().put(resource, amount);
    }

    public synchronized boolean containsKey(String resource) {
        return amounts().containsKey(resource);
    }

    public synchronized Set<String> keySet() {
        // A copy, so callers can loop while another thread puts new resources.
        return new LinkedHashSet<>(amounts().keySet());
    }

    /**
     * True when every cost is covered; a resource missing here covers only a zero cost.
     */
    public boolean covers(AmountSet costs) {
        for (String resource : costs.keySet()) {
            Amount cost = costs.get(resource);
            Amount owned = get(resource);
            // Example: costs {ore: 0, gas: 5} are covered by owned {gas: 5}, since ore's zero cost
            // is skipped and 5 is at least 5.
            if (cost != null && !cost.isZero() && (owned == null || !owned.isBiggerOrEqual(cost)))
                return false;
        }
        return true;
    }

    /**
     * The same as keySet(), for Kotlin's keys.
     */
    public Set<String> getKeys() {
        return keySet();
    }

    // Gson leaves the field null when the JSON has no amounts.
    private LinkedHashMap<String, Amount> amounts() {
        if (amounts == null)
            amounts = new LinkedHashMap<>();
        return amounts;
    }
}
