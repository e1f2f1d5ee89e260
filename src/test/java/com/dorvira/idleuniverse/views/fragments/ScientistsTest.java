/*
 * Checks the scientists tab, a RecyclerView of ScientistViewHolder rows. Scientists whose
 * requirements are met come first. Marking one applies its bonus and moves it into the applied
 * group, where it gains a details button. Locked scientists are capped at four and hide their mark
 * button. Rows are read through list(), which lays the list out at a fixed size on every call so
 * each holder exists before it is queried.
 */
package com.dorvira.idleuniverse.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvira.idleuniverse.R;
import com.dorvira.idleuniverse.model.ScientistModel;
import com.dorvira.idleuniverse.ui.adapters.viewholders.ScientistViewHolder;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ScientistsTest extends ScreenTestBase {

    private RecyclerView list() {
        RecyclerView list = find(R.id.scientists_list);
        // Measuring and laying out by hand at an exact tall size binds every row, so
        // findViewHolderForAdapterPosition finds a holder for each position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getItemCount(); i++)
            names.add(((TextView) row(i).findViewById(R.id.scientist_name)).getText().toString());
        return names;
    }

    private List<String> names(int... ids) {
        List<String> names = new ArrayList<>();
        for (int id : ids)
            names.add(activity.getString(id));
        return names;
    }

    @Test
    public void theTabListsAvailableScientistsBeforeLockedOnes() {
        // These counts meet the requirements behind the order below. The last test shows the
        // different order of a new game.
        part("star").setCount(10);
        for (String name : new String[] {"cell", "plant", "animal"})
            part(name).setCount(1);
        assertTrue(openTab(R.id.scientist_button) instanceof ScientistsListFragment);

        assertEquals(names(R.string.newton, R.string.darwin, R.string.curie, R.string.tesla, R.string.einstein), shownNames());
    }

    @Test
    public void markingAnAvailableScientistAppliesItsBonusAndMovesItToTheAppliedGroup() {
        part("star").setCount(10);
        for (String name : new String[] {"cell", "plant", "animal"})
            part(name).setCount(1);
        openTab(R.id.scientist_button);

        row(0).findViewById(R.id.mark_button).performClick();
        idle();

        // Marking newton multiplies quark by 1.5 and records newton among the applied bonuses.
        assertEquals(1.5, part("quark").getMultiplier(), 1e-9);
        assertTrue(player().getAppliedBonuses().contains("newton"));
        // Applied scientists are listed after the available ones, so newton drops behind darwin.
        assertEquals(names(R.string.darwin, R.string.newton, R.string.curie, R.string.tesla, R.string.einstein), shownNames());
    }

    @Test
    public void theDetailsButtonOfAnAppliedScientistOpensItsPage() {
        part("star").setCount(10);
        // Ten stars are enough to put newton at row 0. Once marked, the applied row shows a
        // details button.
        openTab(R.id.scientist_button);
        row(0).findViewById(R.id.mark_button).performClick();
        idle();
        View details = row(0).findViewById(R.id.show_details_button);
        assertEquals(View.VISIBLE, details.getVisibility());

        details.performClick();
        idle();

        assertTrue(current() instanceof ScientistFragment);
        // The details page receives the scientist name in its target argument.
        assertEquals("newton", current().getArguments().getString("target"));
        assertEquals(activity.getString(R.string.newton), ((TextView) find(R.id.scientist_name)).getText().toString());
        // The page shows the scientist's name and long description from resources.
        assertEquals(activity.getString(R.string.newton_long), ((TextView) find(R.id.description_text)).getText().toString());
    }

    @Test
    public void lockedScientistsAreCappedAtFourAndCannotBeMarked() {
        // A new game: nothing meets a requirement, darwin's "every nature part enabled" (-1) neither.
        openTab(R.id.scientist_button);

        assertEquals(names(R.string.newton, R.string.curie, R.string.darwin, R.string.tesla), shownNames());
        for (int i = 0; i < 4; i++)
            assertEquals(shownNames().get(i), View.INVISIBLE, row(i).findViewById(R.id.mark_button).getVisibility());

        // A recycled row bound to a scientist with no requirements drops the previous ones.
        ScientistViewHolder holder = (ScientistViewHolder) list().findViewHolderForAdapterPosition(0);
        ViewGroup requirements = holder.itemView.findViewById(R.id.requirements_list);
        // The row at position 0 shows one requirement before it is rebound.
        assertEquals(1, requirements.getChildCount());
        // bind reuses the holder's views, so it clears the previous scientist's requirement rows.
        // A scientist with no requirements also shows the mark button.
        holder.bind(new ScientistModel("curie", null, null));
        assertEquals(0, requirements.getChildCount());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.mark_button).getVisibility());
    }
}
