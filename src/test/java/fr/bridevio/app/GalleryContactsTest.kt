/*
 * Checks that the flyer gallery shows, and that a contact opens the in-app browser at the expected
 * address and returns to the contacts list.
 */
package fr.bridevio.app

import android.webkit.WebView
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 6, 11 and 12: the flyers, the contacts and the in-app browser. */
@RunWith(RobolectricTestRunner::class)
class GalleryContactsTest {
    @get:Rule
    val rule = AppTestRule()
    private val compose get() = rule.compose

    @Test
    fun flyersShowWithTheLogo() {
        rule.open("Flyers")
        // The logo must exist; then Flyer 1 to 14 must each match exactly one node, since
        // performScrollTo fails on none or several.
        compose.onNodeWithContentDescription("Logo").assertExists()
        (1..14).forEach { compose.onNodeWithContentDescription("Flyer $it").performScrollTo() }
    }

    @Test
    fun contactOpensInTheBrowser() {
        rule.open("Contacts")
        compose.onNodeWithText("Orbel Studio").performClick()
        compose.onNodeWithText("Orbel Studio").assertExists()
        // Walks the view tree level by level from the decor view, each level being all children of
        // the one before, until a level is empty, then takes the first WebView.
        val webView = generateSequence(listOf(rule.activity.window.decorView)) { views ->
            views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }
                .ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().first()
        assertEquals("https://example.org/placeholder?contact=Orbel Studio&from=bridevio", shadowOf(webView).lastLoadedUrl)
        // Only one URL was loaded, so there is no earlier page and Retour leaves the browser for
        // the contacts screen.
        compose.onNodeWithContentDescription("Retour").performClick()
        compose.onNodeWithText("DJ Korvani").assertExists()
    }
}
