// Stand-in for Amplify's DefaultEmailFeedbackCollector (com.github.stkent:amplify is not served):
// opens an email to the feedback address.
package com.github.stkent.amplify.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DefaultEmailFeedbackCollector implements IFeedbackCollector {
    private final String email;

    public DefaultEmailFeedbackCollector(String email) { this.email = email; }

    @Override
    public boolean collectFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        return IFeedbackCollector.start(context, intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback"));
    }
}
