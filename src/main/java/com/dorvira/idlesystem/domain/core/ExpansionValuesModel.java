/*
 * Maps each group's resource set to its ExpansionModel. getGroups swaps a null map for an empty
 * one and keeps it, so callers never get null.
 */
package com.dorvira.idlesystem.domain.core;

import java.util.HashMap;

/**
 * Root of R.raw.expansionvalues: the expansion values of each group, keyed by the group's
 * resource set.
 */
public class ExpansionValuesModel {
    private HashMap<String, ExpansionModel> groups = new HashMap<>();

    public HashMap<String, ExpansionModel> getGroups() {
        if (groups == null)
            groups = new HashMap<>();
        return groups;
    }
}
