/*
 * Base for the screen tests. Before each test it resets static settings that would otherwise carry
 * over between tests in one JVM. start launches an activity and records its controller, and after
 * each test every recorded screen not yet destroyed is paused, stopped and destroyed. startMain
 * also sets the seen-dialog preference when asked, and it cancels the universe timer so amounts
 * change only when a test drives them.
 */
package com.dorvira.idleuniverse.views;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorvira.idlesystem.logic.IdleExpansionLogic;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic;
import com.dorvira.idleuniverse.ui.adapters.ElementalAdapter;
import com.dorvira.idleuniverse.views.fragments.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Starts the game's screens in the app Robolectric builds from the manifest (UniverseApp with its
 * Dagger component), resets the game's static settings and destroys every screen afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * Holds every controller made through start, in start order; the After step walks this list to
     * end each lifecycle.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void resetGlobals() {
        // Static fields keep their values between tests run in one JVM, so each test starts from
        // the same settings.
        Setup.quickBuy = false;
        Setup.buyGlobalCheckedConfiguration = 456;
        MainFragment.Companion.setLastOpenedCategory(ElementalAdapter.INITIAL);
        UniverseApp.musicMuted = false;
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : controllers) {
            // Tests that destroy a screen themselves leave it in the list, and this check keeps it
            // from being destroyed a second time.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    protected <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        controller.setup();
        // Runs the work setup posted to the main looper, such as fragment transactions and
        // dialogs, before the test looks at the screen.
        idle();
        return controller;
    }

    /** MainActivity as a returning player sees it; the atom dialog only when not seen yet. */
    protected ActivityController<MainActivity> startMain(boolean atomDialogSeen) {
        if (atomDialogSeen) {
            // commit writes synchronously, so the flag is stored before MainActivity is created.
            RuntimeEnvironment.getApplication()
                    .getSharedPreferences(UniverseExpansionLogic.Companion.getSharedPreferencesName(), 0)
                    .edit().putBoolean("idleAtomNotify", false).commit();
        }
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        // Runs after start, so the timer cancelled is the one the started screen is using.
        holdTime(controller.get().universeLogic);
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Cancels the universe's 1 s timer thread, so only the ticks a test drives (timeElapsed, as
     * UniverseTime calls it) change the amounts. It restarts when its last listener leaves.
     */
    protected static void holdTime(UniverseExpansionLogic logic) {
        try {
            // getDeclaredField sees only fields declared on the named class, so the lookup goes
            // through IdleExpansionLogic rather than through the subclass.
            Timer timer = (Timer) field(IdleExpansionLogic.class, "universeTime", logic);
            // A null timer means none is running, so there is nothing to cancel.
            if (timer != null) {
                timer.cancel();
            }
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as a renamed field, fails the test instead of leaving
            // the timer running.
            throw new AssertionError(e);
        }
    }

    /** A private field's value, read by reflection. */
    protected static Object field(Class<?> type, String name, Object of) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        // setAccessible lifts the private access check so that get can read the value.
        field.setAccessible(true);
        return field.get(of);
    }
}
