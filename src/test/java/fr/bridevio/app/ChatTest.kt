/*
 * Drives the Membres chat through the UI: a sent message appears as the user's own and draws a
 * reply, usernames are validated and survive a restart, and an admin can wipe the history. Message
 * rows are told apart by their test tags system, own and other, and every check waits through
 * runUntil because the chat updates after the clicks.
 */
package fr.bridevio.app

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 9 and 10: the Membres chat, kept in Room, and the username. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule
    val rule = AppTestRule()
    private val compose get() = rule.compose

    /**
     * True when any node with the tag contains the text itself or in a descendant, both as
     * substrings, so a row also matches when the text is part of a longer string.
     */
    private fun shown(tag: String, text: String) = compose.onAllNodes(
        hasTestTag(tag).and(hasText(text, substring = true).or(hasAnyDescendant(hasText(text, substring = true))))
    ).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun sentMessageIsOwnAndGetsAReply() {
        rule.open("Membres")
        rule.runUntil { shown("system", "Bienvenue dans le salon") }
        compose.onNodeWithText("Votre message").performTextInput("Bonjour la famille")
        compose.onNodeWithContentDescription("Envoyer").performClick()
        rule.runUntil { shown("own", "Bonjour la famille") }
        // The reply comes from another member and must appear within 4 s of app time instead of
        // the default 10.
        rule.runUntil(java.time.Duration.ofSeconds(4)) { shown("other", "Bienvenue sur le chat de Korvani") }
    }

    @Test
    fun usernameIsSavedAndBlankIsRefused() {
        rule.open("Membres")
        compose.onNodeWithContentDescription("Modifier le pseudo").performClick()
        compose.onNodeWithText("Pseudo").performTextReplacement("   ")
        compose.onNodeWithText("Valider").performClick()
        // A blank name is refused by leaving the dialog open, which this heading still shows.
        compose.onNodeWithText("Modifier votre pseudo").assertExists()
        compose.onNodeWithText("Pseudo").performTextReplacement("SelectaMax")
        compose.onNodeWithText("Valider").performClick()
        rule.runUntil { compose.onAllNodes(hasText("Pseudo : SelectaMax")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Votre message").performTextInput("Respect")
        compose.onNodeWithContentDescription("Envoyer").performClick()
        // The own message must contain the new name, so the row shows its sender's pseudo.
        rule.runUntil { shown("own", "SelectaMax") }
    }

    @Test
    fun usernameIsReadBackAtTheNextStart() {
        val first = rule.open("Membres")
        compose.onNodeWithContentDescription("Modifier le pseudo").performClick()
        compose.onNodeWithText("Pseudo").performTextReplacement("SelectaMax")
        compose.onNodeWithText("Valider").performClick()
        rule.runUntil { compose.onAllNodes(hasText("Pseudo : SelectaMax")).fetchSemanticsNodes().isNotEmpty() }
        // start() rather than open(): the second launch accepts no terms and goes straight to
        // Membres, and the name must come back from storage.
        first.close()
        rule.start()
        compose.onNodeWithText("Membres").performClick()
        rule.runUntil { compose.onAllNodes(hasText("Pseudo : SelectaMax")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun adminClearsTheHistory() {
        rule.open("Admin")
        compose.onNodeWithText("Code admin").performTextInput("ADMIN123")
        compose.onNodeWithText("Activer le mode admin").performClick()
        compose.onNodeWithText("Membres").performClick()
        rule.runUntil { shown("system", "Bienvenue dans le salon") }
        compose.onNodeWithContentDescription("Admin").performClick()
        // The clear button is scrolled into view before the click.
        compose.onNodeWithText("Effacer l'historique du chat").performScrollTo().performClick()
        compose.onNodeWithText("Membres").performClick()
        // Success means no message rows of any tag remain, so the welcome message is wiped too.
        rule.runUntil {
            compose.onAllNodes(hasTestTag("system").or(hasTestTag("other")).or(hasTestTag("own"))).fetchSemanticsNodes().isEmpty()
        }
    }
}
