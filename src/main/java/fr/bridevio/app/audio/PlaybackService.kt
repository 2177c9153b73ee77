/*
 * Hosts the single ExoPlayer and media session that the view model's controller connects to, so
 * playback can continue outside the activity. The player and session are created in onCreate and
 * released together in onDestroy; closing the app's task stops the service only when nothing is
 * playing.
 */
package fr.bridevio.app.audio

import android.content.Intent
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

class PlaybackService : MediaSessionService() {
    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        val player = ExoPlayer.Builder(this)
            .setAudioAttributes(AudioAttributes.DEFAULT, true)
            .build()
        mediaSession = MediaSession.Builder(this, player).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        // Every connecting controller receives this same session.
        return mediaSession
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        val player = mediaSession?.player
        if (player != null) {
            // Playback that is active with a queued item keeps the service running after the task
            // is swiped away.
            if (!player.playWhenReady || player.mediaItemCount == 0) {
                stopSelf()
            }
        }
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        mediaSession?.run {
            // The player is released before the session that wraps it, and the field is cleared so
            // the session is not reused.
            player.release()
            release()
            mediaSession = null
        }
        super.onDestroy()
    }
}
