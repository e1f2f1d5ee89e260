/*
 * Holds one multiplier, 1.0 by default, so a no-argument instance changes nothing.
 */
package com.dorvira.idlesystem.domain;

/**
 * Result of an accepted support code: the universe amount multiplier to apply.
 */
public class SupportModel {
    public double multiplier = 1.0;

    public SupportModel() {
    }

    public SupportModel(double multiplier) {
        this.multiplier = multiplier;
    }
}
