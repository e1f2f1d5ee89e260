// Stand-in for Crashlytics' CustomEvent (com.crashlytics.android is not served): a named event with
// string attributes.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {
    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public CustomEvent(String name) { this.name = name; }
    /**
     * Keeps every attribute exactly as given, while the real CustomEvent limits how many
     * attributes an event has and how long their values are.
     */
    public CustomEvent putCustomAttribute(String key, String value) { attributes.put(key, value); return this; }
    @Override public String toString() { return name + " " + attributes; }
}
