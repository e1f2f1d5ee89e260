/*
 * Public fields with no initial values, so anything missing from the saved JSON comes back null or
 * 0. Readers must handle null sets and lists, as PlayerState's setters do.
 */
package com.dorvira.idlesystem.domain.saving;

import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.bonus.BonusSet;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The saved player, written and read with Gson. savedUniverse holds the saveable parts by
 * resource set.
 */
public class PlayerSaveModel {
    public String username;
    public AmountSet playerAmounts;
    public ArrayList<String> appliedBonuses;
    public long saveDate;
    public HashMap<String, PartSaveModel> savedUniverse;
    public int score;
    public BonusSet playerBonuses;
}
