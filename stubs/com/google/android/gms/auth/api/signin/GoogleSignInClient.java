// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient of play-services-auth:
// silent sign-in succeeds at once with the local account; sign-out clears it.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        // Always succeeds; Google's fails with SIGN_IN_REQUIRED when no earlier sign-in exists.
        return Tasks.forResult(GoogleSignIn.signIn());
    }

    /** Only called when silent sign-in fails, which it does not here: an intent for no screen. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.api.signin.SIGN_IN");
    }

    public Task<Void> signOut() {
        GoogleSignIn.signOut();
        return Tasks.forResult(null);
    }
}
