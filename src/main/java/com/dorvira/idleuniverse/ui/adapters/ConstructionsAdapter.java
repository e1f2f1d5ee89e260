/*
 * Feeds construction schemas from UniverseConstructionLogic into a list widget, one
 * ConstructionView per row. The same displayCount is used both to ask the logic for schemas and to
 * cap how many rows the widget sees. The constructor injects the logic and loads the list;
 * updateDataset reloads it and notifies the widget.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvira.idlesystem.domain.construction.ConstructionSchema;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.logic.UniverseConstructionLogic;
import com.dorvira.idleuniverse.ui.controls.ConstructionView;

import java.util.ArrayList;

import javax.inject.Inject;

public class ConstructionsAdapter extends BaseAdapter
{
    private Context context;
    public ArrayList<ConstructionSchema> dataSet;
    /**
     * Row limit shared by the load calls and getCount; changing it changes both the request and
     * the cap.
     */
    private int displayCount = 7;

    @Inject
    UniverseConstructionLogic constructionLogic;

    public ConstructionsAdapter(Context context)
    {
        this.context = context;
        // Must precede the load below, since constructionLogic is filled only by injection.
        Injector.get().inject(this);

        dataSet = constructionLogic.getConstructionSchemas( displayCount);
    }

    public void updateDataset()
    {
        dataSet = constructionLogic.getConstructionSchemas( displayCount);
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // Caps the row count at displayCount: 9 schemas show 7 rows, 4 schemas show 4.
        return dataSet.size() < displayCount ? dataSet.size() : displayCount;
    }

    @Override
    public ConstructionSchema getItem(int position)
    {
        // Returns null for a null list or a position past the end, whereas getView indexes the
        // list directly.
        return dataSet != null && position < dataSet.size() ? dataSet.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ConstructionView element;
        if (convertView == null) {
            element = new ConstructionView(context);
        } else {
            // The unchecked cast holds because this adapter only creates ConstructionView rows.
            element = (ConstructionView)convertView;
        }
        ConstructionSchema construction = dataSet.get(position);
        element.showData(construction);
        return element;
    }
}
