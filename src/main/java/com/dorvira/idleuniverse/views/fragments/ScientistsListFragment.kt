/*
 * Scientist list screen. onCreateView inflates the RecyclerView, injects scientistLogic and
 * attaches a ScientistsAdapter, and onStart refreshes both. While started, the fragment is
 * registered on the default EventBus and turns OpenScientistsDetails messages into navigation to
 * ScientistFragment.
 */
package com.dorvira.idleuniverse.views.fragments

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.common.IScientistsLogic
import com.dorvira.idleuniverse.logic.messages.OpenScientistsDetails
import com.dorvira.idleuniverse.ui.adapters.ScientistsAdapter

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The scientists tab. A scientist's details button opens ScientistFragment for that scientist.
 */
class ScientistsListFragment : BaseFragment() {

    @Inject
    lateinit var scientistLogic: IScientistsLogic

    /**
     * Null until onCreateView runs; the safe call in onStart skips the update if no view was ever
     * made.
     */
    private var scientistsAdapter: ScientistsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_scientists_list, container, false)
        // Injection happens here, before onStart, because onStart reads scientistLogic and reading
        // a lateinit property before it is set throws.
        Injector.get().inject(this)

        val list = view.findViewById<RecyclerView>(R.id.scientists_list)
        list.layoutManager = LinearLayoutManager(inflater.context)
        scientistsAdapter = ScientistsAdapter()
        list.adapter = scientistsAdapter
        return view
    }

    /**
     * The list is rebuilt on every start, since the player may have met new requirements while the
     * tab was hidden. Details requests are heard only while started.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        scientistLogic.refreshScientists()
        scientistsAdapter?.updateDataset()
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the register in onStart. EventBus rejects registering the same
        // subscriber twice, so each start needs the previous stop.
        EventBus.getDefault().unregister(this)
    }

    /**
     * No thread mode is set, so the handler runs on whichever thread posts the message.
     */
    @Subscribe
    fun onOpenScientistsDetails(message: OpenScientistsDetails) {
        // ScientistFragment derives every text and image from the "target" resource set.
        getNavigator().open(ScientistFragment::class.java, hashMapOf("target" to message.scientist.resourceSet))
    }
}
