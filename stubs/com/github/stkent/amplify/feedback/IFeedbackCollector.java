// Stand-in for Amplify's feedback collector type (com.github.stkent:amplify is not served).
package com.github.stkent.amplify.feedback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public interface IFeedbackCollector {
    /** Opens the place to give feedback; false when no app can open it. */
    boolean collectFeedback(Context context);

    /** Starts the intent; false when no app handles it. */
    static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
