/*
 * Bound-only service that owns one looping MediaPlayer for R.raw.music. onCreate builds the player
 * and calls resumeMusic, so music starts on the first bind unless UniverseApp.musicMuted is set.
 * SoundModule reaches pauseMusic and resumeMusic through LocalBinder. onDestroy releases and
 * clears the player, after which both methods do nothing.
 */
package com.dorvira.idleuniverse.views.modules

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder

import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.UniverseApp

/**
 * Plays the background music in a loop while UniverseApp.musicMuted is false. It is only bound,
 * never started, so it stops once the last screen unbinds.
 */
class SoundService : Service() {
    inner class LocalBinder : Binder() {
        val service: SoundService
            get() = this@SoundService
    }

    private val binder = LocalBinder()
    /**
     * Null when the music could not be loaded; the service is then silent.
     */
    private var player: MediaPlayer? = null

    override fun onCreate() {
        super.onCreate()
        // MediaPlayer.create returns null when the resource cannot be prepared, and the null
        // checks below cover that case.
        player = MediaPlayer.create(this, R.raw.music)
        player?.isLooping = true
        resumeMusic()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    fun resumeMusic() {
        val player = player ?: return
        if (!UniverseApp.musicMuted && !player.isPlaying) {
            player.start()
        }
    }

    fun pauseMusic() {
        val player = player ?: return
        if (player.isPlaying) {
            player.pause()
        }
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }
}
