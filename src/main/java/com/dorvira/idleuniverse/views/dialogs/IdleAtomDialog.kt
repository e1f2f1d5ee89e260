/*
 * Dialog that promotes another app and opens its store page when confirmed. Each onStart wires the
 * two buttons and writes false to the "idleAtomNotify" preference, so showing the dialog clears
 * that flag. Confirming logs an Answers content-view event, launches a view intent for the store
 * link and closes. Cancel only closes.
 */
package com.dorvira.idleuniverse.views.dialogs

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatButton
import android.view.View

import com.dorvira.idlesystem.logic.common.ISharedPreferences
import com.dorvira.idlesystem.ui.dialogs.SafeShowDialog
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent

import javax.inject.Inject

class IdleAtomDialog : SafeShowDialog(), View.OnClickListener {
    // Injected
    @Inject lateinit var sharedPreferences: ISharedPreferences

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Injector.get().inject(this)

        val builder = AlertDialog.Builder(context!!, R.style.AlertDialogCustom)
        val inflater = activity?.layoutInflater
        val dialogView = inflater?.inflate(R.layout.idle_world_atom_dialog, null)
        builder.setView(dialogView)

        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        this.wireClickListeners()

        // Set prefs
        sharedPreferences.putBoolean("idleAtomNotify", false)
    }

    override fun onClick(v: View?) {
        if (v?.id == com.idlewordearth.universe.R.id.button_cancel) {
            dialog.cancel()
        } else if (v?.id == com.idlewordearth.universe.R.id.button_ok) {
            // The logging is wrapped so that a failure there still lets the store page open.
            try {
                Answers.getInstance().logContentView(ContentViewEvent()
                        .putContentName("Atom dialog clicked!")
                        .putContentType("Self promotion"))
            } catch (exception: Exception) {
                // Logging failures are ignored.
            }

            val url = "http://play.google.com/store/apps/details?id=com.dorvira.idleuniverseatom"
            // ACTION_VIEW lets the system pick the handler for the link; startActivity throws
            // ActivityNotFoundException if no app can handle it.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)

            dialog.cancel()
        }
    }

    private fun wireClickListeners() {
        // Both buttons must exist in the inflated layout, because the lookups are dereferenced
        // without a null check.
        dialog.findViewById<AppCompatButton>(R.id.button_cancel).setOnClickListener(this)
        dialog.findViewById<AppCompatButton>(R.id.button_ok).setOnClickListener(this)
    }
}
