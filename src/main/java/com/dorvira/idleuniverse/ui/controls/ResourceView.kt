/*
 * Custom LinearLayout that inflates the resource_control layout into itself and shows one
 * resource's image, name, current amount and income for the current player. setResourceSet must
 * run before updateAmount or updateIncome, because both read the lateinit resourceSet. Callers
 * refresh the figures by calling the two update methods. Injection is skipped in the layout
 * editor, so the injected fields stay unset there.
 */
package com.dorvira.idleuniverse.ui.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.utils.TextUtils
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.resource_control.view.*

import javax.inject.Inject

class ResourceView : LinearLayout {
    /**
     * Reading this before setResourceSet throws UninitializedPropertyAccessException, so the
     * update methods depend on that call having happened first.
     */
    private lateinit var resourceSet: String

    // Injected
    @Inject lateinit var playerLogic: IPlayerLogic
    @Inject lateinit var resourceManager: UniverseResourceManager

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Loads the image and title once per resource key; amount and income are only filled in by the
     * separate update calls.
     */
    fun setResourceSet(resourceSet: String) {
        this.resourceSet = resourceSet

        // Image
        // The transparent placeholder shows while the drawable loads. fit() waits until the
        // ImageView has been measured and then scales the image to its bounds.
        Picasso.with(context).load(resourceManager.getDrawableResource(resourceSet)).placeholder(R.drawable.transparent).fit().into(resource_image)

        // Title
        resource_title.text = TextUtils.namify(resourceSet)
    }

    fun updateAmount() {
        // When there is no player, or the player has no amount for this key, the branch below
        // shows Amount(0).
        val amount = playerLogic.player?.getAmount(resourceSet)
        if (amount != null)
            resource_amount.setAmount(amount, false)
        else
            resource_amount.setAmount(Amount(0), false)
    }

    fun updateIncome() {
        val income = playerLogic.player?.getIncome(resourceSet) ?: Amount(0)
        // The second argument comes from the universe's warped state, and falls back to false when
        // the player or universe is null.
        resource_income.setAmount(income, playerLogic.player?.universe?.warped ?: false)
    }

    private fun init() {
        // Passing this as the root attaches the layout to this view, which is what lets
        // resource_image, resource_title, resource_amount and resource_income resolve.
        inflate(context, R.layout.resource_control, this)

        // In the layout editor the injector is not used, so setResourceSet and the update methods
        // would fail there on the unset fields.
        if (!isInEditMode)
            Injector.get().inject(this)
    }
}
