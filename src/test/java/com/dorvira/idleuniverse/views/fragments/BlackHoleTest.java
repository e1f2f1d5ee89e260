/*
 * Opens the black hole tab through ScreenTestBase with 100000 quarks and checks the collapse
 * dialog both ways. Confirming replaces the PlayerState with a new one that has no quarks, one
 * more score point and the multiplier the tab offered. The reset animation then returns to the
 * grid. Cancelling leaves the same player, parts and multiplier 1.0, and the tab stays current.
 */
package com.dorvira.idleuniverse.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idleuniverse.R;

import org.junit.Test;

import java.time.Duration;

public class BlackHoleTest extends ScreenTestBase {

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    @Test
    public void collapsingStartsAFreshUniverseWithTheNewMultiplier() {
        PlayerState old = player();
        part("quark").setCount(100000); // a mass of 1,000,000: 10 + 1 + 10 * 1 / 50
        assertTrue(openTab(R.id.black_hole_button) instanceof BlackHoleFragment);
        // The expected values are built with String.format, so they follow the default locale's
        // decimal separator, giving 1.00 and 11.20 here.
        assertEquals(String.format("%.2f", 1.0), text(R.id.current_multiplier));
        assertEquals(String.format("%.2f", 11.2), text(R.id.new_multiplier));

        find(R.id.collapse_button).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CollapseUniverseDialog");
        View resetImage = activity.findViewById(R.id.black_hole_reset_image);
        // The reset animation is already attached when the OK click returns, before idling runs
        // the rest of the collapse.
        dialog.getDialog().findViewById(R.id.button_ok).performClick();
        assertNotNull(resetImage.getAnimation());
        idle();

        // A new PlayerState object takes the old one's place rather than the old one being
        // cleared.
        assertNotSame(old, player());
        assertEquals(0, part("quark").getCount());
        // The score rises by exactly one, and the new multiplier equals the 11.2 shown before
        // confirming.
        assertEquals(old.getScore() + 1, player().getScore());
        assertEquals(11.2, player().getGlobalUniverseMultiplier(), 1e-9);
        assertFalse(dialog.isAdded());
        // The reset animation goes home as it starts and hides the black hole again at its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(current() instanceof MainFragment);
        assertEquals(View.INVISIBLE, resetImage.getVisibility());
    }

    @Test
    public void cancellingTheCollapseKeepsTheUniverse() {
        PlayerState old = player();
        part("quark").setCount(100000);
        openTab(R.id.black_hole_button);
        find(R.id.collapse_button).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CollapseUniverseDialog");

        dialog.getDialog().findViewById(R.id.button_cancel).performClick();
        idle();

        assertFalse(dialog.isAdded());
        assertSame(old, player());
        assertEquals(100000, part("quark").getCount());
        // The multiplier is still 1.0, the value the tab showed as current.
        assertEquals(1.0, player().getGlobalUniverseMultiplier(), 0);
        assertTrue(current() instanceof BlackHoleFragment);
    }
}
