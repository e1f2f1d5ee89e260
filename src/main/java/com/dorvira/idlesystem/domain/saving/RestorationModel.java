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

    public RestorationModel() {
    }

    public RestorationModel(HashMap<String, Amount> resourceIncomes, int saveSeconds) {
        this.resourceIncomes = resourceIncomes;
        this.saveSeconds = saveSeconds;
    }

    public HashMap<String, Amount> getResourceIncomes() {
        return resourceIncomes;
    }

    public void setResourceIncomes(HashMap<String, Amount> resourceIncomes) {
        this.resourceIncomes = resourceIncomes;
    }

    public int getSaveSeconds() {
        return saveSeconds;
    }

    public void setSaveSeconds(int saveSeconds) {
        this.saveSeconds = saveSeconds;
    }
}
