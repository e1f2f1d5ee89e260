package com.dorvira.idleuniverse.logic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;

/**
 * The game's private shared preferences file ("Idle"). Writes are applied in the background.
 */
public class UniverseSharedPreferences implements ISharedPreferences {
    private SharedPreferences preferences;

    public UniverseSharedPreferences(Context context) {
        preferences = context.getSharedPreferences(UniverseExpansionLogic.Companion.getSharedPreferencesName(), Context.MODE_PRIVATE);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
