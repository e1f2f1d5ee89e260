/*
 * Base class for the tab screen tests. startGame runs before each test and sets controller and
 * activity, which every helper relies on. Player and parts are read through Injector, so they are
 * the live objects the screens show. openTab, find and tapRow act on the fragment that Flowr holds
 * as current. openedGamesRow follows the game into the GamesActivity it started, reads it and
 * returns to the game.
 */
package com.dorvira.idleuniverse.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.views.GameTestBase;
import com.dorvira.idleuniverse.views.MainActivity;
import com.google.android.gms.games.GamesActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.math.BigInteger;

/**
 * MainActivity of a returning player, its clock held; screens are opened through the tab bar as
 * the player does. AsyncTasks run their background part at once, so idle() finishes them.
 */
public abstract class ScreenTestBase extends GameTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startGame() {
        // AsyncTask work runs on the calling thread. This is set before the activity starts so its
        // first tasks also run inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = startMain(true);
        activity = controller.get();
    }

    protected PlayerState player() {
        return Injector.get().getPlayerLogic().getPlayer();
    }

    protected IUniversePart part(String resourceSet) {
        // A depth-first search of the part tree for the part with this resource set.
        return PartTreeHelpers.findDfs(Injector.get().getPlayerLogic(), resourceSet);
    }

    protected void setEnergy(long value) {
        Amount energy = player().getAmount("energy");
        // Zeroes the amount by subtracting a copy of it, then adds the value. The player's own
        // Amount object is worked on rather than a new one.
        energy.minus(energy.copy()).add(Amount.fromBigInteger(BigInteger.valueOf(value)));
    }

    /** Taps a button of the tab bar (ids are looked up there: a screen may reuse them). */
    protected Fragment openTab(int buttonId) {
        activity.findViewById(R.id.tab_bar).findViewById(buttonId).performClick();
        idle();
        // Returns whatever fragment is current after the tap, so callers can check which screen
        // opened.
        return current();
    }

    protected Fragment current() {
        return (Fragment) activity.getFlowr().getCurrentFragment();
    }

    protected <T extends View> T find(int id) {
        // Looks only inside the current fragment's view, so ids that also exist elsewhere in the
        // activity are not mixed up.
        return current().getView().findViewById(id);
    }

    /** Taps the row at this position as the user does: the adapter's view for it. */
    protected static void tapRow(ListView list, int position) {
        // Asks the adapter for a fresh view instead of a laid-out child, so a row can be tapped
        // even when it has not been drawn.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, 0);
        idle();
    }

    /** The first row of the GamesActivity the game just started, read as the player sees it. */
    protected String openedGamesRow() {
        // Takes the intent the activity started for a result and checks that it targets
        // GamesActivity.
        Intent board = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GamesActivity.class.getName(), board.getComponent().getClassName());
        ActivityController<GamesActivity> games = Robolectric.buildActivity(GamesActivity.class, board).setup();
        ViewGroup content = (ViewGroup) ((ViewGroup) games.get().findViewById(android.R.id.content)).getChildAt(0);
        // The list is the second child of the content root; the text of its first item is the row.
        String row = ((ListView) content.getChildAt(1)).getAdapter().getItem(0).toString();
        // Back to the game, as when the player leaves the board.
        games.pause().stop().destroy();
        // Pausing and resuming the game matches the player's return from the board.
        controller.pause().resume();
        return row;
    }
}
