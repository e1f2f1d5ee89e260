// Stand-in for Amplify's Amplify (com.github.stkent:amplify is not served): decides when the rating
// prompt shows and runs the feedback collectors. Rules: setLastUpdateTimeCooldownDays(n) waits n days
// after the app was installed or updated (PackageInfo.lastUpdateTime); applyAllDefaultRules() stops
// prompting once the user has answered (SharedPreferences). With no rule it is always ready.
package com.github.stkent.amplify.tracking;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.github.stkent.amplify.feedback.IFeedbackCollector;
import com.github.stkent.amplify.prompt.CustomLayoutPromptView;

public class Amplify {
    private static Amplify sharedInstance;
    private final Application application;
    private final SharedPreferences preferences;
    private IFeedbackCollector[] positiveCollectors = {}, criticalCollectors = {};
    private boolean onceAnswered;
    private int cooldownDays;

    private Amplify(Application application) {
        this.application = application;
        preferences = application.getSharedPreferences("amplify", Context.MODE_PRIVATE);
    }

    public static Amplify initSharedInstance(Application application) {
        sharedInstance = new Amplify(application);
        return sharedInstance;
    }

    public static Amplify getSharedInstance() { return sharedInstance; }
    public Amplify setPositiveFeedbackCollectors(IFeedbackCollector... c) { positiveCollectors = c; return this; }
    public Amplify setCriticalFeedbackCollectors(IFeedbackCollector... c) { criticalCollectors = c; return this; }
    /**
     * Here this only stops prompting once the user has answered, while the real default rules also
     * add install, update and crash cooldowns and further checks.
     */
    public Amplify applyAllDefaultRules() { onceAnswered = true; return this; }
    public Amplify setLastUpdateTimeCooldownDays(int days) { cooldownDays = days; return this; }

    public void promptIfReady(CustomLayoutPromptView promptView) {
        if (onceAnswered && preferences.getBoolean("answered", false)) {
            return;
        }
        if (cooldownDays > 0) {
            try {
                long updated = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).lastUpdateTime;
                if (System.currentTimeMillis() - updated < cooldownDays * 86_400_000L) {
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
                return;
            }
        }
        promptView.prompt(this);
    }

    /** From the prompt view: the answer to the positive (liked) or critical question. */
    public void onFeedback(boolean liked, boolean agreed, Context context) {
        preferences.edit().putBoolean("answered", true).apply();
        if (!agreed) {
            return;
        }
        // The first collector that can open its place is used.
        for (IFeedbackCollector collector : liked ? positiveCollectors : criticalCollectors) {
            if (collector.collectFeedback(context)) {
                break;
            }
        }
    }
}
