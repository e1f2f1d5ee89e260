/*
 * Launch screen. After injection it installs the resource manager as the text translator and
 * copies the stored music-muted flag into UniverseApp.musicMuted. After 150 ms it opens
 * InstructionsActivity if the player has not yet been marked active, or MainActivity otherwise,
 * and then finishes itself.
 */
package com.dorvira.idleuniverse.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.logic.utils.TextUtils;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager;

import javax.inject.Inject;

public class SplashScreen extends Activity {

    /**
     * Delay in milliseconds before routing to the next screen.
     */
    private static int SPLASH_TIME_OUT = 150;

    @Inject
    IStateProvider stateProvider;

    @Inject
    UniverseResourceManager resourceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because stateProvider and resourceManager are used below;
        // setTheme precedes setContentView so the theme applies to the inflated layout.
        Injector.get().inject(this);
        setTheme(R.style.FullscreenTheme);
        setContentView(R.layout.activity_splash);
        TextUtils.setupTranslator(resourceManager);

        UniverseApp.musicMuted =  stateProvider.readMusicMuted();
        // InstructionsActivity sets player-active to true on skip or finish, so only launches
        // before that point land on the tutorial.
        final boolean initialStart = !stateProvider.readPlayerActive();

        // A Handler created without a Looper uses the current thread's, so the runnable runs on
        // the main thread after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //Go to instructions screen, since is initial start
                if (initialStart) {
                    Intent instructionsIntent = new Intent (SplashScreen.this, InstructionsActivity.class);
                    // NO_HISTORY removes InstructionsActivity from the back stack as soon as the
                    // user leaves it.
                    instructionsIntent.setFlags(instructionsIntent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(instructionsIntent);
                }
                //Go to main screen
                else {
                    startActivity(new Intent (SplashScreen.this, MainActivity.class));
                }
                // Finishing keeps Back from the next screen from returning to the splash screen.
                SplashScreen.this.finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
