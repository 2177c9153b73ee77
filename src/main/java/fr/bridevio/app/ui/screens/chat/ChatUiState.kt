/*
 * Immutable chat screen state holding the messages, online user count, current speaker and
 * username, each with a default.
 */
package fr.bridevio.app.ui.screens.chat

import fr.bridevio.app.data.database.entity.ChatMessageEntity

data class ChatUiState(
    val messages: List<ChatMessageEntity> = emptyList(),
    val onlineUsers: Int = 342,
    val currentSpeaker: String? = null,
    val currentUsername: String = "Fan de Zephyro"
)
