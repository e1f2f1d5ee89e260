/*
 * Launches SplashScreen and InstructionsActivity through GameTestBase and checks where each one
 * leads. afterSplash starts the splash, advances the main looper past its delay and returns the
 * intent the splash started. Whether that intent opens the instructions or the game depends on the
 * player-active flag in the state provider. The instructions test steps through the panels with
 * their buttons, then checks that finishing marks the player active and opens the game.
 */
package com.dorvira.idleuniverse.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.application.UniverseApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launch: splash routing and the instructions of a first start. */
public class StartTest extends GameTestBase {

    private Intent afterSplash() {
        SplashScreen splash = start(SplashScreen.class, null).get();
        // The splash window must carry FLAG_FULLSCREEN.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Nothing is started during setup, because the next screen waits for the delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 150 ms of looper time is enough for the delay to fire, and the splash finishes as it
        // starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartGoesToTheInstructionsAfterTheSplashDelay() {
        Intent next = afterSplash();
        assertEquals(InstructionsActivity.class.getName(), next.getComponent().getClassName());
        // NO_HISTORY keeps the instructions out of the activity stack once the user leaves them.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
    }

    @Test
    public void returningPlayerGoesToTheGameWithTheSavedMuteState() {
        IStateProvider state = Injector.get().getStateProvider();
        // A saved active player sends the splash to the game. The saved mute state is copied into
        // the static flag, which the base resets to false before each test.
        state.savePlayerActive(true);
        state.saveMusicMuted(true);
        Intent next = afterSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UniverseApp.musicMuted);
    }

    @Test
    public void instructionsStepThroughTheirPanelsAndFinishIntoTheGame() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstructionsActivity.class)
                .putExtra("showWelcome", false);
        InstructionsActivity screen = start(InstructionsActivity.class, intent).get();
        assertEquals(View.GONE, screen.findViewById(R.id.welcome_text).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.instructions1).getVisibility());

        // Each button hides the current panel and shows the next one.
        screen.findViewById(R.id.next_instruction).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.instructions1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.instructions2).getVisibility());
        screen.findViewById(R.id.final_instruction).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.instructions2).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.instructions3).getVisibility());

        IStateProvider state = Injector.get().getStateProvider();
        // The flag stays false until finish is pressed, so finishing is what marks the player
        // active.
        assertFalse(state.readPlayerActive());
        screen.findViewById(R.id.finish_button).performClick();
        assertTrue(state.readPlayerActive());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of starting a second
        // one.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }
}
