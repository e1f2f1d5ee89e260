/*
 * Base activity that injects its services, attaches a GameManagerModule as a lifecycle observer
 * and listens on EventBus. It shows the idle-income dialog once the double-income ad is loaded and
 * a restoration exists. onResume and each RestoredMessage run checkIdleIncomeDialog. If the ad is
 * not ready, that method registers this activity as an ad listener, and adLoaded shows the dialog
 * later. showIdleIncomeDialog unregisters the listener, and onDestroy undoes the registrations.
 */
package com.dorvira.idleuniverse.views

import android.os.Bundle

import com.dorvira.idlesystem.domain.RestoredMessage
import com.dorvira.idlesystem.domain.saving.RestorationModel
import com.dorvira.idlesystem.logic.common.IGameManager
import com.dorvira.idlesystem.service.AdService
import com.dorvira.idlesystem.service.common.IAdListener
import com.dorvira.idlesystem.service.common.IRestorationService
import com.dorvira.idlesystem.ui.modules.GameManagerModule
import com.dorvira.idleuniverse.application.Injector
import com.dorvira.idleuniverse.views.dialogs.IdleIncomeDialog
import com.fueled.flowr.AbstractFlowrActivity
import com.fueled.flowr.Flowr
import com.google.gson.Gson
import com.orhanobut.logger.Logger

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class WorldActivity : AbstractFlowrActivity<Flowr>(), IAdListener {
    // Injected
    @Inject lateinit var adService: AdService
    @Inject lateinit var gameManager: IGameManager
    @Inject lateinit var restorationService: IRestorationService
    var gameManagerModule: GameManagerModule? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first, because the module below reads the lateinit gameManager.
        Injector.get().inject(this)
        gameManagerModule = GameManagerModule(this, gameManager)
        // The module then receives this activity's lifecycle events until the activity is
        // destroyed.
        lifecycle.addObserver(gameManagerModule!!)

        // Registration is what delivers RestoredMessage to the @Subscribe method. It is paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()

        checkIdleIncomeDialog()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
        // A screen still waiting for the ad is not kept by the service.
        adService.removeDoubleIncomeListener(this)
        gameManagerModule = null
    }

    /**
     * Three outcomes. If the ad is not loaded, this waits for adLoaded. If the ad is loaded and
     * idle income is available, the dialog opens when a restoration exists. Otherwise it only
     * logs.
     */
    private fun checkIdleIncomeDialog() {
        if (!adService.isDoubleIncomeAdLoaded()) {
            adService.addDoubleIncomeListener(this)
        } else if (restorationService.idleIncomeAvailable) {
            val restoration = restorationService.restoration
            if (restoration != null) {
                this.showIdleIncomeDialog(restoration)
            }
        } else {
            Logger.i("No income dialog")
        }
    }

    /**
     * This checks only that a restoration exists, not idleIncomeAvailable.
     */
    override fun adLoaded() {
        val restoration = restorationService.restoration
        if (restoration != null) {
            this.showIdleIncomeDialog(restoration)
        }
    }

    override fun adClosed() {
    }

    @Subscribe
    fun onRestorationMessage(message: RestoredMessage) {
        checkIdleIncomeDialog()
    }

    private fun showIdleIncomeDialog(restoration: RestorationModel) {
        // The listener is removed before showing, so a later adLoaded callback does not open a
        // second dialog.
        adService.removeDoubleIncomeListener(this)

        val incomeFragment = IdleIncomeDialog()
        val args = Bundle()
        // The restoration travels as a JSON string under the "income" argument key.
        args.putString("income", Gson().toJson(restoration))
        incomeFragment.arguments = args
        incomeFragment.show(this.supportFragmentManager, "IdleIncomeFragment")
    }
}
