/*
 * Shows each locale in UniverseApp.SUPPORTED_LOCALES as a padded text row naming its language.
 * Count, item and view all read that same list by position, so its order is the row order.
 */
package com.dorvira.idleuniverse.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvira.idlesystem.ui.utils.SizeConverters;
import com.dorvira.idleuniverse.application.UniverseApp;

import java.util.Locale;

public class LocaleAdapter extends BaseAdapter
{
    private Context context;

    public LocaleAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count follows the shared list's current size on each call.
        return UniverseApp.SUPPORTED_LOCALES.size();
    }

    @Override
    public Locale getItem(int position) {
        return UniverseApp.SUPPORTED_LOCALES.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView element;
        if (convertView == null) {
            // Only newly created rows get layout params and padding; a recycled TextView keeps the
            // ones set when it was built.
            convertView = new TextView(context);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(lp);
            // The padding is given in dp and converted to pixels, 10 dp top and bottom and 15 dp
            // left and right, so it keeps the same physical size across screen densities.
            int verticalPadding = SizeConverters.convertDpToPixel(10, context);
            int horizontalPadding = SizeConverters.convertDpToPixel(15, context);
            convertView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
        element = (TextView) convertView;
        // Locale.getDisplayLanguage() names the language in the device's default locale, so the
        // labels change with the current system language.
        element.setText(UniverseApp.SUPPORTED_LOCALES.get(position).getDisplayLanguage());
        return convertView;
    }
}
