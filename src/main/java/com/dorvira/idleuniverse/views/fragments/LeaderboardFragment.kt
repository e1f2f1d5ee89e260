/*
 * Shows the player's score and rounded multiplier, and opens one of two online leaderboards.
 * Attaching the fragment injects dependencies and submits both high scores. Between onStart and
 * onStop the fragment listens on the default EventBus. A leaderboard tap while signed out starts a
 * login and remembers the tapped row. The connection message that follows submits the scores again
 * and opens that remembered board.
 */
package com.dorvira.idleuniverse.views.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvira.idlesystem.domain.GoogleConnectedMessage
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.service.common.IGoogleService
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.Injector

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LeaderboardFragment : BaseFragment(), View.OnClickListener {

    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var googleService: IGoogleService
    /**
     * Id of the row tapped while signed out; 0 means no tap is pending.
     */
    private var lastClickedLeaderboard = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_leaderboard, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        Injector.get().inject(this)
        saveScores()
    }

    override fun onStart() {
        super.onStart()

        // Only registered while started, so a connection message that arrives while stopped is
        // missed and the pending tap is kept.
        EventBus.getDefault().register(this)

        // When there is no player, both score fields keep the text from the layout.
        playerLogic.player?.apply {
            this@LeaderboardFragment.view!!.findViewById<TextView>(R.id.your_score).text = score.toString()
            val amountModel : PartAmountModel? = universe.amountModel
            // The multiplier falls back to 1.0 without an amount model, and Math.round on a Double
            // gives a Long, so 2.5 is shown as 3.
            this@LeaderboardFragment.view!!.findViewById<TextView>(R.id.your_hole_multiply).text = Math.round(amountModel?.multiplier ?: 1.0).toString()
        }

        view!!.findViewById<LinearLayout>(R.id.global_best_multiplier).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.global_best).setOnClickListener(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        openLeaderboard(v.id)
    }

    @Subscribe
    fun onGoogleServicesConnected(message: GoogleConnectedMessage) {
        // Scores pushed on attach while signed out were skipped, so they go now.
        saveScores()
        // An id that matches neither board, including 0, opens nothing.
        when (lastClickedLeaderboard) {
            com.idlewordearth.universe.R.id.global_best -> googleService.showHighscores()
            com.idlewordearth.universe.R.id.global_best_multiplier -> googleService.showMultiplierHighscores()
        }
        // The tap is replayed once only.
        lastClickedLeaderboard = 0
    }

    private fun openLeaderboard(id: Int) {
        if (!googleService.isConnected) {
            // The id is saved so that onGoogleServicesConnected can open this board once the login
            // connects.
            googleService.login(false)
            lastClickedLeaderboard = id
        } else {
            when (id) {
                com.idlewordearth.universe.R.id.global_best -> googleService.showHighscores()
                com.idlewordearth.universe.R.id.global_best_multiplier -> googleService.showMultiplierHighscores()
            }
        }
    }

    private fun saveScores() {
        googleService.saveHighscore()
        googleService.saveMultiplierHighscore()
    }

}
