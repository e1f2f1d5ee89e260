// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount of play-services-auth:
// the local player account that the GoogleSignIn stand-in signs in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String displayName;

    GoogleSignInAccount(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
