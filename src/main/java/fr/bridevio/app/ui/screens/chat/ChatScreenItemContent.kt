/*
 * Draws the list item at an index as a message bubble. The current username is read from the UI
 * state each time it composes, so a state change redraws the bubble.
 */
package fr.bridevio.app.ui.screens.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import fr.bridevio.app.data.database.entity.ChatMessageEntity

class ChatScreenItemContent(
    private val items: List<*>,
    private val stateDelegate: State<ChatUiState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope?, i: Int) {
        // Throws ClassCastException if the item at this index is not a ChatMessageEntity.
        val entity = items[i] as ChatMessageEntity
        MessageBubble(entity, stateDelegate.value.currentUsername)
    }
}
