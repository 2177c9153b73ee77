/*
 * Drives the home player UI against the service's real player, and checks downloads. The first
 * test follows play, pause, next, previous, seeking and picking a track, each checked on the
 * player through a listener and not only on screen. The second shows a free track queues a
 * DownloadManager request and a locked riddim does not.
 */
package fr.bridevio.app

import android.app.DownloadManager
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import fr.bridevio.app.audio.AudioPlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 4 and 5: the player runs in PlaybackService through the controller; downloads. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val rule = AppTestRule()
    private val compose get() = rule.compose

    @Test
    fun controlsActOnTheServicePlayer() {
        rule.open()
        // The view model is taken from the activity's store; the test waits for its controller
        // before touching any control.
        val viewModel = ViewModelProvider(rule.activity)[AudioPlayerViewModel::class.java]
        rule.runUntil { viewModel.playbackState.value.isControllerReady }

        // The silence plays faster than real time here, so the items the player moved to, and the
        // item indexes each seek went from and to, are kept.
        val reached = mutableListOf<Pair<String, Int>>()
        val seeks = mutableListOf<Pair<Int, Int>>()
        rule.player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                mediaItem?.let { reached += it.mediaId to reason }
            }

            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                // Only seeks are kept, as pairs of item indexes: a next press from index 2 gives
                // (2, 3).
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += old.mediaItemIndex to new.mediaItemIndex
            }
        })

        // Play with nothing loaded starts the list at its first track.
        compose.onNodeWithContentDescription("Lecture").performClick()
        // Ten items loaded and playWhenReady set show that the play command reached the service.
        rule.runUntil { rule.player.mediaItemCount == 10 && rule.player.playWhenReady }
        assertEquals("https://audio.example/bridevio/sons/pamele.mp3", reached.first().first)
        // 240_000 ms is 4:00; the wait ends once the view model reports that duration.
        rule.runUntil { viewModel.playbackState.value.duration == 240_000L }
        // Pause acts on a playing player: tried again while the silence is still buffering. Between
        // two items the button may turn back to Lecture before the click lands, which changes nothing.
        rule.runUntil {
            // A node with either description is clicked only while the state says playing; the
            // loop ends when the player no longer wants to play.
            if (viewModel.playbackState.value.isPlaying) compose.onNode(hasContentDescription("Pause").or(hasContentDescription("Lecture"))).performClick()
            !rule.player.playWhenReady
        }

        // The paused player may still pass to the next item before the pause reaches it; each seek is exact.
        seeks.clear()
        compose.onAllNodesWithContentDescription("Suivant").onFirst().performClick()
        rule.runUntil { seeks.isNotEmpty() }
        // single() fails if the press caused more than one seek, and the target must be the next
        // index.
        val (from, next) = seeks.single()
        assertEquals(from + 1, next)
        compose.onAllNodesWithContentDescription("Precedent").onFirst().performClick()
        rule.runUntil { seeks.size == 2 }
        // If next went from 3 to 4, previous must go from 4 back to 3.
        assertEquals(next to from, seeks.last())
        // onNode fails unless exactly one node has a SetProgress action; 30_000f sets 30 000 ms.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(30_000f) }
        rule.runUntil { rule.player.currentPosition == 30_000L && viewModel.playbackState.value.currentPosition == 30_000L }
        compose.onNodeWithText("0:30").assertExists()

        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Guetto Youths"))
        reached.clear()
        // When several nodes carry the title, the last one is clicked.
        compose.onAllNodesWithText("Guetto Youths").onLast().performClick()
        // Picking a track must seek inside the loaded list, not replace it: a seek transition is
        // awaited and the count stays 10.
        rule.runUntil { rule.player.playWhenReady && reached.any { it.second == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK } }
        assertEquals("https://audio.example/bridevio/sons/Guetto_Youths.mp3", reached.first { it.second == Player.MEDIA_ITEM_TRANSITION_REASON_SEEK }.first)
        assertEquals(10, rule.player.mediaItemCount)
    }

    @Test
    fun freeTrackDownloadsAndLockedRiddimIsRefused() {
        rule.open()
        // The first Télécharger belongs to a free track, so one request is queued and the toast
        // names it.
        compose.onAllNodesWithContentDescription("Télécharger").onFirst().performClick()
        val downloads = shadowOf(rule.app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        assertEquals("Téléchargement lancé : ISEAL - PA MELE", ShadowToast.getTextOfLatestToast())

        val viewModel = ViewModelProvider(rule.activity)[AudioPlayerViewModel::class.java]
        // Called directly on the first shop track, which is locked: the count stays 1 and the
        // refusal toast shows.
        viewModel.downloadTrack(viewModel.playbackState.value.shopTracks.first())
        assertEquals(1, downloads.requestCount)
        assertEquals("Achat requis pour télécharger", ShadowToast.getTextOfLatestToast())
    }
}
