/*
 * Lists universe parts as ElementTile cells for one level of the player's part tree. setData
 * stores the level key and builds the list: at the INITIAL level it collects the enabled top-level
 * parts of the player universe, otherwise it finds the part with that key by depth-first search
 * and shows its sub-parts. Every notifyDataSetChanged rebuilds the list from playerLogic before
 * the widget is told to redraw, so elementalLevel must be set through setData before any
 * notification.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dorvira.idlesystem.logic.common.IPlayerLogic;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.ui.controls.ElementTile;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import javax.inject.Inject;

public class ElementalAdapter extends BaseAdapter
{
    /**
     * Level key compared with elementalLevel to choose the top-level view instead of a tree
     * search.
     */
    public static String INITIAL = "";

    private Context context;
    public ArrayList<IUniversePart> dataSet;
    private String elementalLevel;

    @Inject
    IPlayerLogic playerLogic;

    @Override
    public void notifyDataSetChanged()
    {
        // Rebuilds dataSet first, so the redraw that follows reads the current parts rather than
        // the old list.
        mapEnabledElements();
        super.notifyDataSetChanged();
    }

    public ElementalAdapter(Context context)
    {
        this.context = context;

        Injector.get().inject(this);
    }

    @Override
    public int getCount()
    {
        // Reports 0 rows while dataSet is still null, which is the case after construction until
        // setData runs.
        return dataSet != null ? dataSet.size() : 0;
    }

    @Override
    public IUniversePart getItem(int position)
    {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    public String getElementalLevel()
    {
        return elementalLevel;
    }

    public void setData(String resourceSet)
    {
        // setData rebuilds the list but does not notify the widget; callers that need a redraw
        // call notifyDataSetChanged.
        elementalLevel = resourceSet;
        mapEnabledElements();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ElementTile element;
        if (convertView == null) {
            Logger.d("New element tile created");
            element = new ElementTile(context);
            // New tiles fill their grid cell in both directions.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            element.setLayoutParams(lp);
        } else {
            element = (ElementTile)convertView;
        }
        IUniversePart part = dataSet.get(position);
        element.showData(part);
        return element;
    }

    private void mapEnabledElements()
    {
        // Uses equals on elementalLevel, so it must not be null when this runs.
        if(elementalLevel.equals(INITIAL))
        {
            // A new list is built on each call, so only parts enabled at that moment appear at the
            // top level.
            dataSet = new ArrayList<>();
            for (IUniversePart part : playerLogic.getPlayerUniverse())
                if (part.getEnabled())
                    dataSet.add(part);
        }
        else
            dataSet = PartTreeHelpers.findDfs(playerLogic, elementalLevel).getSubParts();
    }
}
