/*
 * Runs MainActivity with its clock held and exercises the home grid of universe parts. Groups open
 * and close through taps, back and the up button. Built parts open a buy dialog, and quick buy
 * buys at once with the chosen amount. Each timeElapsed call pays income into the top panel and
 * changes tile alpha. Each test first calls startGame, which keeps the activity and player state
 * that the helpers use. The helpers read the grid again on every call because its items change as
 * groups open and close. In the numbers traced below, a quark costs 10, later prices grow by 1.15
 * each, and one quark earns one energy per tick.
 */
package com.dorvira.idleuniverse.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.res.Configuration;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idlesystem.ui.controls.SlimResourceView;
import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.views.GameTestBase;
import com.dorvira.idleuniverse.views.MainActivity;
import com.github.jinatonic.confetti.ConfettiView;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The part grid of the game screen, its buy dialog, quick buy and the tick that pays income. */
public class MainFragmentTest extends GameTestBase {
    /**
     * Set by startGame. Every helper below reads through it, so startGame must be the first call
     * in each test.
     */
    private MainActivity screen;
    private PlayerState player;

    private MainActivity startGame() {
        // get() gives the activity that the controller created. The player is taken from that
        // activity's playerLogic.
        screen = startMain(true).get();
        player = screen.playerLogic.getPlayer();
        return screen;
    }

    private GridView grid() {
        return screen.findViewById(R.id.elementalGrid);
    }

    private IUniversePart item(int position) {
        return (IUniversePart) grid().getAdapter().getItem(position);
    }

    private void tap(int position) {
        // Clicks the child view at that position as a user tap would. idle() then lets posted work
        // run, so the grid and any dialog are updated before the asserts.
        grid().performItemClick(grid().getChildAt(position), position, 0);
        idle();
    }

    private String energy() {
        // The long form of the energy amount, so tests compare it with plain digit strings.
        return player.getAmount("energy").toLongString();
    }

    private static String text(View holder, int id) {
        return ((TextView) holder.findViewById(id)).getText().toString();
    }

    @Test
    public void gridShowsEnabledPartsAndOpensGroups() {
        startGame();
        // A new game's grid holds only the cosmos group.
        assertEquals(1, grid().getAdapter().getCount());
        assertEquals("cosmos", item(0).getResourceSet());
        assertEquals("Cosmos", text(grid().getChildAt(0), R.id.tile_name));
        // A group is drawn whole and without a count, though nothing in it is affordable.
        assertEquals(1f, grid().getChildAt(0).getAlpha(), 0.001f);
        assertEquals(View.INVISIBLE, grid().getChildAt(0).findViewById(R.id.tile_count).getVisibility());

        // A built part enables its group, which joins the grid on the next universe change.
        player.getUniverse().get("nature").get("cell").setConstructed(true);
        // Setting the flag alone leaves the grid as it is; the grid changes only when the change
        // listeners are told.
        screen.universeLogic.informChangeListeners();
        idle();
        assertEquals(2, grid().getAdapter().getCount());
        assertEquals("nature", item(1).getResourceSet());

        tap(0);
        assertEquals(3, grid().getAdapter().getCount());
        assertEquals("quark", item(0).getResourceSet());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.navigation_up_button).getVisibility());
        // Back inside a group returns to the top level instead of finishing the activity, as
        // isFinishing() then confirms.
        screen.onBackPressed();
        idle();
        assertEquals(2, grid().getAdapter().getCount());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.navigation_up_button).getVisibility());
        assertFalse(screen.isFinishing());

        // After going back, position 1 is the nature group, which opens with the cell first.
        tap(1);
        assertEquals("cell", item(0).getResourceSet());
        screen.findViewById(R.id.navigation_up_button).performClick();
        idle();
        assertEquals("cosmos", item(0).getResourceSet());
    }

    @Test
    public void buildPartOpensTheBuyDialogWhoseBuyButtonBuys() {
        startGame();
        // Position 0 opens the cosmos group. Inside it, quark sits at 0 and atom at 1.
        tap(0);
        tap(1); // atom: not built yet, so no dialog
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment"));

        // Quark starts built, so tapping it shows the dialog under the tag NoticeDialogFragment.
        tap(0);
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("NoticeDialogFragment")).getDialog();
        View content = dialog.getWindow().getDecorView();
        assertEquals("Quark", text(content, R.id.element_name));
        assertEquals("0", text(content, R.id.element_count));
        assertEquals("1", text(content, R.id.buy_count));
        LinearLayout costs = dialog.findViewById(R.id.cost_holder);
        assertEquals(1, costs.getChildCount());
        assertEquals("10", ((SlimResourceView) costs.getChildAt(0)).getTotalAmount().getText().toString());
        assertTrue(dialog.findViewById(R.id.button_buy).isEnabled());

        dialog.findViewById(R.id.button_buy).performClick();
        idle();
        assertEquals(1, item(0).getCount());
        // The game starts with 20 energy and the first quark costs 10, leaving 10.
        assertEquals("10", energy());
        assertEquals("1", text(content, R.id.element_count));
        // The buy result text becomes visible once a buy succeeds.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.buy_result).getVisibility());
        assertEquals(screen.getString(R.string.bought), text(content, R.id.buy_result));
        // The next quark costs 12 (10 x 1.15, rounded): no longer affordable.
        assertEquals("12", ((SlimResourceView) costs.getChildAt(0)).getTotalAmount().getText().toString());
        assertFalse(dialog.findViewById(R.id.button_buy).isEnabled());

        // Two seconds of one quark: exactly the price, which buys.
        screen.universeLogic.timeElapsed();
        screen.universeLogic.timeElapsed();
        idle();
        assertTrue(dialog.findViewById(R.id.button_buy).isEnabled());
        dialog.findViewById(R.id.button_buy).performClick();
        idle();
        assertEquals(2, item(0).getCount());
        // 12 energy paid for the second quark, leaving none.
        assertEquals("0", energy());

        // The buy bar at x10: the increase shown is that of the 10 offered.
        screen.findViewById(R.id.button_ten).performClick();
        idle();
        assertEquals("10", text(content, R.id.buy_count));
        assertEquals("10", text(content, R.id.income_increase));
    }

    @Test
    public void quickBuyBuysAtOnceWithTheChosenAmount() {
        startGame();
        player.getAmount("energy").add(new Amount(0, 1)); // 1,020 energy
        tap(0);
        screen.findViewById(R.id.quick_buy_button).performClick();
        // The quick buy state sits in static Setup fields, so it carries over to whatever reads
        // them next.
        assertTrue(Setup.quickBuy);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.buy_configuration_background).getVisibility());

        int[] buttons = {R.id.button_ten, R.id.button_hundred, R.id.button_one, R.id.button_max};
        // The configuration code each radio button stores, in the same order as the buttons above.
        int[] codes = {865, 753, 456, 943};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            assertEquals(codes[i], Setup.buyGlobalCheckedConfiguration);
        }

        // Max: 19 quarks cost 882 (10 x (1.15^19 - 1) / 0.15); the 20th would need 1,024.
        tap(0);
        // With quick buy on, a tap buys directly and no dialog appears.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment"));
        assertEquals(19, item(0).getCount());
        // 1,020 minus the 882 spent leaves 138.
        assertEquals("138", energy());

        // Nothing affordable: nothing bought.
        tap(0);
        assertEquals(19, item(0).getCount());
        assertEquals("138", energy());

        // Quick buy off again: a tap opens the buy dialog.
        screen.findViewById(R.id.quick_buy_button).performClick();
        assertFalse(Setup.quickBuy);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.buy_configuration_background).getVisibility());
        tap(0);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment"));
    }

    @Test
    public void quickBuyConfettiShowTheResourcesOfThatBuy() throws ReflectiveOperationException {
        startGame();
        // The nature group is enabled by building cell and plant, with enough energy and life for
        // the three rounds of buying.
        IUniversePart nature = player.getUniverse().get("nature");
        nature.get("cell").setConstructed(true);
        nature.get("plant").setConstructed(true);
        player.addNewResource("life");
        player.getAmount("energy").add(new Amount(0, 0, 1));
        player.getAmount("life").add(new Amount(0, 0, 1));
        screen.universeLogic.informChangeListeners();
        idle();
        tap(1);
        screen.findViewById(R.id.quick_buy_button).performClick();
        // Reads the private energyBitmap of the current MainFragment reflectively, so confetti
        // bitmaps can be compared with it by identity.
        Object energyIcon = field(MainFragment.class, "energyBitmap", screen.getFlowr().getCurrentFragment());
        ViewGroup holder = screen.findViewById(R.id.animation_holder);

        // A cell costs energy alone; the plant bought before it costs energy and life.
        for (int round = 0; round < 3; round++) {
            tap(1);
            // A cell, read before the next layout ends its confetti.
            grid().performItemClick(grid().getChildAt(0), 0, 0);
            // The newest ConfettiView is the last child of the animation holder.
            List<?> confetti = (List<?>) field(ConfettiView.class, "confetti", holder.getChildAt(holder.getChildCount() - 1));
            // Each buy throws four confetti, all sharing the same energy bitmap instance, so no
            // life icon carries over from the plant bought just before.
            assertEquals(4, confetti.size());
            for (Object confetto : confetti) {
                assertSame(energyIcon, field(BitmapConfetto.class, "bitmap", confetto));
            }
            // Lets the layout end this round's confetti before the next round starts.
            idle();
        }
        // Three rounds bought one cell and one plant each.
        assertEquals(3, item(0).getCount());
        assertEquals(3, item(1).getCount());
    }

    @Test
    public void eachTickPaysIncomeIntoThePanelAndTiles() {
        startGame();
        // Opens cosmos, then taps quark to show its buy dialog.
        tap(0);
        tap(0);
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("NoticeDialogFragment"))
                .getDialog().findViewById(R.id.button_buy).performClick();
        idle();
        LinearLayout panel = screen.findViewById(R.id.top_panel_resources);
        SlimResourceView energyView = (SlimResourceView) panel.getChildAt(0);
        View quarkTile = grid().getChildAt(0);
        assertEquals("1", text(quarkTile, R.id.tile_count));
        // After one quark, 10 energy remain.
        assertEquals("10", energy());

        // One quark earns 1 energy a second; the next costs 12.
        screen.universeLogic.timeElapsed();
        idle();
        assertEquals("11", energy());
        assertEquals("11", energyView.getTotalAmount().getText().toString());
        // 11 energy is below the next quark's price of 12, so the tile is dimmed to 0.4. At 12
        // energy it is drawn fully again.
        assertEquals(0.4f, quarkTile.getAlpha(), 0.001f);
        screen.universeLogic.timeElapsed();
        idle();
        assertEquals("12", energyView.getTotalAmount().getText().toString());
        assertEquals(1f, quarkTile.getAlpha(), 0.001f);

        // A resource collected since the last tick gets its own row.
        player.addNewResource("life");
        screen.universeLogic.timeElapsed();
        idle();
        // The second row appears on the next tick, not when addNewResource is called.
        assertEquals(2, panel.getChildCount());
        assertEquals("life", ((SlimResourceView) panel.getChildAt(1)).getResourceSet());
    }

    @Test
    public void maxBuyDialogOffersWhatIsAffordableAndFollowsTheTicks() {
        // Set before startGame so the buy bar starts with max checked, as the first assert shows.
        Setup.buyGlobalCheckedConfiguration = 943;
        startGame();
        assertTrue(((RadioButton) screen.findViewById(R.id.button_max)).isChecked());
        player.getAmount("energy").add(new Amount(0, 1)); // 1,020 energy
        tap(0);
        tap(0);
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("NoticeDialogFragment")).getDialog();
        View content = dialog.getWindow().getDecorView();
        SlimResourceView cost = (SlimResourceView) ((LinearLayout) dialog.findViewById(R.id.cost_holder)).getChildAt(0);
        // With 1,020 energy, max offers 19 quarks, the same count quick buy reached.
        assertEquals("19", text(content, R.id.buy_count));
        // 10 x (1.15^19 - 1) / 0.15, rounded, is 882.
        assertEquals("882", cost.getTotalAmount().getText().toString());
        // One quark earns one energy a tick, so 19 quarks raise income by 19.
        assertEquals("19", text(content, R.id.income_increase));

        dialog.findViewById(R.id.button_buy).performClick();
        idle();
        assertEquals("19", text(content, R.id.element_count));
        // 1,020 minus 882 leaves 138.
        assertEquals("138", energy());
        // Nothing affordable: the price of the next one (10 x 1.15^19) and no buying.
        assertEquals("0", text(content, R.id.buy_count));
        assertEquals("142", cost.getTotalAmount().getText().toString());
        assertFalse(dialog.findViewById(R.id.button_buy).isEnabled());

        for (int second = 0; second < 4; second++) {
            screen.universeLogic.timeElapsed(); // 19 energy a second
        }
        idle();
        // 138 + 4 x 19 = 214, which covers one more quark at 142. Two would need about 305, so the
        // count offered becomes 1.
        assertEquals("214", energy());
        assertEquals("1", text(content, R.id.buy_count));
        assertTrue(dialog.findViewById(R.id.button_buy).isEnabled());
    }

    @Test
    public void landscapeGridHasFourColumns() {
        ActivityController<MainActivity> controller = startMain(true);
        // The portrait grid has three columns.
        assertEquals(3, ((GridView) controller.get().findViewById(R.id.elementalGrid)).getNumColumns());
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange recreates the activity, so the new instance is read from the
        // controller and its clock is held again.
        controller.configurationChange(landscape).visible();
        idle();
        screen = controller.get();
        holdTime(screen.universeLogic);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, screen.getOrientation());
        assertEquals(4, grid().getNumColumns());
    }
}
