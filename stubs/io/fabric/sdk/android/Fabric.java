// Stand-in for io.fabric.sdk.android's Fabric (not served): accepts and logs the kits, sends nothing.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    public static Fabric with(Context context, Object... kits) {
        for (Object kit : kits) {
            // Kits are only logged; Fabric's starts them.
            Log.i("Fabric", "Kit accepted, nothing is sent: " + kit.getClass().getSimpleName());
        }
        return INSTANCE;
    }
}
