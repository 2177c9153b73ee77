package fr.bridevio.app

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import fr.bridevio.app.audio.PlaybackService
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Plays the host's part that Robolectric leaves out: before MainActivity starts, it creates
 * PlaybackService and hands its binder to the MediaController's bind request, as Android would.
 */
class PlaybackServiceHost : ExternalResource() {
    lateinit var service: PlaybackService

    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        service = Robolectric.buildService(PlaybackService::class.java).create().get()
        val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, PlaybackService::class.java.name)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, PlaybackService::class.java), service.onBind(intent)
        )
    }
}

/** MainActivity launched as the launcher would, with its playback service reachable. */
class AppTestRule {
    val host = PlaybackServiceHost()
    val compose = createAndroidComposeRule<MainActivity>()
    val chain: RuleChain = RuleChain.outerRule(host).around(compose)
}
