package fr.bridevio.app

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = AppTestRule()

    @get:Rule
    val chain = app.chain

    @Test
    fun consentThenApp() {
        val compose = app.compose
        compose.onNodeWithText("REFUSER").assertExists()
        compose.onNodeWithText("ACCEPTER").performClick()
        compose.onNodeWithText("Flyers").performClick()
        compose.onNodeWithContentDescription("Flyer 14").assertExists()
    }
}
