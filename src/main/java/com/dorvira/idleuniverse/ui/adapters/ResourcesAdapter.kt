/*
 * Lists the current player's collected resource-set names, one ResourceView tile per name. The
 * list reference is taken right after injection and re-read on every notifyDataSetChanged.
 * getCount retries while it is still null. getView reuses recycled tiles, binds the name at that
 * position, and refreshes the tile's income.
 */
package com.dorvira.idleuniverse.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter

import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.ui.controls.ResourceView
import com.orhanobut.logger.Logger

import java.util.ArrayList

import javax.inject.Inject

class ResourcesAdapter(private val context: Context) : BaseAdapter() {
    @Inject
    lateinit var playerLogic: IPlayerLogic

    private var resources: ArrayList<String>? = null

    override fun getCount(): Int {
        // Covers the case where the player had no resources when the adapter was built.
        if (resources == null)
            resources = playerLogic.player?.collectedResources

        // With no player or no resource list, the adapter reports zero rows.
        return if (resources != null) resources!!.size else 0
    }

    /**
     * Injection must run before playerLogic is read; otherwise the lateinit access throws.
     */
    init {
        Injector.get().inject(this)

        resources = playerLogic.player?.collectedResources
    }

    override fun notifyDataSetChanged() {
        resources = playerLogic.player?.collectedResources

        super.notifyDataSetChanged()
    }

    override fun getItem(position: Int): Any? {
        // No item objects or ids are exposed; tiles are bound straight from the cached list.
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var tile: ResourceView

        if (convertView == null) {
            Logger.d("New resource tile created")

            tile = ResourceView(context)
            tile.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else tile = convertView as ResourceView

        if (resources != null) {
            tile.setResourceSet(resources!![position])
            tile.updateIncome()

        }

        return tile
    }
}
