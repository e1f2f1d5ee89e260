// Stand-in for co.ceryle.fitgridview's FitGridView (not served): a GridView whose rows share its
// height, so every item fits without scrolling.
package co.ceryle.fitgridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

public class FitGridView extends GridView {
    private FitAdapter fitAdapter;

    public FitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        fitAdapter = adapter == null ? null : new FitAdapter(adapter);
        super.setAdapter(fitAdapter);
    }

    /** Lays the items out again, e.g. after numColumns changed. */
    public void update() {
        if (fitAdapter != null) {
            fitAdapter.notifyDataSetChanged();
        }
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::update);
    }

    /** Hands out the caller's items, each as tall as a row; 0 (left as is) while the grid has no height. */
    private class FitAdapter extends BaseAdapter {
        private final ListAdapter items;

        FitAdapter(ListAdapter items) { this.items = items; }
        @Override public int getCount() { return items.getCount(); }
        @Override public Object getItem(int position) { return items.getItem(position); }
        @Override public long getItemId(int position) { return items.getItemId(position); }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = items.getView(position, convertView, parent);
            int columns = Math.max(1, getNumColumns());
            int rows = Math.max(1, (getCount() + columns - 1) / columns);
            int height = (getHeight() - getPaddingTop() - getPaddingBottom() - (rows - 1) * getVerticalSpacing()) / rows;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (height > 0 && (params == null || params.height != height)) {
                if (params == null) {
                    params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                }
                params.height = height;
                view.setLayoutParams(params);
            }
            return view;
        }

        // The grid also listens to the caller's adapter, so its notifyDataSetChanged reaches the grid.
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            items.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            items.unregisterDataSetObserver(observer);
        }
    }
}
