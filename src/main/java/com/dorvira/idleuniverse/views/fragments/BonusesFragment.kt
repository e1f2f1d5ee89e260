/*
 * Shows the list of bonuses with two counters: the schema's total and a current value.
 * onViewCreated injects dependencies, starts LoadingTask and wires list clicks. The task builds a
 * BonusesAdapter off the UI thread, then swaps the loading indicator for the content, stores the
 * adapter and the schema bonus count, and fills both counters. A click passes its position to
 * applyBonus and, on the applied result, refreshes the adapter, the current counter and the
 * expansion listeners. bonusesAdapter and maxBonusCount are shared by the task and the click path,
 * and stay null and zero until loading ends.
 */
package com.dorvira.idleuniverse.views.fragments

import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import com.dorvira.idlesystem.logic.IdleBonusLogic
import com.dorvira.idlesystem.logic.common.ISchemaProvider
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic
import com.dorvira.idleuniverse.ui.adapters.BonusesAdapter

import io.github.yuweiguocn.lib.squareloading.SquareLoading

import java.lang.ref.WeakReference

import javax.inject.Inject

class BonusesFragment : BaseFragment(), AdapterView.OnItemClickListener {

    private var bonusesAdapter: BonusesAdapter? = null
    private var maxBonusCount: Int = 0

    @Inject lateinit var schemaProvider: ISchemaProvider
    @Inject lateinit var bonusLogic: IdleBonusLogic
    @Inject lateinit var expansionLogic: UniverseExpansionLogic

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bonuses, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection comes before the task starts because onPostExecute reads schemaProvider.
        Injector.get().inject(this)
        LoadingTask(this).execute()
        view.findViewById<ListView?>(R.id.bonuses_list)?.setOnItemClickListener(this)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The list position is passed as the bonus index. Only the applied result refreshes the screen;
        // any other result, or a detached fragment, changes nothing.
        val resultCode = bonusLogic.applyBonus(position)
        when (context) {
            null -> {}
            else -> {
                when (resultCode) {
                    IdleBonusLogic.applied -> {
                        this.bonusesAdapter?.updateDataset();
                        setCurrentMilestones()
                        expansionLogic.informChangeListeners()
                    }
                }
            }
        }
    }

    //private

    private fun setCurrentMilestones() {
        // Shows maxBonusCount minus the adapter's data set size. Example: 10 schema bonuses and 7
        // items shows 3. With no adapter the size counts as 0.
        view?.findViewById<TextView>(R.id.current_bonuses)?.text = (this.maxBonusCount - (this.bonusesAdapter?.dataSet?.size ?: 0)).toString()
    }

    private class LoadingTask constructor(fragment: BonusesFragment) : AsyncTask<Void, Void, BonusesAdapter?>() {

        /**
         * A weak reference keeps the task from holding a destroyed fragment. Every step rechecks
         * it and does nothing once it is gone.
         */
        private val fragmentReference: WeakReference<BonusesFragment?> = WeakReference(fragment)

        /**
         * Runs on the UI thread before the background step: it hides the content and shows the
         * spinner.
         */
        override fun onPreExecute() {
            val fragment = fragmentReference.get()
            fragment?.view?.findViewById<LinearLayout>(R.id.bonus_content_view)?.visibility = View.GONE
            fragment?.view?.findViewById<SquareLoading>(R.id.bonus_loading_progress)?.visibility = View.VISIBLE
        }

        /**
         * Only the adapter construction runs off the UI thread. It returns null when the fragment
         * or its context is gone.
         */
        override fun doInBackground(vararg voids: Void?): BonusesAdapter? {
            var adapter: BonusesAdapter? = null
            val fragment = fragmentReference.get()
            fragment?.context?.let {
                adapter = BonusesAdapter(it);
            }
            return adapter
        }

        override fun onPostExecute(adapter: BonusesAdapter?) {
            // A null adapter leaves the spinner showing and both counters unset.
            if (adapter != null) {
                val fragment = fragmentReference.get()
                fragment?.view?.findViewById<LinearLayout>(R.id.bonus_content_view)?.visibility = View.VISIBLE
                fragment?.view?.findViewById<SquareLoading>(R.id.bonus_loading_progress)?.visibility = View.GONE
                // The total must be stored before setCurrentMilestones, which subtracts the
                // adapter size from it.
                fragment?.maxBonusCount = fragment?.schemaProvider?.getBonusSchemaModels()?.size ?: 0
                fragment?.view?.findViewById<TextView>(R.id.max_bonuses)?.text = fragment?.maxBonusCount.toString()
                fragment?.bonusesAdapter = adapter
                fragment?.view?.findViewById<ListView>(R.id.bonuses_list)?.adapter = fragment?.bonusesAdapter
                fragment?.setCurrentMilestones()
            }
        }
    }
}
