/*
 * Checks the summary tab through the screen test base: each test sets part, player or warp state,
 * opens the tab with its button, then reads or taps its views and calls idle before checking what
 * a tap led to. The first test also lays out and draws the universe view into a bitmap and scans
 * the pixels for two dot colours. The warp tests read the multiplier back from the universe's warp
 * model and read views from the whole window. The leaderboard test follows a sign-in from the
 * first tap to the boards that open.
 */
package com.dorvira.idleuniverse.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvira.idlesystem.domain.core.parts.WarpModel;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.ui.controls.ResourceView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class SummaryTest extends ScreenTestBase {

    /**
     * Casts to TextView, so an id that names another kind of view fails with ClassCastException.
     * Because it takes any root, the same helper serves the fragment view, a single grid tile and
     * the window's decor view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Looks for an exact ARGB match. parseColor of a six-digit code gives full alpha, so one
     * opaque pixel of that colour is enough, while a blended or translucent edge pixel does not
     * count. For the 400 by 400 bitmap the scan copies 160,000 pixels.
     */
    private static boolean drawsColor(Bitmap bitmap, String color) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            if (pixel == Color.parseColor(color)) return true;
        }
        return false;
    }

    /**
     * Native graphics mode makes draw paint real pixels into the bitmap. Robolectric's legacy mode
     * does not render, so both colour checks below would fail without it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheMassAndOneTilePerCollectedResource() {
        part("quark").setCount(10);
        part("cell").setCount(2);
        player().addNewResource("life");
        assertTrue(openTab(R.id.summary_button) instanceof SummaryFragment);

        // Checked to be non-zero first, so the text check below cannot pass on a default zero
        // mass.
        assertNotEquals(0, player().getPlayerUniverseMass());
        assertEquals(Long.toString(player().getPlayerUniverseMass()), text(current().getView(), R.id.player_mass_score));
        GridView grid = find(R.id.resources_grid);
        // Two tiles, with life at position 1; a change in what the adapter counts or in its order
        // breaks these checks.
        assertEquals(2, grid.getAdapter().getCount());
        // A null convert view makes the adapter build a fresh tile rather than reuse one.
        View tile = grid.getAdapter().getView(1, null, grid);
        assertTrue(tile instanceof ResourceView);
        assertEquals(activity.getString(R.string.life), text(tile, R.id.resource_title));

        // The universe view draws the bought parts of both groups: an energy dot and a life dot.
        View universe = find(R.id.universe_poor_visualisation);
        // Laid out by hand to the bitmap's 400 by 400, so the drawing covers exactly the area that
        // drawsColor scans.
        universe.layout(0, 0, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        universe.draw(new Canvas(bitmap));
        assertTrue(drawsColor(bitmap, "#FFD54F"));
        assertTrue(drawsColor(bitmap, "#81C784"));
    }

    @Test
    public void theSpeedupButtonWarpsTime() {
        part("quark").setCount(10);
        // Ten quarks and a fresh income calculation are the state under which the button must
        // start enabled.
        player().calculateIncome();
        openTab(R.id.summary_button);
        View speedup = find(R.id.speedup_button);
        assertTrue(speedup.isEnabled());

        speedup.performClick();
        idle();

        assertEquals(2.0, player().getUniverse().getWarpModel().getMultiplier(), 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_warp_layout).getVisibility());
        // Searched from the window's decor view because these warp views are found through the
        // activity rather than inside the fragment's view.
        assertEquals("0:30:00", text(activity.getWindow().getDecorView(), R.id.remaining_global_warp));
        assertEquals("x2", text(activity.getWindow().getDecorView(), R.id.warp_multiplier));
        GridView grid = find(R.id.resources_grid);
        // Tile 0's income text must end in " x" once the warp is running.
        assertTrue(text(grid.getAdapter().getView(0, null, grid), R.id.resource_income).endsWith(" x"));
    }

    @Test
    public void aFullWarpDisablesTheSpeedupButton() {
        // A warp with multiplier 2.0 is set before the tab opens, and it must leave the button
        // disabled when the tab first shows.
        player().getUniverse().setWarpModel(new WarpModel(2.0, 14400));
        openTab(R.id.summary_button);
        assertFalse(find(R.id.speedup_button).isEnabled());
    }

    @Test
    public void theLeaderboardSignsInAndOpensTheBestScores() {
        player().setSavedScore(3);
        // With a multiplier of 2.5, the multiplier field below reads 3.
        player().getUniverse().applyAmountMultiplier(2.5);
        openTab(R.id.summary_button);
        find(R.id.leaderboard_button).performClick();
        idle();

        assertTrue(current() instanceof LeaderboardFragment);
        assertEquals("3", text(current().getView(), R.id.your_score));
        assertEquals("3", text(current().getView(), R.id.your_hole_multiply));
        // This first tap comes while signed out; by the time idle returns, the board has been
        // opened with the saved score 3.
        find(R.id.global_best).performClick();
        idle();
        assertEquals("Player: 3", openedGamesRow());
        // Signed in now, so the next tap opens its board at once; the multiplier goes in hundredths.
        find(R.id.global_best_multiplier).performClick();
        idle();
        assertEquals("Player: 250", openedGamesRow());
        // The tap made while signed out is not replayed by a later connection.
        activity.googleModuleConnect(false);
        idle();
        // Null means no further activity is queued to start for a result after the reconnect.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
