// Stand-in for com.tmall.ultraviewpager.transformer's UltraDepthScaleTransformer (not served by the
// registry): pages away from the centre are drawn smaller and fainter.
package com.tmall.ultraviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class UltraDepthScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // The distance is measured from the centre of the visible area in page widths, so that
        // pages narrowed by padding (UltraViewPager's multi screen) are 0 when centred.
        View parent = (View) page.getParent();
        if (parent != null && page.getWidth() > 0) {
            float centre = parent.getScrollX() + parent.getWidth() / 2f;
            position = (page.getLeft() + page.getWidth() / 2f - centre) / page.getWidth();
        }
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1 - (1 - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - (1 - MIN_ALPHA) * distance);
    }
}
