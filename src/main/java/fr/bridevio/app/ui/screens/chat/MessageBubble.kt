/*
 * Draws one chat message. A message whose messageType is exactly "system" becomes a centred italic
 * line with no sender. Any other message is a rounded bubble showing the sender and the text, laid
 * out by whether the sender equals currentUsername. Test tags "system", "own" and "other" mark the
 * three forms.
 */
package fr.bridevio.app.ui.screens.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fr.bridevio.app.data.database.entity.ChatMessageEntity
import fr.bridevio.app.ui.theme.RastaGold
import fr.bridevio.app.ui.theme.RastaGreen

/**
 * The System line is centred; the user's own messages (sent under the current username) sit on
 * the right in green, other members' on the left with their name in gold.
 */
@Composable
fun MessageBubble(message: ChatMessageEntity, currentUsername: String) {
    // The comparison is exact, so any other type string, including a different case, is drawn as a
    // normal bubble.
    if (message.messageType == "system") {
        Text(
            text = message.message,
            modifier = Modifier.fillMaxWidth().padding(8.dp).testTag("system"),
            style = MaterialTheme.typography.bodySmall,
            fontStyle = FontStyle.Italic
        )
        return
    }
    // Ownership is plain name equality. After a username change, older messages sent under the old
    // name show as others', and another member using the same name shows as own.
    val isOwn = message.sender == currentUsername
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = if (isOwn) Arrangement.End else Arrangement.Start
    ) {
        // The width is capped at 280 dp so long text wraps. The background comes before padding,
        // so the 10 dp padding sits inside the coloured shape.
        Column(
            modifier = Modifier
                .widthIn(max = 280.dp)
                .background(
                    if (isOwn) RastaGreen else MaterialTheme.colorScheme.surfaceVariant,
                    RoundedCornerShape(12.dp)
                )
                .padding(10.dp)
                .testTag(if (isOwn) "own" else "other")
        ) {
            // The sender is shown on own messages too, in white there and in gold for others.
            Text(
                text = message.sender,
                color = if (isOwn) Color.White else RastaGold,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium
            )
            Text(
                text = message.message,
                color = if (isOwn) Color.White else MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
