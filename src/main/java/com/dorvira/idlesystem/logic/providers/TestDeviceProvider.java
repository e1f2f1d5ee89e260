/*
 * Hands out the test device ids, an empty list here, as a fresh array copy on every call.
 */
package com.dorvira.idlesystem.logic.providers;

/**
 * Ids of the devices that get test ads, added to every ad request beside the fixed one.
 */
public class TestDeviceProvider {
    private static final String[] testDevices = new String[0];

    public String[] devices() {
        return testDevices.clone();
    }
}
