/*
 * Drives MainActivity through GameTestBase and checks the shared injected objects, the tab bar
 * with the navigator back stack, and the back button and exit. It also covers state surviving
 * recreation, the atom and idle income dialogs, the income ad listener, saving on stop and the
 * mute button. Clicks are followed by main-looper idling, so fragment transactions and dialogs
 * have run before anything is asserted. The time-away tests move the player's save date back
 * because the clock they run on is real.
 */
package com.dorvira.idleuniverse.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.service.AdService;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idlesystem.ui.controls.SlimResourceView;
import com.dorvira.idlesystem.ui.modules.common.BackstackModel;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.application.UniverseApp;
import com.dorvira.idleuniverse.views.fragments.BlackHoleFragment;
import com.dorvira.idleuniverse.views.fragments.BonusesFragment;
import com.dorvira.idleuniverse.views.fragments.ConstructionsFragment;
import com.dorvira.idleuniverse.views.fragments.MainFragment;
import com.dorvira.idleuniverse.views.fragments.ScientistsListFragment;
import com.dorvira.idleuniverse.views.fragments.SettingsFragment;
import com.dorvira.idleuniverse.views.fragments.SummaryFragment;
import com.dorvira.idleuniverse.views.fragments.TopPanelFragment;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The game screen: its injection, tab navigation, start-up dialogs and music switch. */
public class MainActivityTest extends GameTestBase {
    /**
     * TABS, HIGHLIGHTS and SCREENS are parallel arrays: entry i of each is one tab's button, its
     * highlight view and the fragment it opens, so reordering one needs the same order in the
     * others.
     */
    private static final int[] TABS = {R.id.constructions_button, R.id.bonuses_button, R.id.summary_button,
            R.id.scientist_button, R.id.black_hole_button, R.id.grid_button};
    private static final int[] HIGHLIGHTS = {R.id.constructions_highltight, R.id.bonuses_highlight,
            R.id.summary_highlight, R.id.scientist_highlight, R.id.black_hole_highlight, R.id.grid_highlight};
    private static final Class<?>[] SCREENS = {ConstructionsFragment.class, BonusesFragment.class,
            SummaryFragment.class, ScientistsListFragment.class, BlackHoleFragment.class, MainFragment.class};

    private static void click(MainActivity screen, int id) {
        screen.findViewById(id).performClick();
        // The click's queued fragment work is done before the caller checks which screen is
        // current.
        idle();
    }

    private static Class<?> shown(MainActivity screen) {
        return screen.getFlowr().getCurrentFragment().getClass();
    }

    private static void assertBackShown(MainActivity screen, boolean shown) {
        // The back button and the settings panel trade places: with back shown it is VISIBLE and
        // the panel INVISIBLE, with back hidden it is GONE and the panel VISIBLE.
        assertEquals(shown ? View.VISIBLE : View.GONE, screen.findViewById(R.id.back_button).getVisibility());
        assertEquals(shown ? View.INVISIBLE : View.VISIBLE, screen.findViewById(R.id.settings_panel).getVisibility());
    }

    @Test
    public void screensGetTheAppSingletons() {
        MainActivity screen = startMain(true).get();
        MainFragment grid = (MainFragment) screen.getFlowr().getCurrentFragment();
        TopPanelFragment panel = (TopPanelFragment) screen.getSupportFragmentManager().findFragmentById(R.id.top_panel);

        // assertSame demands the very same instances, so the activity, its fragments, Setup's
        // component and the Injector all share one object graph.
        assertSame(screen.universeLogic, grid.universeExpansionLogic);
        assertSame(screen.universeLogic, panel.universeExpansionLogic);
        assertSame(screen.playerLogic, grid.playerLogic);
        assertSame(screen.playerLogic, Setup.dependencyComponent.getPlayerLogic());
        assertSame(screen.stateProvider, Injector.get().getStateProvider());
        assertNotNull(screen.adService);
        assertNotNull(screen.gameManager);
        assertNotNull(screen.restorationService);
        assertNotNull(screen.getGameManagerModule());
    }

    @Test
    public void tabsOpenTheirScreensAndMoveTheHighlight() {
        MainActivity screen = startMain(true).get();
        assertSame(MainFragment.class, shown(screen));
        // Goes through the tabs in array order, ending on the grid tab, and checks after each that
        // only that tab's highlight is visible.
        for (int tab = 0; tab < TABS.length; tab++) {
            click(screen, TABS[tab]);
            assertSame(SCREENS[tab], shown(screen));
            for (int other = 0; other < HIGHLIGHTS.length; other++) {
                assertEquals(other == tab ? View.VISIBLE : View.INVISIBLE,
                        screen.findViewById(HIGHLIGHTS[other]).getVisibility());
            }
            // A tab takes the place of the screen before it.
            assertEquals(1, screen.getNavigator().getBackstack().size());
            assertBackShown(screen, false);
        }
    }

    @Test
    public void leavingATabBeforeItsListLoadedIsSafe() {
        // The paused executor holds AsyncTask background work until runAll, so the test decides
        // when the tab's list is built.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        MainActivity screen = startMain(true).get();
        click(screen, R.id.constructions_button);
        background.runAll(); // the list is built; handing it to the screen is still queued
        // The tab is left while the list's hand-off is still queued on the main looper. The idle
        // that follows delivers it to a fragment no longer shown, and the test passes if that
        // throws nothing and the grid stays current.
        screen.findViewById(R.id.grid_button).performClick();
        idle();
        assertSame(MainFragment.class, shown(screen));
    }

    @Test
    public void settingsSwapInTheBackButtonThatReturns() {
        MainActivity screen = startMain(true).get();
        click(screen, R.id.settings_button);
        assertSame(SettingsFragment.class, shown(screen));
        assertBackShown(screen, true);
        // Opening the screen already shown adds nothing to go back through.
        click(screen, R.id.settings_button);
        // The two entries are the grid the screen started on and the settings screen.
        assertEquals(2, screen.getNavigator().getBackstack().size());

        click(screen, R.id.back_button);
        // Back pops settings and returns to the grid, and the back button gives way to the
        // settings panel again.
        assertSame(MainFragment.class, shown(screen));
        assertBackShown(screen, false);

        // With nothing to go back to, the first back press only arms the exit.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        // The second press, made after the exit was armed, finishes the activity.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backstackSurvivesRecreation() {
        ActivityController<MainActivity> controller = startMain(true);
        click(controller.get(), R.id.constructions_button);
        click(controller.get(), R.id.settings_button);

        // recreate destroys the activity and builds a new instance from its saved state, so
        // controller.get() now returns a different object.
        controller.recreate();
        idle();
        MainActivity screen = controller.get();
        // The new instance's logic gets its timer cancelled again, as startMain did for the first
        // screen.
        holdTime(screen.universeLogic);
        assertEquals(2, screen.getNavigator().getBackstack().size());
        BackstackModel first = screen.getNavigator().getBackstack().get(0);
        // The saved back stack keeps its order, with constructions first and settings on top.
        assertSame(ConstructionsFragment.class, first.target);
        assertSame(SettingsFragment.class, shown(screen));
        assertBackShown(screen, true);
        // startMain(true) marked the atom dialog as seen, so recreation does not bring it back.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("IdleAtomDialog"));

        click(screen, R.id.back_button);
        assertSame(ConstructionsFragment.class, shown(screen));
        assertBackShown(screen, false);
    }

    @Test
    public void atomDialogShowsUntilItHasBeenSeen() {
        // startMain(false) writes no preference, so the atom dialog appears on this first start.
        ActivityController<MainActivity> first = startMain(false);
        FragmentManager fragments = first.get().getSupportFragmentManager();
        DialogFragment atom = (DialogFragment) fragments.findFragmentByTag("IdleAtomDialog");
        assertTrue(atom.getDialog().isShowing());
        // A new player has earned nothing while away.
        assertNull(fragments.findFragmentByTag("IdleIncomeFragment"));

        atom.getDialog().findViewById(R.id.button_ok).performClick();
        idle();
        // The OK button leads to an outside VIEW intent rather than to a screen of this app.
        Intent store = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.dorvira.idleuniverseatom"));
        assertNull(fragments.findFragmentByTag("IdleAtomDialog"));

        first.pause().stop().destroy();
        // The test still wrote no preference, so the dialog staying away from this second screen
        // shows the first screen recorded it as seen.
        MainActivity again = startMain(false).get();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("IdleAtomDialog"));
    }

    @Test
    public void idleIncomeDialogShowsTheTimeAwayAndDoublesTheIncome() {
        PlayerState player = Injector.get().getPlayerLogic().getPlayer();
        IUniversePart quark = player.getUniverse().get("cosmos").get("quark");
        quark.buyPart(3);
        // calculateIncome turns the three bought quarks into an income of 3 energy a second, and
        // every later amount here is a multiple of that.
        player.calculateIncome();
        assertEquals("3", player.getIncome("energy").toLongString());
        // 3725 s is 1 h 2 m 5 s, which the dialog shows as "1h  2m  5s", with a space padding each
        // single-digit minute and second.
        player.setSaveDate(System.currentTimeMillis() - 3725_000L);

        MainActivity screen = startMain(true).get();
        DialogFragment income = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("IdleIncomeFragment");
        TextView away = income.getDialog().findViewById(R.id.away_time);
        // Real time passes while the screen starts: at least 3725 s away, shown as h, m and s.
        Matcher time = Pattern.compile("(\\d+)h ([ \\d]\\d)m ([ \\d]\\d)s").matcher(away.getText());
        assertTrue(away.getText().toString(), time.matches());
        // Each padded group is trimmed before parsing; the 120 s upper margin below allows for a
        // slow start.
        long seconds = Long.parseLong(time.group(1)) * 3600 + Long.parseLong(time.group(2).trim()) * 60
                + Long.parseLong(time.group(3).trim());
        assertTrue(seconds >= 3725 && seconds < 3725 + 120);
        LinearLayout rows = income.getDialog().findViewById(R.id.incomes_holder);
        assertEquals(1, rows.getChildCount());
        SlimResourceView row = (SlimResourceView) rows.getChildAt(0);
        assertEquals("energy", row.getResourceSet());
        // For the minimum of 3725 s the row shows 11,175; the grouping commas are removed before
        // comparing with 11175.
        String earned = String.valueOf(3 * seconds);
        assertEquals(earned, row.getTotalAmount().getText().toString().replace(",", ""));

        long before = player.getAmount("energy").toBigInteger().longValue();
        // startMain already credited the time away, so before doubling the energy is at least 20
        // plus 3 × seconds.
        assertTrue(before >= 20 + 3 * seconds);
        income.getDialog().findViewById(R.id.button_double).performClick();
        idle();
        // Doubling adds the same income once more, which for 3725 s is another 11175 on top of
        // before.
        assertEquals(before + 3 * seconds, player.getAmount("energy").toBigInteger().longValue());
        assertEquals(screen.getString(R.string.income_doubled), ShadowToast.getTextOfLatestToast());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("IdleIncomeFragment"));
    }

    @Test
    public void aScreenWaitingForTheIncomeAdIsDroppedOnceDestroyed() throws ReflectiveOperationException {
        ActivityController<MainActivity> controller = startMain(true);
        AdService ads = controller.get().adService;
        // The ad stand-in loads at once; this one has not loaded yet when the screen resumes.
        Field loaded = InterstitialAd.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        // The double-income ad is marked as not loaded, so the resumed screen has to wait for it
        // as a listener.
        loaded.set(ads.getDoubleIncomeAd(), false);
        // Pausing and resuming runs onResume again while the ad is not loaded, which registers the
        // screen with the ad service.
        controller.pause().resume();
        assertTrue(ads.getDoubleIncomeListeners().contains(controller.get()));

        controller.pause().stop().destroy();
        // Destroying the screen removes it from the listeners, so the ad service keeps no
        // destroyed activity.
        assertFalse(ads.getDoubleIncomeListeners().contains(controller.get()));
    }

    @Test
    public void stoppingSavesThePlayerAndReturningPaysTheTimeAway() {
        ActivityController<MainActivity> controller = startMain(true);
        PlayerState player = controller.get().playerLogic.getPlayer();
        player.getUniverse().get("cosmos").get("quark").buyPart(2);
        player.calculateIncome();
        controller.pause().stop();
        // Stopping wrote the state as text, and the quark entry with count 2 shows the purchase
        // above was included.
        assertTrue(Injector.get().getStateProvider().readSavedState().contains("\"quark\":{\"count\":2"));
        // The screen had only just started, so there was no time away to pay.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("IdleIncomeFragment"));

        // The clock is real: the time away is set on the save date.
        player.setSaveDate(player.getSaveDate() - 100_000L);
        // 100 s is 1 m 40 s. With the seconds that pass while resuming, the text starts with "0h
        // 1m 4" for anything from 40 to 49 s.
        controller.restart().start().resume();
        idle();
        DialogFragment income = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("IdleIncomeFragment");
        TextView away = income.getDialog().findViewById(R.id.away_time);
        assertTrue(away.getText().toString(), away.getText().toString().startsWith("0h  1m 4"));
    }

    @Test
    public void muteButtonTogglesSavesAndSwapsItsImage() {
        MainActivity screen = startMain(true).get();
        ImageButton mute = screen.findViewById(R.id.mute_button);
        // getCreatedFromResId tells which drawable resource the button's image was made from.
        assertEquals(R.drawable.sound, shadowOf(mute.getDrawable()).getCreatedFromResId());

        click(screen, R.id.mute_button);
        // The click updates both the static flag and the stored preference.
        assertTrue(UniverseApp.musicMuted);
        assertTrue(Injector.get().getStateProvider().readMusicMuted());
        assertEquals(R.drawable.mute, shadowOf(mute.getDrawable()).getCreatedFromResId());

        click(screen, R.id.mute_button);
        assertFalse(UniverseApp.musicMuted);
        assertFalse(Injector.get().getStateProvider().readMusicMuted());
        // A second click restores sound in the flag, the preference and the image.
        assertEquals(R.drawable.sound, shadowOf(mute.getDrawable()).getCreatedFromResId());
    }
}
