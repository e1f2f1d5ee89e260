// Stand-in for com.google.firebase's FirebaseApp (firebase-common is not served): initialisation is
// accepted; the app uses no Firebase service.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    /**
     * Never null here, unlike Firebase's without configuration.
     */
    public static FirebaseApp initializeApp(Context context) { return INSTANCE; }
}
