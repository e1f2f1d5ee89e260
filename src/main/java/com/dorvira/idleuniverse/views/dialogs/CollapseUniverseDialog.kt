/*
 * Confirmation dialog for collapsing the universe with a multiplier passed in its arguments.
 * Buttons are wired in onStart, after the dialog's view exists. Confirming posts a ResetMessage
 * and collapses with the stored multiplier. It then saves the game and both highscores, notifies
 * the expansion logic's listeners and closes. Cancel only closes.
 */
package com.dorvira.idleuniverse.views.dialogs

import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatButton
import android.view.View

import com.dorvira.idlesystem.service.common.IGoogleService
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.logic.UniverseExpansionLogic
import com.dorvira.idleuniverse.logic.messages.ResetMessage

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class CollapseUniverseDialog : SafeShowDialog(), View.OnClickListener {
    /**
     * Stays 0.0 when no arguments are given; Bundle.getDouble also returns 0.0 for a missing
     * "multiplier" key.
     */
    private var newMultiplierValue: Double = 0.0

    // Injected
    @Inject lateinit var expansionLogic: UniverseExpansionLogic
    @Inject lateinit var googleService: IGoogleService

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Injector.get().inject(this)

        val incomingArgs = arguments
        if (incomingArgs != null) {
            newMultiplierValue = incomingArgs.getDouble("multiplier")
        }

        // context!! throws if the fragment is not attached when the dialog is built.
        val builder = AlertDialog.Builder(context!!, R.style.AlertDialogCustom)
        val inflater = activity?.layoutInflater
        // Inflated with a null parent. If activity is null, dialogView is null and the dialog gets
        // no custom content.
        val dialogView = inflater?.inflate(R.layout.collapse_universe_dialog, null)
        builder.setView(dialogView)

        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // Done here rather than in onCreateDialog, because the dialog's view hierarchy can be
        // searched only once its content is set.
        this.wireClickListeners()
    }

    override fun onClick(v: View?) {
        if (v?.id == com.idlewordearth.universe.R.id.button_cancel) {
            dialog.cancel()
        } else if (v?.id == com.idlewordearth.universe.R.id.button_ok) {
            // Nothing happens unless the fragment is still attached to an activity.
            if (activity != null) {
                // The reset message is posted before the collapse and the saves, and the listeners
                // are informed only after saving.
                EventBus.getDefault().post(ResetMessage())
                expansionLogic.collapseUniverse(newMultiplierValue)
                googleService.saveGame()
                googleService.saveHighscore()
                googleService.saveMultiplierHighscore()
                expansionLogic.informChangeListeners()
                expansionLogic.informTimeListeners()
                dialog.cancel()
            }
        }
    }

    private fun wireClickListeners() {
        // Safe calls skip a button that is missing from the layout.
        dialog.findViewById<AppCompatButton>(R.id.button_ok)?.setOnClickListener(this)
        dialog.findViewById<AppCompatButton>(R.id.button_cancel)?.setOnClickListener(this)
    }
}
