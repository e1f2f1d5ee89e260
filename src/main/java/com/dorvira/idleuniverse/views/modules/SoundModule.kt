/*
 * Connects a screen to SoundService and drives the mute toggle. The bound flag guards
 * bindSoundService and unbindSoundService, so repeated calls are harmless and unbind runs only
 * after a successful bind. The ServiceConnection stores the service it receives. toggleMusic also
 * works with no bound service: it flips and saves the global flag, and the service reads that flag
 * when it starts.
 */
package com.dorvira.idleuniverse.views.modules

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.support.v4.content.ContextCompat
import android.widget.ImageButton

import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idleuniverse.R
import com.dorvira.idleuniverse.application.UniverseApp

/**
 * Binds the music service for a screen and switches the music on and off.
 */
class SoundModule(private val stateProvider: IStateProvider) {
    /**
     * Null until the service is bound, and again after unbinding.
     */
    @JvmField
    var soundService: SoundService? = null
    /**
     * True only while a bindService call has succeeded and unbindService has not yet run.
     */
    private var bound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A binder of any other type leaves the field null.
            soundService = (binder as? SoundService.LocalBinder)?.service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            soundService = null
        }
    }

    /**
     * Pair every call with unbindSoundService on the same context. A null context does nothing.
     */
    fun bindSoundService(context: Context?) {
        if (context != null && !bound) {
            // bindService returns false when binding fails, so bound stays false and no unbind
            // follows.
            bound = context.bindService(Intent(context, SoundService::class.java), connection, Context.BIND_AUTO_CREATE)
        }
    }

    fun unbindSoundService(context: Context?) {
        if (context != null && bound) {
            context.unbindService(connection)
            bound = false
            // Cleared here because onServiceDisconnected is not called on a normal unbind.
            soundService = null
        }
    }

    /**
     * Flips and saves the muted flag, applies it to the service when bound, and shows the matching
     * image on the button.
     */
    fun toggleMusic(context: Context, button: ImageButton) {
        UniverseApp.musicMuted = !UniverseApp.musicMuted
        stateProvider.saveMusicMuted(UniverseApp.musicMuted)
        if (UniverseApp.musicMuted) soundService?.pauseMusic() else soundService?.resumeMusic()
        button.setImageDrawable(ContextCompat.getDrawable(context, if (UniverseApp.musicMuted) R.drawable.mute else R.drawable.sound))
    }
}
