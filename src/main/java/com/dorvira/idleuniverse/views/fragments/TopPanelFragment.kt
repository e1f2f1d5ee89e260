/*
 * Top bar that shows the player's resource amounts as CostView rows. onStart draws once and
 * registers as a time listener on UniverseExpansionLogic, and onStop unregisters. Each tick
 * reposts updateAmounts to the UI thread. updateAmounts rebuilds the rows only when their number
 * no longer matches collectedResources; otherwise it just rewrites each row's total.
 */
package com.dorvira.idleuniverse.views.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.logic.common.ITimeListener
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic
import com.dorvira.idleuniverse.ui.controls.CostView

import javax.inject.Inject

/**
 * The panel at the top of activity_main: the amount of every resource the player has collected,
 * refreshed on each tick while started.
 */
class TopPanelFragment : Fragment(), ITimeListener {

    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var universeExpansionLogic: UniverseExpansionLogic

    @Inject
    lateinit var stateProvider: IStateProvider

    /**
     * Adds a row when a resource has been collected since the last run, then updates every amount.
     */
    private val updateAmounts = Runnable {
        // Both early returns make a late tick harmless: nothing is drawn after the view is gone or
        // before a player exists.
        val holder = view?.findViewById<LinearLayout>(R.id.top_panel_resources) ?: return@Runnable
        val player = playerLogic.player ?: return@Runnable
        val resources = player.collectedResources
        // Only the sizes are compared. For example, with 2 rows and 3 collected resources, all
        // rows are dropped and 3 new ones are built in collectedResources order.
        if (holder.childCount != resources.size) {
            holder.removeAllViews()
            for (resource in resources) {
                val costView = CostView(holder.context)
                costView.setResource(resource)
                holder.addView(costView)
            }
        }
        for (i in 0 until holder.childCount) {
            val costView = holder.getChildAt(i) as CostView
            // Each row's own resourceSet picks its amount, so the update holds whatever the row
            // order.
            costView.setTotalAmount(player.getAmount(costView.resourceSet))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injected here, before onStart and the first tick read the lateinit fields.
        Injector.get().inject(this)
        return inflater.inflate(R.layout.fragment_top_panel, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Drawing once now fills the panel without waiting for the first tick.
        updateAmounts.run()
        universeExpansionLogic.addTimeListener(this)
    }

    override fun onStop() {
        super.onStop()
        universeExpansionLogic.removeTimeListener(this)
    }

    /**
     * Ticks come from the universe timer thread, so the views are updated on the UI thread.
     */
    override fun timeElapsed() {
        // When there is no activity, as when the fragment is detached, the tick is dropped.
        activity?.runOnUiThread(updateAmounts)
    }
}
