package com.dorvira.idleuniverse.ui.controls

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel
import com.dorvira.idlesystem.logic.utils.TextUtils
import com.dorvira.idlesystem.setup.Setup
import com.dorvira.idleuniverse.R
import com.squareup.picasso.Picasso

import java.text.DecimalFormat

/**
 * One bonus row: its name, the image of the part it boosts, the multiplier and its requirements.
 */
class BonusView(context: Context) : LinearLayout(context) {
    private val image: ImageView
    private val name: TextView
    private val multiplier: TextView
    private val requirements: LinearLayout

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.bonus_view, this)
        image = findViewById(R.id.bonus_image)
        name = findViewById(R.id.bonus_name)
        multiplier = findViewById(R.id.bonus_multiplier)
        requirements = findViewById(R.id.bonus_requirements)
    }

    fun showData(bonus: BonusSchemaModel) {
        name.text = TextUtils.namify(bonus.name)
        Picasso.with(context)
                .load(Setup.dependencyComponent.resourceManager.getDrawableResource(bonus.resourceSet))
                .placeholder(R.drawable.transparent)
                .fit()
                .into(image)
        // 2.0 shows as "x2" and 1.5 as "x1.5".
        multiplier.text = "x" + DecimalFormat("0.##").format(bonus.multiplier)
        RequirementView.showRequirements(requirements, bonus.requirements)
    }
}
