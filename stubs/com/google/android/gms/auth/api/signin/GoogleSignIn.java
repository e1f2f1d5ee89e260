// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn of play-services-auth, which
// needs the Google Play services app that these machines lack. It is not Google's sign-in: every
// sign-in succeeds at once with one local player account, kept until signOut clears it.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static GoogleSignInAccount signedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        // Options are ignored here.
        return new GoogleSignInClient();
    }

    /** The result of the sign-in intent: the local account, as no screen asks anything. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Ignores data; Google's parses the sign-in result from the intent.
        return Tasks.forResult(signIn());
    }

    static synchronized GoogleSignInAccount signIn() {
        if (signedIn == null) {
            signedIn = new GoogleSignInAccount("local-player", "Player");
        }
        return signedIn;
    }

    static synchronized void signOut() {
        signedIn = null;
    }
}
