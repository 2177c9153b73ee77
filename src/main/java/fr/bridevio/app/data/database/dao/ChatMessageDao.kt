/*
 * Reads, appends and wipes the chat history stored in chat_messages.
 */
package fr.bridevio.app.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import fr.bridevio.app.data.database.entity.ChatMessageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatMessageDao {
    /**
     * The Flow re-emits the whole list, oldest first, whenever the table changes.
     */
    @Query("SELECT * FROM chat_messages ORDER BY timestamp ASC")
    fun getAllMessages(): Flow<List<ChatMessageEntity>>

    /**
     * A plain insert aborts on a key clash.
     */
    @Insert
    suspend fun insertMessage(message: ChatMessageEntity)

    /**
     * Deletes every row, so getAllMessages watchers receive an empty list.
     */
    @Query("DELETE FROM chat_messages")
    suspend fun clearChat()
}
