/*
 * Turns resource set names into display text through a shared, swappable translator. It falls back
 * to simple capitalisation when the translator gives nothing.
 */
package com.dorvira.idlesystem.logic.utils;

import java.util.Locale;

/**
 * Display names for resource sets.
 */
public class TextUtils {
    /**
     * volatile, so a translator set on one thread is seen by namify on other threads.
     */
    private static volatile ITranslator translator;

    public static void setupTranslator(ITranslator newTranslator) {
        translator = newTranslator;
    }

    /**
     * The translator's text for the name. With no translator, or no text from it, the name itself
     * with its first letter capitalised: "quark" gives "Quark".
     */
    public static String namify(String name) {
        if (name == null || name.isEmpty())
            return name;

        // Copied to a local so that a concurrent setupTranslator cannot swap it between the null
        // check and the call.
        ITranslator current = translator;
        if (current != null) {
            try {
                String translated = current.translate(name);
                if (translated != null && !translated.isEmpty())
                    return translated;
            } catch (Exception ex) {
                // Falls through to the capitalised name.
            }
        }

        return name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1);
    }
}
