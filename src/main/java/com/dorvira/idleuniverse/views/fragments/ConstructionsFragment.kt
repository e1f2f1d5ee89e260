/*
 * Shows the list of constructions the player can buy. The adapter is built off the main thread,
 * and the list is wired up once it is ready. onStart injects dependencies and starts a
 * LoadingTask. The task hides the content behind a spinner and builds a ConstructionsAdapter in
 * the background. Back on the main thread it binds the adapter, attaches the row and button
 * listeners and shows the content. Each row tap passes the item to the construction logic and
 * shows one toast for the result. It then refreshes the adapter and checks again whether the list
 * is empty, which switches between the list with its footer and the collapse panel.
 */
package com.dorvira.idleuniverse.views.fragments

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast

import com.dorvira.idlesystem.logic.IdleConstructionLogic
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.UniverseConstructionLogic
import com.dorvira.idleuniverse.logic.messages.NavigateToResetMessage
import com.dorvira.idleuniverse.ui.adapters.ConstructionsAdapter
import com.orhanobut.logger.Logger

import es.dmoral.toasty.Toasty

import io.github.yuweiguocn.lib.squareloading.SquareLoading

import java.lang.ref.WeakReference

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class ConstructionsFragment : BaseFragment() {

    @Inject
    lateinit var constructionLogic: UniverseConstructionLogic
    private var constructionsAdapter: ConstructionsAdapter? = null
    private var footer: View? = null

    /**
     * Held weakly so the fragment does not keep a finished toast alive. Each tap cancels the
     * previous toast, so messages replace each other instead of queueing.
     */
    private var currentToast: WeakReference<Toast>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_constructions, container, false)
        Injector.get().inject(this)
        return view
    }

    override fun onStart() {
        super.onStart()

        Injector.get().inject(this)

        LoadingTask(this).execute()
    }

    /**
     * Runs for each row tap. The purchase result picks the toast, and then the list is refreshed,
     * because a purchase can change which rows are shown.
     */
    private val constructionItemListener = object : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            val model = constructionsAdapter?.getItem(position)
            // The purchase happens before the context check. If the fragment is detached, the
            // construction is still bought, but no toast is shown and the list is not refreshed.
            val resultCode = constructionLogic.buyConstruction(model)
            val context = context ?: return
            var toast: Toast? = null
            // Cancelled before the result is checked, so even an unrecognised result code clears
            // the previous toast.
            currentToast?.get()?.cancel()
            when (resultCode) {
                IdleConstructionLogic.bought -> toast = Toasty.success(context, context.resources.getString(R.string.bought_body), Toast.LENGTH_SHORT)
                IdleConstructionLogic.missingRequirements ->
                    toast = Toasty.info(context, context.resources.getString(R.string.missing_requirements_body), Toast.LENGTH_SHORT)
                IdleConstructionLogic.notEnoughEnergy ->
                    toast = Toasty.info(context, context.resources.getString(R.string.not_enough_energy_body), Toast.LENGTH_SHORT)
                else -> Logger.d("Error construction")
            }

            // The toast is null only for result codes outside the three handled ones; those are
            // logged and show nothing.
            if (toast != null) {
                currentToast = WeakReference(toast)
                toast.show()
            }

            constructionsAdapter?.updateDataset()
            // parent is the ListView this listener was set on in onPostExecute, so the cast holds.
            checkEmptyConstructions(parent as ListView)
        }

    }

    /**
     * Holds the fragment weakly so that a task outliving the fragment does not keep it in memory.
     * Each callback returns early once the fragment is gone.
     */
    private class LoadingTask(fragment: ConstructionsFragment) :
            AsyncTask<Void, Void, ConstructionsAdapter>() {

        private val fragmentReference: WeakReference<ConstructionsFragment> = WeakReference(fragment)

        override fun onPreExecute() {
            val fragment = fragmentReference.get() ?: return

            // Hides the content and shows the spinner; onPostExecute reverses both once an adapter
            // exists.
            fragment.view!!.findViewById<LinearLayout>(R.id.construction_content).visibility =
                    LinearLayout.GONE
            fragment.view!!.findViewById<SquareLoading>(R.id.construction_loading_progress).visibility =
                    SquareLoading.VISIBLE
        }

        override fun doInBackground(vararg voids: Void): ConstructionsAdapter? {
            // Returning null makes onPostExecute return at once, so the spinner stays and the
            // content stays hidden.
            val fragment = fragmentReference.get() ?: return null
            val context = fragment.context ?: return null
            return ConstructionsAdapter(context)
        }

        override fun onPostExecute(result: ConstructionsAdapter?) {

            if (result == null) return

            val fragment = fragmentReference.get() ?: return
            // A fragment replaced before loading ended keeps no view to fill.
            if (fragment.view == null) return

            // Stored on the fragment so that the row listener and checkEmptyConstructions read
            // this same adapter.
            fragment.constructionsAdapter = result

            val listView = fragment.view!!.findViewById<ListView>(R.id.constructions_list)
            listView?.adapter = fragment.constructionsAdapter
            fragment.view!!.findViewById<ListView>(R.id.constructions_list)?.onItemClickListener =
                    fragment.constructionItemListener

            val backButton = fragment.view!!.findViewById<Button>(R.id.go_back_button)
            backButton?.setOnClickListener {
                fragment.navigator?.goBack()
            }

            val collapseButton = fragment.view!!.findViewById<Button>(R.id.black_hole_button)
            // Posts on the default EventBus; navigation is left to whatever subscribes to
            // NavigateToResetMessage.
            collapseButton?.setOnClickListener { EventBus.getDefault().post(NavigateToResetMessage()) }

            fragment.view!!.findViewById<LinearLayout>(R.id.construction_content)?.visibility =
                    LinearLayout.VISIBLE
            fragment.view!!.findViewById<SquareLoading>(R.id.construction_loading_progress)?.visibility =
                    SquareLoading.GONE

            fragment.checkEmptyConstructions(fragment.view!!.findViewById<ListView>(R.id.constructions_list))
        }

    }

    /**
     * A null adapter count is not equal to 0, so a missing adapter counts as non-empty and keeps
     * the list visible. Example: a count of 3 shows the list with its footer; a count of 0 hides
     * the list and shows collapse_universe.
     */
    private fun checkEmptyConstructions(listView: ListView?) {
        val adapterCount = constructionsAdapter?.count

        // Runs before every re-check, so repeated taps never stack a second footer on the list.
        removeFooter(listView)
        if (adapterCount != 0) {
            view!!.findViewById<LinearLayout>(R.id.collapse_universe)?.visibility = LinearLayout.GONE
            listView?.visibility = LinearLayout.VISIBLE
            addFooter(listView)
        } else {
            view!!.findViewById<LinearLayout>(R.id.collapse_universe)?.visibility =
                    LinearLayout.VISIBLE
            listView?.visibility = LinearLayout.GONE
        }
    }

    private fun addFooter(listView: ListView?) {
        val context = context ?: return
        // Footers are only added on KitKat or later; removeFooter uses the same check, so the two
        // stay paired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated anew each time, replacing the reference; the previous footer was already
            // removed by the removeFooter call in checkEmptyConstructions.
            footer = inflater.inflate(R.layout.constructions_footer, null, false)
            listView?.addFooterView(footer)
        }
    }

    private fun removeFooter(listView: ListView?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && footer != null && listView != null) {
            listView.removeFooterView(footer)
        }
    }
}
