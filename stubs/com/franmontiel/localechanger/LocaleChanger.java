// Stand-in for com.franmontiel.localechanger's LocaleChanger (not served): keeps the supported
// locales, remembers the chosen one in SharedPreferences and applies it to contexts.
package com.franmontiel.localechanger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.List;
import java.util.Locale;

public final class LocaleChanger {
    private static SharedPreferences preferences;
    private static Locale locale;

    /** Takes the saved choice, else the system locale, else one of its language, else the first. */
    public static void initialize(Context context, List<Locale> supported) {
        preferences = context.getSharedPreferences("locale_changer", Context.MODE_PRIVATE);
        String saved = preferences.getString("locale", null);
        Locale system = Locale.getDefault();
        locale = null;
        for (int pass = 0; pass < 3 && locale == null; pass++) {
            for (Locale candidate : supported) {
                if (pass == 0 ? candidate.toString().equals(saved) : pass == 1 ? candidate.equals(system)
                        : candidate.getLanguage().equals(system.getLanguage())) {
                    locale = candidate;
                    break;
                }
            }
        }
        setDefault(locale != null ? locale : supported.get(0));
    }

    public static Locale getLocale() {
        return locale;
    }

    /**
     * Saves and applies any locale, even one not passed to initialize, while the real
     * LocaleChanger rejects such a locale with UnsupportedLocaleException.
     */
    public static void setLocale(Locale chosen) {
        preferences.edit().putString("locale", chosen.toString()).apply();
        setDefault(chosen);
    }

    /** Before initialize, or with no context, the context is returned as it is. */
    public static Context configureBaseContext(Context context) {
        if (context == null || locale == null) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static void onConfigurationChanged() {
        if (locale != null) {
            Locale.setDefault(locale);
        }
    }

    private static void setDefault(Locale chosen) {
        locale = chosen;
        Locale.setDefault(chosen);
    }
}
