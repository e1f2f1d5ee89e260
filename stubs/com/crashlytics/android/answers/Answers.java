// Stand-in for Crashlytics' Answers (com.crashlytics.android is not served): writes the analytics
// events to the log, sends nothing.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    /**
     * Gives the instance without any Fabric.with call, while the real getInstance depends on
     * Fabric having been set up first.
     */
    public static Answers getInstance() { return INSTANCE; }
    public void logCustom(CustomEvent event) { Log.i("Answers", "Custom event " + event); }
    public void logContentView(ContentViewEvent event) { Log.i("Answers", "Content view " + event); }
}
