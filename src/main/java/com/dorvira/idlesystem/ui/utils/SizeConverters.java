/*
 * Static helper that scales dp sizes by the screen's display density.
 */
package com.dorvira.idlesystem.ui.utils;

import android.content.Context;

public class SizeConverters {

    /**
     * Density-independent pixels to pixels, rounded: 10 dp on a density 2 screen is 20 px. Without a
     * context the dp value is returned unchanged.
     */
    public static int convertDpToPixel(int dp, Context context) {
        if (context == null) {
            return dp;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds the float product to the nearest int: 3 dp at density 1.5 gives 4.5, which
        // Math.round turns into 5 px.
        return Math.round(dp * density);
    }
}
