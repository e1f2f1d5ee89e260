/*
 * Shows the scientists from IScientistsLogic in a RecyclerView. It holds a reference to their
 * list, so it shows nothing until updateDataset reads that list and redraws every row. Each view
 * holder is built with this adapter and binds one scientist.
 */
package com.dorvira.idleuniverse.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.common.IScientistsLogic
import com.dorvira.idleuniverse.logic.utils.UniverseResourceManager
import com.dorvira.idleuniverse.model.ScientistModel
import com.dorvira.idleuniverse.ui.adapters.viewholders.ScientistViewHolder

import java.util.ArrayList

import javax.inject.Inject

class ScientistsAdapter : RecyclerView.Adapter<ScientistViewHolder>() {
    private var dataSet: ArrayList<ScientistModel>? = null

    @Inject
    lateinit var resourceManager: UniverseResourceManager

    @Inject
    lateinit var scientistsLogic: IScientistsLogic

    /**
     * Injected fields are filled during construction, before updateDataset can read
     * scientistsLogic.
     */
    init {
        Injector.get().inject(this)
    }

    fun updateDataset() {
        dataSet = scientistsLogic.scientists

        // Redraws the whole list; no per-item change events are sent.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Zero rows before the first updateDataset, or when the logic has no list.
        return if (dataSet != null) dataSet!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScientistViewHolder {
        // Inflated against the parent but not attached, so the RecyclerView can attach the row
        // itself.
        return ScientistViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.scientists_view, parent, false), this)
    }

    override fun onBindViewHolder(holder: ScientistViewHolder, position: Int) {
        dataSet?.let {
            holder.bind(it[position])
        }
    }
}
