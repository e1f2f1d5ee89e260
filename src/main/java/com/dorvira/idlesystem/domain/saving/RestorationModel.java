/*
 * The map starts empty and saveSeconds at 0; Gson writes each Amount value as its groups list.
 */
package com.dorvira.idlesystem.domain.saving;

import com.dorvira.idlesystem.domain.amount.Amount;

import java.util.HashMap;

/**
 * The income earned while away, by resource, and the seconds away. Sent to the idle income
 * dialog as JSON.
 */
public class RestorationModel {
    public HashMap<String, Amount> resourceIncomes = new HashMap<>();
    public int saveSeconds;
}
