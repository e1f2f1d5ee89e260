// Stand-in for Amplify's GooglePlayStoreFeedbackCollector (com.github.stkent:amplify is not served):
// opens the app's Play Store page, in the store app or else in a browser.
package com.github.stkent.amplify.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GooglePlayStoreFeedbackCollector implements IFeedbackCollector {
    private final String packageName;

    public GooglePlayStoreFeedbackCollector(String packageName) { this.packageName = packageName; }

    @Override
    public boolean collectFeedback(Context context) {
        return IFeedbackCollector.start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
                || IFeedbackCollector.start(context, new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
}
