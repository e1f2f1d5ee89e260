// Stand-in for com.tmall.ultraviewpager's UltraViewPager (not served by the registry): a support
// ViewPager showing its neighbour pages (multi screen), sized by a ratio and a maximum height, with
// items of a set ratio, an endless loop and a dot indicator.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class UltraViewPager extends FrameLayout {
    public enum Orientation { HORIZONTAL, VERTICAL }

    /** With the loop on, the pages repeat this many times and the pager starts in the middle. */
    private static final int ROUNDS = 300;
    private final ViewPager pager;
    private PagerAdapter pages;
    private Indicator indicator;
    private float multiScreen = 1f;
    private double itemRatio;
    private float ratio;
    private int maxHeight;
    private boolean loop;

    public UltraViewPager(Context context, AttributeSet attrs) {
        // Layout attributes such as ratio or loop are ignored here; the library's view reads them
        // from XML.
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setClipToPadding(false);
        pager.setOffscreenPageLimit(2);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        pages = adapter;
        pager.setAdapter(new LoopAdapter());
        showFirstPage();
    }

    public void initIndicator() { indicator = new Indicator(getContext()); }
    public Indicator getIndicator() { return indicator; }
    /** The share of the width one page takes; the rest shows its neighbours. */
    public void setMultiScreen(float fraction) { multiScreen = fraction; requestLayout(); }
    /** Item height / item width. */
    public void setItemRatio(double ratio) { itemRatio = ratio; requestLayout(); }
    /** Height / width of the whole view. */
    public void setRatio(float ratio) { this.ratio = ratio; requestLayout(); }
    public void setMaxHeight(int height) { maxHeight = height; requestLayout(); }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void setInfiniteLoop(boolean infinite) {
        loop = infinite;
        if (pages != null) {
            pager.getAdapter().notifyDataSetChanged();
            showFirstPage();
        }
    }

    private void showFirstPage() {
        pager.setCurrentItem(loop ? pages.getCount() * (ROUNDS / 2) : 0, false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        if (ratio > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(resolveSize((int) (width * ratio), heightSpec), MeasureSpec.EXACTLY);
        }
        if (maxHeight > 0 && MeasureSpec.getSize(heightSpec) > maxHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightSpec));
        }
        // Side padding narrows the centred page to multiScreen of the width; top and bottom
        // padding gives the items their ratio.
        int side = Math.round(width * (1 - multiScreen) / 2);
        int top = itemRatio <= 0 ? 0
                : Math.max(0, (MeasureSpec.getSize(heightSpec) - (int) ((width - 2 * side) * itemRatio)) / 2);
        if (pager.getPaddingLeft() != side || pager.getPaddingTop() != top) {
            pager.setPadding(side, top, side, top);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    private class LoopAdapter extends PagerAdapter {
        @Override public int getCount() { return loop ? pages.getCount() * ROUNDS : pages.getCount(); }
        @Override public boolean isViewFromObject(View view, Object object) { return pages.isViewFromObject(view, object); }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return pages.instantiateItem(container, position % pages.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            pages.destroyItem(container, position % pages.getCount(), object);
        }
    }

    /** A dot per page, the current one opaque, laid over the pager by build(). */
    public class Indicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float dot = 4 * getResources().getDisplayMetrics().density;
        private boolean horizontal = true;

        Indicator(Context context) {
            super(context);
            // Fixed white dots; the library's indicator takes focus and normal colours from its
            // builder.
            paint.setColor(0xffffffff);
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override public void onPageSelected(int position) { invalidate(); }
            });
        }

        public Indicator setOrientation(Orientation orientation) {
            horizontal = orientation == Orientation.HORIZONTAL;
            return this;
        }

        public void build() {
            if (getParent() == null) {
                addView(this, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                        horizontal ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.END | Gravity.CENTER_VERTICAL));
            }
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int length = (int) ((pages == null ? 0 : pages.getCount()) * dot * 3 + dot);
            int thickness = (int) (dot * 4);
            setMeasuredDimension(horizontal ? length : thickness, horizontal ? thickness : length);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = pages == null ? 0 : pages.getCount();
            for (int i = 0; i < count; i++) {
                paint.setAlpha(i == pager.getCurrentItem() % count ? 255 : 100);
                float along = dot * 2 + i * dot * 3;
                canvas.drawCircle(horizontal ? along : dot * 2, horizontal ? dot * 2 : along, dot, paint);
            }
        }
    }
}
