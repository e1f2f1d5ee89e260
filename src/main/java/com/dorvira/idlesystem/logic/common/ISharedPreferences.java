/*
 * Key-value storage of booleans, ints and strings, each read with a caller's default;
 * IdleStateProvider keeps the player save and all settings in it.
 */
package com.dorvira.idlesystem.logic.common;

public interface ISharedPreferences {
    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defaultValue);

    void putInt(String key, int value);

    int getInt(String key, int defaultValue);

    void putString(String key, String value);

    String getString(String key, String defaultValue);
}
