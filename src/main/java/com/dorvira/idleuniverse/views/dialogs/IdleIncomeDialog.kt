/*
 * Shows a dialog that the player cannot cancel, listing the resources earned while away and how
 * long they were gone, read from JSON in the arguments under "income". onCreateDialog injects the
 * services and parses the model, onStart fills the income rows and the away time, and onResume
 * registers the dialog as a double-income ad listener. The double button only shows the ad; the
 * reward comes in adClosed, which adds each listed income to the player as a bonus and shows a
 * toast. The listener is removed on OK and in onDestroy.
 */
package com.dorvira.idleuniverse.views.dialogs

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.saving.RestorationModel
import com.dorvira.idlesystem.logic.IGenesis
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.service.AdService
import com.dorvira.idlesystem.service.common.IAdListener
import com.dorvira.idlesystem.ui.controls.utils.AmountViewConfig
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.ui.controls.CostView
import com.google.gson.Gson

import javax.inject.Inject

class IdleIncomeDialog : SafeShowDialog(), IAdListener {

    @Inject lateinit var adService: AdService
    @Inject lateinit var genesis: IGenesis
    @Inject lateinit var playerLogic: IPlayerLogic

    /**
     * Set only in onCreateDialog; with no arguments it stays null, so no rows are added and the
     * away time reads 0h.
     */
    private var idleIncome: RestorationModel? = null
    /**
     * A click while no ad is loaded is ignored; nothing is granted here, only once the ad closes.
     */
    private val doubleIncomeListener = View.OnClickListener {
        if (adService.doubleIncomeAd.isLoaded()) {
            adService.doubleIncomeAd.show()
        }

    }

    /**
     * The listener is dropped before cancelling so the dialog no longer acts on ad events after
     * the player picks OK.
     */
    private val okListener = View.OnClickListener {
        adService.removeDoubleIncomeListener(this)
        dialog.cancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run first: the lateinit services throw if read before injection.
        Injector.get().inject(this)

        val extras = arguments;
        if (extras != null) {
            val incomeJson = extras.getString("income")
            idleIncome = Gson().fromJson(incomeJson, RestorationModel::class.java)
        }

        // context!! throws if the fragment is not attached when the dialog is built.
        val builder = AlertDialog.Builder(context!!, R.style.AlertDialogCustom)
        val inflater = activity?.layoutInflater
        builder.setView(inflater?.inflate(R.layout.idle_income_dialog, null))
        // With cancel disabled, back presses and outside touches do nothing, so the dialog closes
        // only through OK or adClosed.
        this.setCancelable(false)
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        dialog.findViewById<Button>(R.id.button_double).setOnClickListener(doubleIncomeListener)
        dialog.findViewById<Button>(R.id.button_ok).setOnClickListener(okListener)

        // Rows follow genesis.resourcesOrder, not the map's order, and only resources present in
        // the income map get a row. Clearing first keeps repeated onStart calls from duplicating
        // rows.
        val resources = genesis.resourcesOrder
        dialog.findViewById<LinearLayout>(R.id.incomes_holder).removeAllViews()
        for (res in resources) {
            val incomes = idleIncome?.resourceIncomes
            if (incomes?.containsKey(res) == true) {
                val incomeView = context?.let {
                    CostView(it)
                }
                incomeView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                incomeView?.setResource(res)
                incomeView?.totalAmount?.setAmount(idleIncome?.resourceIncomes?.get(res) ?: Amount(0), false)
                incomeView?.totalAmount?.setStyle(Typeface.BOLD)
                incomeView?.totalAmount?.setConfiguration(AmountViewConfig.LONG)
                if (incomeView != null) {
                    dialog.findViewById<LinearLayout>(R.id.incomes_holder).addView(incomeView)
                }
            }
        }

        // Example: 3725 seconds gives 1 hour, 62 % 60 = 2 minutes and 5 seconds. "%2d" pads with a
        // space, not a zero, so the text is "1h  2m  5s".
        val seconds = idleIncome?.saveSeconds ?: 0
        val hours = seconds/3600;
        val minutes = (seconds/60) % 60;
        val secondsLeft = seconds % 60;

        dialog.findViewById<TextView?>(R.id.away_time)?.text =
            "${hours}h ${String.format("%2d", minutes)}m ${String.format("%2d", secondsLeft)}s"

    }

    override fun onResume() {
        super.onResume()
        // The loaded check covers an ad that finished loading before this listener was registered.
        adService.addDoubleIncomeListener(this)
        if (adService.doubleIncomeAd.isLoaded()) {
            enableDoubleIncomeButton()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        adService.removeDoubleIncomeListener(this)
    }
    //Ad listener
    override fun adLoaded() {
        // The button change is posted to the UI thread. If the activity is gone, the button stays
        // as it is.
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                enableDoubleIncomeButton()
            }
        })
    }

    override fun adClosed() {
        // Closes the dialog first, then adds every income entry to the player as a bonus. A
        // missing model or player adds nothing. The toast is posted to the UI thread, and any
        // exception from it is swallowed.
        dialog.cancel()
        val incomes = idleIncome?.resourceIncomes ?: emptyMap()
        for (type in incomes.keys) {
            playerLogic.getPlayer()?.addBonus(type, idleIncome?.resourceIncomes?.get(type) ?: Amount(0))
        }
        activity?.runOnUiThread(object: Runnable{
            override fun run() {
                try {
                    context?.let {
                        Toast.makeText(it, R.string.income_doubled, Toast.LENGTH_LONG).show()
                    }
                } catch (ex: Exception) {

                }

            }

        })
    }

    // private
    private fun enableDoubleIncomeButton() {
        // If the context is gone, the colour falls back to 0.
        dialog.findViewById<Button>(R.id.button_double).isEnabled = true
        dialog.findViewById<Button>(R.id.button_double).setTextColor(context?.resources?.getColor(R.color.green) ?: 0)
    }
}
