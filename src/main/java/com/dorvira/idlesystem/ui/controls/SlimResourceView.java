/*
 * A compact view made of a resource icon and an AmountView. It inflates a layout supplied by a
 * subclass into itself, then looks up the two views by child position. The font, color, size,
 * clickable and configuration setters pass through to the AmountView. setResourceImage keeps the
 * resource set name and loads its drawable with Picasso.
 */
package com.dorvira.idlesystem.ui.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvira.idlesystem.R;
import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idlesystem.ui.controls.utils.AmountViewConfig;
import com.squareup.picasso.Picasso;

public abstract class SlimResourceView extends LinearLayout {

    ImageView resourceImage;
    AmountView totalAmount;
    private String resourceSet;

    public SlimResourceView(Context context) {
        super(context);
        init();
    }

    public SlimResourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlimResourceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // getLayout is abstract and is called from the constructor, so a subclass must return the
        // id without relying on its own fields.
        inflate(getContext(), getLayout(), this);
        injectViews();
    }

    public void setResourceImage(String resourceSet) {
        this.resourceSet = resourceSet;
        // Picasso shows a transparent placeholder until the drawable loads, and fit() scales the
        // image to the ImageView's measured size.
        Picasso.with(getContext()).load(Setup.dependencyComponent.getResourceManager().getDrawableResource(resourceSet)).placeholder(R.drawable.transparent).fit().into(this.resourceImage);
    }

    public void setFont(Typeface font) {
        totalAmount.setFont(font);
    }

    public void setColor(int color) {
        totalAmount.setColor(color);
    }

    public void setBaseColor(int color) {
        totalAmount.setBaseColor(color);
    }

    public void setSize(int size) {
        totalAmount.setTextSizeSp(size);
    }

    public String getResourceSet() {
        return resourceSet;
    }

    public AmountView getTotalAmount() {
        return totalAmount;
    }

    public void setConfiguration(AmountViewConfig configuration) {
        totalAmount.setConfiguration(configuration);
    }

    public void setTotalAmount(Amount resourceAmount) {
        // A null amount is ignored, and the value already shown stays.
        if (resourceAmount != null) {
            totalAmount.setAmount(resourceAmount, false);
        }
    }

    protected abstract int getLayout();

    private void injectViews() {
        // The layout's first child must be a LinearLayout holding an ImageView and then an
        // AmountView. Any other order throws ClassCastException.
        LinearLayout container = (LinearLayout) this.getChildAt(0);
        resourceImage = (ImageView) container.getChildAt(0);
        totalAmount = (AmountView) container.getChildAt(1);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // The amount view follows the row's clickable state.
        totalAmount.setClickable(clickable);
    }
}
