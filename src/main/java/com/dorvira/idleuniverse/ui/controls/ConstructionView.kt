package com.dorvira.idleuniverse.ui.controls

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvira.idlesystem.domain.construction.ConstructionSchema
import com.dorvira.idlesystem.logic.utils.TextUtils
import com.dorvira.idlesystem.setup.Setup
import com.dorvira.idleuniverse.R
import com.squareup.picasso.Picasso

/**
 * One construction row: the part it builds, its requirements and its price in energy.
 */
class ConstructionView(context: Context) : LinearLayout(context) {
    private val image: ImageView
    private val name: TextView
    private val requirements: LinearLayout
    private val priceImage: ImageView
    private val price: TextView

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.construction_view, this)
        image = findViewById(R.id.construction_image)
        name = findViewById(R.id.construction_name)
        requirements = findViewById(R.id.construction_requirements)
        priceImage = findViewById(R.id.construction_price_image)
        price = findViewById(R.id.construction_price)
    }

    fun showData(construction: ConstructionSchema) {
        val resourceManager = Setup.dependencyComponent.resourceManager
        name.text = TextUtils.namify(construction.resultResourceSet)
        Picasso.with(context)
                .load(resourceManager.getDrawableResource(construction.resultResourceSet))
                .placeholder(R.drawable.transparent)
                .fit()
                .into(image)
        RequirementView.showRequirements(requirements, construction.requirements)
        // The price is always in the base resource.
        Picasso.with(context)
                .load(resourceManager.getDrawableResource("energy"))
                .placeholder(R.drawable.transparent)
                .fit()
                .into(priceImage)
        price.text = construction.price.toString()
    }
}
