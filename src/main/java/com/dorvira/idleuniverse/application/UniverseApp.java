/*
 * Sets up app-wide services at startup: crash reporting, the Dagger component in Setup, the
 * encryption key provider, ads, locale switching, logging, Firebase and rating prompts. It also
 * registers itself for activity lifecycle callbacks. That lets it hand out the last resumed
 * activity as ICurrentActivityProvider and refresh the text translator whenever an activity
 * resumes.
 */
package com.dorvira.idleuniverse.application;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider;
import com.dorvira.idlesystem.logic.providers.EncryptionKeysProvider;
import com.dorvira.idlesystem.logic.utils.TextUtils;
import com.dorvira.idlesystem.setup.Setup;
import com.crashlytics.android.Crashlytics;
import com.franmontiel.localechanger.LocaleChanger;
import com.github.stkent.amplify.feedback.DefaultEmailFeedbackCollector;
import com.github.stkent.amplify.feedback.GooglePlayStoreFeedbackCollector;
import com.github.stkent.amplify.tracking.Amplify;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class UniverseApp extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, ICurrentActivityProvider {

    public static final String key = "YOUR_ENCRYPTION_KEY";
    public static final String salt = "YOUR_ENCRYPTION_SALT";
    /**
     * The first entry, en-US, also becomes defaultLocale, so its position matters.
     */
    public static final List<Locale> SUPPORTED_LOCALES = Arrays.asList(
            new Locale("en", "US"),
            new Locale("pl", "PL"),
            new Locale("tr"),
            new Locale("fr"),
            new Locale("de"),
            new Locale("ru"),
            new Locale("hu", "HU"),
            new Locale("pt"),
            new Locale("it"),
            new Locale("ba"),
            new Locale("es"),
            new Locale("cs"),
            new Locale("zh"),
            new Locale("uk"));
    public static final byte[] iv = new byte[16];
    public static boolean musicMuted = false;
    /**
     * Static fields initialize in textual order, so this must stay below SUPPORTED_LOCALES or
     * get() would run on a null list.
     */
    public static final Locale defaultLocale = SUPPORTED_LOCALES.get(0);
    /**
     * Only onActivityResumed assigns this and no other callback resets it, so it keeps the last
     * resumed activity.
     */
    private Activity currentActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        registerActivityLifecycleCallbacks(this);
        // The component has to exist before Setup.dependencyComponent reads it through
        // Injector.get().
        Injector.initialize(this);
        Setup.dependencyComponent = Injector.get();
        Setup.encryptionKeysProvider = new EncryptionKeysProvider(key, salt, iv);
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        LocaleChanger.initialize(getApplicationContext(), SUPPORTED_LOCALES);
        Logger.addLogAdapter(new AndroidLogAdapter());

        FirebaseApp.initializeApp(this);

        // Positive feedback goes to the app's Play Store listing and critical feedback to email.
        // The default rules apply, plus a 3-day cooldown after an update.
        Amplify.initSharedInstance(this)
                .setPositiveFeedbackCollectors(new GooglePlayStoreFeedbackCollector("com.dorvira.idleuniverse"))
                .setCriticalFeedbackCollectors(new DefaultEmailFeedbackCollector("feedback@mail.example"))
                .applyAllDefaultRules()
                .setLastUpdateTimeCooldownDays(3);
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // LocaleChanger was initialized in onCreate with the supported list and reapplies the
        // chosen locale here.
        LocaleChanger.onConfigurationChanged();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        // Runs on every resume.
        TextUtils.setupTranslator(Injector.get().resourceManager());
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
