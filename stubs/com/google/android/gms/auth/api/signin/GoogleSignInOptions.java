// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions of play-services-auth:
// only the games sign-in options that GoogleService asks for; the stand-in sign-in ignores them.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }
}
