/*
 * Checks the purchase flow from the buyer's side and the seller's Admin screen, which turns an
 * order code and a riddim into an activation code. The device id is pinned before the app starts,
 * so the order code is always the same. Two Acheter buttons mean two locked riddims, and a count
 * still at two shows nothing was unlocked.
 */
package fr.bridevio.app

import android.provider.Settings
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Jobs 7 and 8: the shop's purchase check, and the seller's Admin screen. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {
    @get:Rule
    val rule = AppTestRule()
    private val compose get() = rule.compose

    /** The order code is the last six characters of the device's id, upper-cased: 2E549C. */
    @Before
    fun deviceId() {
        Settings.Secure.putString(rule.app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
    }

    @Test
    fun buyShowsTheOrderCodeAndAWrongCodeUnlocksNothing() {
        rule.open("Shop")
        compose.onAllNodesWithText("Acheter").onFirst().performClick()
        compose.onNodeWithText("2E549C").assertExists()
        compose.onNodeWithText("J'ai mon code").performClick()
        compose.onNodeWithText("Code d'activation").performTextInput("MLJ-0000")
        compose.onNodeWithText("Valider").performClick()
        assertEquals("Code invalide", ShadowToast.getTextOfLatestToast())
        // The field is still there: a wrong code keeps the activation dialog open.
        compose.onNodeWithText("Code d'activation").assertExists()
        compose.onNodeWithText("Annuler").performClick()
        assertEquals(2, compose.onAllNodesWithText("Acheter").fetchSemanticsNodes().size)
    }

    @Test
    fun adminModeRefusesAWrongCode() {
        rule.open("Admin")
        // Lower-case admin123 is refused, so the admin code is compared case-sensitively.
        compose.onNodeWithText("Code admin").performTextInput("admin123")
        compose.onNodeWithText("Activer le mode admin").performClick()
        assertEquals("Code admin invalide", ShadowToast.getTextOfLatestToast())
        // The seller's fields stay hidden when admin mode is refused.
        compose.onNodeWithText("Code de commande du client").assertDoesNotExist()
        compose.onNodeWithText("Shop").performClick()
        assertEquals(2, compose.onAllNodesWithText("Acheter").fetchSemanticsNodes().size)
    }

    @Test
    fun sellersCodeUnlocksTheBuyersRiddim() {
        rule.open("Admin")
        compose.onNodeWithText("Code admin").performTextInput("ADMIN123")
        compose.onNodeWithText("Activer le mode admin").performClick()
        // Typed in lower case; the end of the test shows the resulting code still unlocks the
        // riddim on this device.
        compose.onNodeWithText("Code de commande du client").performTextInput("2e549c")
        compose.onNodeWithText("Raggae Vibes").performClick()
        // The activation code is read from the only node whose text contains MLJ-.
        val code = compose.onNodeWithText("MLJ-", substring = true).fetchSemanticsNode()
            .config[androidx.compose.ui.semantics.SemanticsProperties.Text].first().text
        compose.onNodeWithText("Quitter le mode admin").performClick()

        compose.onNodeWithText("Shop").performClick()
        // The first Activer belongs to another riddim, so the code made for Raggae Vibes is
        // refused there: codes are tied to one riddim.
        compose.onAllNodesWithText("Activer").onFirst().performClick()
        compose.onNodeWithText("Code d'activation").performTextInput(code)
        compose.onNodeWithText("Valider").performClick()
        assertEquals("Code invalide", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText("Annuler").performClick()
        compose.onAllNodesWithText("Activer")[1].performClick()
        // Replacement rather than input, so the field holds exactly the code whatever the earlier
        // dialog left in it.
        compose.onNodeWithText("Code d'activation").performTextReplacement(code)
        compose.onNodeWithText("Valider").performClick()
        assertEquals("Riddim débloqué !", ShadowToast.getTextOfLatestToast())
        // Now unlocked, the same button reads Télécharger and starts the download.
        compose.onNodeWithText(" Télécharger").performClick()
        assertEquals("Téléchargement lancé : Raggae Vibes", ShadowToast.getTextOfLatestToast())
    }
}
