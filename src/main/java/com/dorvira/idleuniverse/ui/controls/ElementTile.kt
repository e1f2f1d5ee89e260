package com.dorvira.idleuniverse.ui.controls

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.setup.Setup
import com.dorvira.idlesystem.ui.controls.ElementTileBase
import com.dorvira.idleuniverse.R
import com.squareup.picasso.Picasso

/**
 * A part's square tile: image, name and count. A part the player cannot buy right now is greyed.
 */
class ElementTile(context: Context) : ElementTileBase(context) {
    // Assigned in init(), which runs inside the base constructor; an initializer here would reset
    // them afterwards, so they are lateinit.
    private lateinit var image: ImageView
    private lateinit var name: TextView
    private lateinit var count: TextView

    private val updateUI = Runnable {
        val part = actualPart ?: return@Runnable
        count.text = part.count.toString()
        // Groups open their sub parts instead of being bought, so they are never greyed.
        alpha = if (part.isParent || currentState == stateAvailable) 1f else 0.4f
    }

    override fun init() {
        orientation = VERTICAL
        inflate(context, R.layout.element_tile, this)
        image = findViewById(R.id.tile_image)
        name = findViewById(R.id.tile_name)
        count = findViewById(R.id.tile_count)
    }

    override fun getUpdateUI(): Runnable = updateUI

    /**
     * A part that is not enabled yet shows its "_inactive" image.
     */
    fun showData(part: IUniversePart) {
        actualPart = part
        val resourceManager = Setup.dependencyComponent.resourceManager
        val drawable = if (part.enabled) resourceManager.getDrawableResource(part.resourceSet)
                else resourceManager.getInactiveDrawableResource(part.resourceSet)
        Picasso.with(context).load(drawable).placeholder(R.drawable.transparent).fit().into(image)
        name.text = part.name
        count.visibility = if (part.isParent) View.INVISIBLE else View.VISIBLE
        updateUI.run()
    }
}
