/*
 * Room row for the chat_messages table; the id defaults to 0 so Room assigns one on insert.
 */
package fr.bridevio.app.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "chat_messages")
data class ChatMessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val sender: String,
    val message: String,
    val timestamp: Long,
    val messageType: String
)
