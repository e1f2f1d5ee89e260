/*
 * Shows one requirement as a horizontal row: a part image loaded through Picasso and an "x" count
 * that turns green once the player meets it. Both constructors run the init block, which inflates
 * requirement_view into this row before looking up its two children. showRequirements builds a
 * fresh row for each requirement inside a holder. showRequirement fills an existing row, taking
 * the resource manager and player logic from Setup.dependencyComponent.
 */
package com.dorvira.idleuniverse.ui.controls

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvira.idlesystem.domain.RequirementModel
import com.dorvira.idlesystem.setup.Setup
import com.dorvira.idleuniverse.R
import com.squareup.picasso.Picasso

/**
 * A part image followed by a count such as "x3". Callers fill both views themselves, or use
 * showRequirement.
 */
class RequirementView : LinearLayout {
    val requirementImage: ImageView
    val requirementCount: TextView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Inflating with this as the root attaches the layout's children to this row, which is why
        // findViewById below can find them.
        inflate(context, R.layout.requirement_view, this)
        requirementImage = findViewById(R.id.requirement_image)
        requirementCount = findViewById(R.id.requirement_count)
    }

    /**
     * Sets the image's width and height, in pixels.
     */
    fun setImageSize(size: Int) {
        val params = requirementImage.layoutParams
        params.width = size
        params.height = size
        // Assigning the params back is what makes the image lay out again at the new size;
        // changing the fields alone requests no layout.
        requirementImage.layoutParams = params
    }

    companion object {
        /**
         * Replaces the holder's views, which a recycled row may still have, with one view per
         * requirement.
         */
        fun showRequirements(holder: LinearLayout, requirements: Array<RequirementModel>?) {
            holder.removeAllViews()
            // A null array leaves the holder empty.
            requirements?.forEach {
                val requirementView = RequirementView(holder.context)
                requirementView.showRequirement(it)
                holder.addView(requirementView)
            }
        }
    }

    /**
     * Shows the required part and count; the count turns green once the player has enough of that
     * part.
     */
    fun showRequirement(requirement: RequirementModel) {
        // fit() scales the picture to the image view's own size, and the transparent placeholder
        // keeps the slot blank while it loads.
        Picasso.with(context)
                .load(Setup.dependencyComponent.resourceManager.getDrawableResource(requirement.resourceSet))
                .placeholder(R.drawable.transparent)
                .fit()
                .into(requirementImage)
        requirementCount.text = "x" + requirement.amount
        if (requirement.isMet(Setup.dependencyComponent.playerLogic)) {
            requirementCount.setTextColor(Color.GREEN)
        }
    }
}
