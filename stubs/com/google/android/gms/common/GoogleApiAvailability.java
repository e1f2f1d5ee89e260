// Stand-in for com.google.android.gms.common.GoogleApiAvailability of play-services-base, which
// asks the Google Play services app that these machines lack. Here Play services count as
// available, so the sign-in stand-in in auth/api/signin is used.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Fixed SUCCESS; Google's checks the installed Play services app.
        return ConnectionResult.SUCCESS;
    }
}
