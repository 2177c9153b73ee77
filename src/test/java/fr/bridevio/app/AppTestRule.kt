/*
 * Test rule that prepares and registers PlaybackService, runs the compose rule and the test inside
 * it, and destroys the service last even when the test fails. Tests launch MainActivity through
 * start or open, then use runUntil to advance time until a condition holds.
 */
package fr.bridevio.app

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import fr.bridevio.app.audio.PlaybackService
import java.time.Duration
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Plays the host's part for each test: before MainActivity starts, it creates PlaybackService and
 * hands its binder to the MediaController's bind request, as Android would; then it launches
 * MainActivity the way the launcher does.
 */
class AppTestRule : TestRule {
    val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Empty because the rule launches no activity itself; start launches it through
     * ActivityScenario.
     */
    val compose = createEmptyComposeRule()
    lateinit var service: PlaybackService
    /**
     * first() throws NoSuchElementException while the service holds no session, so read this only
     * after a session exists.
     */
    val player: Player get() = service.sessions.first().player

    /**
     * outerRule puts the service setup outside compose, so the service exists before the compose
     * rule starts and is destroyed only after it finishes.
     */
    override fun apply(base: Statement, description: Description): Statement =
        RuleChain.outerRule { statement, _ ->
            object : Statement() {
                override fun evaluate() {
                    SilentTracks.install()
                    service = Robolectric.buildService(PlaybackService::class.java).create().get()
                    // The bind request is matched by this action and class name, so Robolectric
                    // hands the service's binder to a bindService call with an equal intent.
                    val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, PlaybackService::class.java.name)
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                        intent, ComponentName(app, PlaybackService::class.java), service.onBind(intent)
                    )
                    try {
                        statement.evaluate()
                    } finally {
                        service.onDestroy()
                    }
                }
            }
        }.around(compose).apply(base, description)

    /** The activity of the latest start. */
    lateinit var activity: MainActivity

    fun start(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { it.onActivity { started -> activity = started } }

    /** Starts the app and accepts the terms, then opens the bottom-bar or top-bar item [label]. */
    fun open(label: String? = null): ActivityScenario<MainActivity> = start().also {
        compose.onNodeWithText("ACCEPTER").performClick()
        // Bar items are matched by text or by content description; when several nodes carry the
        // label, the first is clicked.
        if (label != null) compose.onAllNodes(hasText(label).or(hasContentDescription(label))).onFirst().performClick()
    }

    /** Lets the app's clock run, 20 ms at a time, giving the player's threads real time too, until [done] holds or [limit] has passed. */
    fun runUntil(limit: Duration = Duration.ofSeconds(10), done: () -> Boolean) {
        var waited = Duration.ZERO
        while (!done()) {
            check(waited < limit) { "not reached in $limit" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
            compose.waitForIdle()
            waited += Duration.ofMillis(20)
        }
    }
}
