/*
 * Plain mutable record from which a navigation history is built.
 */
package com.dorvira.idlesystem.ui.modules.common;

import java.util.HashMap;

/**
 * One navigator backstack entry: the fragment class and its arguments. MainActivity saves these
 * with Gson; target stays the raw type Class so the registered ClassTypeAdapter applies to it.
 */
public class BackstackModel {
    public Class target;
    /**
     * May be null when the screen was opened without arguments.
     */
    public HashMap<String, String> data;

    /**
     * Both references are stored as given and the map is not copied, so later changes the caller
     * makes to it show up in this entry.
     */
    public BackstackModel(Class target, HashMap<String, String> data) {
        this.target = target;
        this.data = data;
    }
}
