/*
 * Checks the constructions tab. Tapping a schema row builds it when requirements and energy allow;
 * otherwise a toast says why and nothing changes. A built schema drops out of the list and the
 * next one moves to the top. Building the cell brings the nature group to the home grid. When
 * every schema is built, the list is hidden and the collapse panel leads to the black hole screen.
 */
package com.dorvira.idleuniverse.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.dorvira.idlesystem.domain.construction.ConstructionSchema;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idleuniverse.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ConstructionsFragmentTest extends ScreenTestBase {

    private ListView list() {
        return find(R.id.constructions_list);
    }

    /**
     * Rows hold ConstructionSchema items, and the resource set a schema builds names the row.
     */
    private String resultAt(int position) {
        return ((ConstructionSchema) list().getAdapter().getItem(position)).getResultResourceSet();
    }

    @Test
    public void tappingAnAffordableConstructionBuildsItAndUpdatesTheList() {
        part("quark").setCount(10);
        // 1000 energy covers the atom's cost of 100, which leaves the 900 checked after the build.
        setEnergy(1000);
        assertTrue(openTab(R.id.constructions_button) instanceof ConstructionsFragment);
        // Eight schemas are open (cosmos and quark start built); the list shows at most seven.
        assertEquals(7, list().getAdapter().getCount() - list().getFooterViewsCount());
        assertEquals("atom", resultAt(0));

        tapRow(list(), 0);

        assertEquals(activity.getString(R.string.bought_body), ShadowToast.getTextOfLatestToast());
        assertTrue(part("atom").getConstructed());
        assertEquals("star", resultAt(0));
        assertEquals("900", player().getAmount("energy").toLongString());
        // The list carries one footer view, which is why the row count above subtracts the
        // footers.
        assertEquals(1, list().getFooterViewsCount());
    }

    @Test
    public void buildingTheCellBringsNatureToTheHomeGrid() {
        // Atom and star are marked built, and ten stars are held, so the cell comes first in the
        // list and 15000 energy pays for it.
        part("atom").setConstructed(true);
        part("star").setConstructed(true);
        part("star").setCount(10);
        setEnergy(15000);
        openTab(R.id.constructions_button);
        assertEquals("cell", resultAt(0));
        tapRow(list(), 0);

        openTab(R.id.grid_button);
        GridView grid = find(R.id.elementalGrid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("nature", ((IUniversePart) grid.getAdapter().getItem(1)).getResourceSet());
        // Position 1 is the nature group. Tapping it opens the group, whose first item is the cell
        // just built.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        idle();
        IUniversePart cell = (IUniversePart) grid.getAdapter().getItem(0);
        assertEquals("cell", cell.getResourceSet());
        assertTrue(cell.getConstructed());
    }

    @Test
    public void unmetRequirementsAndMissingEnergyAreToldAndBuildNothing() {
        part("quark").setCount(10);
        setEnergy(50);
        openTab(R.id.constructions_button);

        tapRow(list(), 1); // star needs ten atoms
        assertEquals(activity.getString(R.string.missing_requirements_body), ShadowToast.getTextOfLatestToast());
        tapRow(list(), 0); // atom costs 100 energy
        assertEquals(activity.getString(R.string.not_enough_energy_body), ShadowToast.getTextOfLatestToast());

        // Neither failed tap built anything, and the list still starts with the atom.
        assertFalse(part("star").getConstructed());
        assertFalse(part("atom").getConstructed());
        assertEquals("atom", resultAt(0));
    }

    @Test
    public void withNothingLeftToBuildTheCollapsePanelLeadsToTheBlackHole() {
        // Every schema result is marked built, so the list has nothing left to offer.
        for (String name : new String[] {"atom", "star", "cell", "plant", "animal", "tool", "city", "rocket"})
            part(name).setConstructed(true);
        openTab(R.id.constructions_button);

        assertEquals(View.VISIBLE, find(R.id.collapse_universe).getVisibility());
        assertEquals(View.GONE, list().getVisibility());

        find(R.id.black_hole_button).performClick();
        idle();
        assertTrue(current() instanceof BlackHoleFragment);
    }
}
