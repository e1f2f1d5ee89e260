/*
 * Feeds bonus models from IdleBonusLogic into a list widget, one BonusView per row. The
 * constructor injects bonusLogic and loads the first list, updateDataset swaps in a fresh list and
 * tells the widget to redraw, and getView fills a new or recycled BonusView from the current list.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel;
import com.dorvira.idlesystem.logic.IdleBonusLogic;
import com.dorvira.idleuniverse.application.Injector;
import com.dorvira.idleuniverse.ui.controls.BonusView;

import java.util.ArrayList;

import javax.inject.Inject;

public class BonusesAdapter extends BaseAdapter
{
    private Context context;
    public ArrayList<BonusSchemaModel> dataSet;

    @Inject
    IdleBonusLogic bonusLogic;

    public BonusesAdapter(Context context)
    {
        this.context = context;

        // Must run before the next line, because bonusLogic is only set by injection and would
        // otherwise be null.
        Injector.get().inject(this);

        dataSet = bonusLogic.getBonusModels();
    }

    public void updateDataset()
    {
        // The list is replaced rather than edited in place, then the notify call makes the widget
        // ask for count and views again.
        dataSet = bonusLogic.softGetBonusModels();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Shows at most 10 rows: with 14 models the count is 10, with 3 it is 3.
        return dataSet.size() < 10 ? dataSet.size() : 10;
    }

    @Override
    public BonusSchemaModel getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BonusView element;
        // A recycled view is cast without a check, which holds because this adapter only ever
        // creates BonusView rows.
        if (convertView == null) {
            element = new BonusView(context);
        } else {
            element = (BonusView)convertView;
        }
        BonusSchemaModel bonus = dataSet.get(position);
        element.showData(bonus);
        return element;
    }
}
