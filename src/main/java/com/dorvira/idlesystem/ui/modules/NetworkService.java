/*
 * Has no state or behaviour, yet the app component still provides it to the game manager and
 * InstructionsActivity.
 */
package com.dorvira.idlesystem.ui.modules;

/**
 * Placeholder for network access; it has no members yet.
 */
public class NetworkService {

    public NetworkService() {
    }
}
