package com.dorvira.idleuniverse.ui.controls

import android.content.Context

import com.dorvira.idlesystem.ui.controls.SlimResourceView
import com.dorvira.idleuniverse.R

/**
 * A resource image next to an amount, e.g. one cost of a part or one income row.
 */
class CostView(context: Context) : SlimResourceView(context) {

    /**
     * Called from the base constructor, so it must not read any field of this class.
     */
    override fun getLayout(): Int = R.layout.cost_view

    fun setResource(resourceSet: String) {
        setResourceImage(resourceSet)
    }
}
