/*
 * Text view that keeps an amount, a warp flag and a base colour, and redraws through refresh
 * whenever any of them or the configuration changes. refresh sets the colour first and then the
 * text. The long or short form is chosen anew on each redraw, from the configuration or the stored
 * display setting.
 */
package com.dorvira.idlesystem.ui.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.setup.Setup;
import com.dorvira.idlesystem.ui.controls.utils.AmountDisplaySetting;
import com.dorvira.idlesystem.ui.controls.utils.AmountViewConfig;

/**
 * Shows an Amount as long ("1,021,324") or scientific ("1.02e6") numbers, as chosen in the
 * settings, unless a configuration fixes the format. A warped amount is drawn in the warp colour
 * with a trailing " x".
 */
public class AmountView extends TextView {

    /**
     * Used instead of the base colour while the amount is warped. The base colour is kept, so
     * clearing the flag brings it back.
     */
    private static final int warpColor = Color.parseColor("#00BFFF");

    private Amount amount;
    private boolean warped;
    /**
     * The colour of a plain amount. It starts as the text colour from the layout.
     */
    private int color;
    private AmountViewConfig configuration;

    public AmountView(Context context) {
        super(context);
        color = getCurrentTextColor();
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read after super has applied the layout attributes, so a textColor set in XML becomes
        // the plain colour.
        color = getCurrentTextColor();
    }

    public AmountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        color = getCurrentTextColor();
    }

    /**
     * The format is read from the settings on every call, so calling this again after the display
     * type changed redraws the amount in the new format.
     */
    public void setAmount(Amount amount, boolean warped) {
        this.amount = amount;
        this.warped = warped;
        refresh();
    }

    public void setFont(Typeface font) {
        setTypeface(font);
    }

    public void setColor(int color) {
        this.color = color;
        refresh();
    }

    public int getColor() {
        return color;
    }

    /**
     * Same as setColor: the colour of a plain amount.
     */
    public void setBaseColor(int color) {
        setColor(color);
    }

    /**
     * The size in sp.
     */
    public void setTextSizeSp(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setConfiguration(AmountViewConfig configuration) {
        this.configuration = configuration;
        refresh();
    }

    /**
     * A Typeface style: 0 normal, 1 bold, 2 italic, 3 both.
     */
    public void setStyle(int style) {
        // Keeps the current typeface family and changes only its style.
        setTypeface(getTypeface(), style);
    }

    /**
     * The colour is applied even with no amount yet, so a colour set before the first setAmount
     * already shows. The text is left alone until an amount arrives.
     */
    private void refresh() {
        setTextColor(warped ? warpColor : color);
        if (amount != null) {
            String text = useLongNumbers() ? amount.toLongString() : amount.toShortString();
            setText(warped ? text + " x" : text);
        }
    }

    /**
     * The layout editor, or a component that is not set up yet, gets the default: long numbers.
     */
    private boolean useLongNumbers() {
        if (configuration == AmountViewConfig.LONG || isInEditMode() || Setup.dependencyComponent == null) {
            return true;
        }
        IStateProvider stateProvider = Setup.dependencyComponent.getStateProvider();
        // Every stored code other than SHORT_NUMBERS, an unknown one included, gives long numbers.
        // Only a stored 1 switches to the short form.
        return stateProvider == null || stateProvider.readDisplayType() != AmountDisplaySetting.SHORT_NUMBERS.getSettingCode();
    }
}
