/*
 * A square tile for one universe part. On each timeElapsed tick it checks whether the player can
 * afford that part, stores the answer in currentState and posts the subclass's UI Runnable to the
 * UI thread. Every constructor calls init as a hook, and subclasses supply getUpdateUI. actualPart
 * must be assigned before the first tick. onMeasure makes the height match the measured width.
 */
package com.dorvira.idlesystem.ui.controls;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorvira.idlesystem.domain.amount.Amount;
import com.dorvira.idlesystem.domain.buying.Buy;
import com.dorvira.idlesystem.domain.buying.PriceModel;
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel;
import com.dorvira.idlesystem.domain.core.parts.UniversePart;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.setup.Setup;

import java.util.Set;

/**
 * Base class for element tiles.
 */

public abstract class ElementTileBase extends LinearLayout {

    /**
     * These are marker values held in currentState, and timeElapsed sets one or the other on every
     * call.
     */
    protected static final int stateAvailable = 666;
    protected static final int stateUnavailable = 667;

    /**
     * Stays stateUnavailable until the first timeElapsed call has checked the costs.
     */
    public int currentState = stateUnavailable;
    /**
     * Only the 943 branch updates this, from PriceModel.getCount(). The fixed-multiplier modes
     * leave the last value in place.
     */
    public int maxBuyCountValue = 0;

    /**
     * timeElapsed dereferences this without a null check.
     */
    protected IUniversePart actualPart;

    public ElementTileBase(Context context) {
        super(context);
        init();
    }

    public ElementTileBase(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ElementTileBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the constructors before subclass field initializers, so an override must not
     * depend on subclass fields.
     */
    protected void init() {
    }

    public void timeElapsed() {
        // Parent parts, and parts whose resource set equals the locked marker, skip the cost check
        // and are never available.
        if (!actualPart.isParent() && !actualPart.getResourceSet().equals(UniversePart.Companion.getLocked())) {
            boolean costsCheckPassed = true;
            PartAmountModel amountModel = actualPart.getAmountModel();
            // With no amount model or no base prices there is nothing to price, so the tile stays
            // unavailable.
            if (amountModel == null || amountModel.getBasePrices() == null) {
                costsCheckPassed = false;
            } else {
                // Only resources named in the base prices are checked against the player's
                // holdings.
                Set<String> priceResources = amountModel.getBasePrices().keySet();
                PriceModel priceModel;
                // 943: buy as many as the player can afford
                if (Setup.buyGlobalCheckedConfiguration == 943) {
                    priceModel = new PriceModel(actualPart, Setup.dependencyComponent.getPlayerLogic().getPlayer().getPlayerAmounts(), false);
                    // If the player can afford 3 units, maxBuyCountValue becomes 3 and the tile is
                    // available. A count of 0 makes it unavailable.
                    maxBuyCountValue = priceModel.getCount();
                    costsCheckPassed = maxBuyCountValue > 0;
                } else {
                    int multiplier;
                    // An unlisted configuration value falls through to the single-unit multiplier,
                    // the same as 456. 865 picks TEN and 753 picks HUNDRED.
                    switch (Setup.buyGlobalCheckedConfiguration) {
                        case 865:
                            multiplier = Buy.BuyValues.TEN.getValue();
                            break;
                        case 753:
                            multiplier = Buy.BuyValues.HUNDRED.getValue();
                            break;
                        case 456:
                        default:
                            multiplier = Buy.BuyValues.ONE.getValue();
                            break;
                    }
                    // The costs are computed for multiplier units of this part.
                    priceModel = new PriceModel(actualPart, multiplier);
                    for (String resource : priceResources) {
                        Amount ownedAmount = Setup.dependencyComponent.getPlayerLogic().getPlayer().getAmount(resource);
                        Amount priceAmount = priceModel.getCosts().get(resource);
                        // A zero holding ends the loop at once. Other shortfalls set the flag and
                        // keep looping, and the flag never returns to true, so the result is the
                        // same.
                        if (ownedAmount.isZero()) {
                            costsCheckPassed = false;
                            break;
                        } else if (priceAmount != null && ownedAmount.isBiggerOrEqual(priceAmount)) {
                            continue;
                        } else {
                            costsCheckPassed = false;
                        }
                    }
                }
            }
            currentState = costsCheckPassed ? stateAvailable : stateUnavailable;
        } else {
            currentState = stateUnavailable;
        }
        ((Activity) getContext()).runOnUiThread(getUpdateUI());
    }

    /**
     * Supplies the Runnable that is posted after every tick.
     */
    protected abstract Runnable getUpdateUI();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass lets LinearLayout work out the width from the parent's constraints.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // The second pass fixes both dimensions to that width, so a 200px-wide measurement gives a
        // 200x200 tile and the children lay out inside the square.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY));
    }

}
