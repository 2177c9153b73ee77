/*
 * Robolectric tests that drive the app's Compose screens through AppTestRule and check what each
 * action stores or shows. rule.start launches the app at the consent screen. The theme test shows
 * that rule.open returns a handle that can be closed before rule.start runs again. Preferences are
 * read from rule.app, and the activity state is read from rule.activity.
 */
package fr.bridevio.app

import android.Manifest
import android.content.Context
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 1 to 3: consent, theme, navigation. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = AppTestRule()
    private val compose get() = rule.compose

    @Test
    fun acceptIsKeptAndOpensTheApp() {
        rule.start()
        compose.onNodeWithText("REFUSER").assertExists()
        compose.onNodeWithText("ACCEPTER").performClick()
        compose.onNodeWithText("Choisissez un son").assertExists()
        // Accepting the terms is stored under terms_accepted in consent_prefs, and this value is
        // checked directly.
        assertTrue(rule.app.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE).getBoolean("terms_accepted", false))
        // Only the most recent permission request is compared, and it must ask for notifications
        // alone.
        assertArrayEquals(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(rule.activity).lastRequestedPermission.requestedPermissions
        )
    }

    @Test
    fun refuseClosesTheActivity() {
        rule.start()
        compose.onNodeWithText("REFUSER").performClick()
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun themeChoiceIsKeptForTheNextStart() {
        val first = rule.open()
        compose.onNodeWithContentDescription("Thème clair").performClick()
        // The light choice is saved as "LIGHT" before the first run is closed.
        assertEquals("LIGHT", rule.app.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).getString("display_mode", null))
        first.close()
        rule.start()
        // After the restart, the toggle offers the dark theme, which shows that the light theme
        // was restored.
        compose.onNodeWithContentDescription("Thème sombre").assertExists()
    }

    @Test
    fun eachBarItemOpensItsRoute() {
        rule.open()
        mapOf(
            "Flyers" to "Logo", "Shop" to "Raggae Vibes", "Membres" to "Envoyer",
            "Contacts" to "DJ Korvani", "Admin" to "Code admin", "Accueil" to "Choisissez un son"
        ).forEach { (item, shown) ->
            compose.onNode(hasText(item).or(hasContentDescription(item))).performClick()
            compose.onNode(hasText(shown).or(hasContentDescription(shown))).assertExists()
        }
    }
}
