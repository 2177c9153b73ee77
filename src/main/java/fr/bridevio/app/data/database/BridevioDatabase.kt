/*
 * Declares the Room database that holds the chat message and user profile tables, and provides one
 * DAO for each.
 */
package fr.bridevio.app.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import fr.bridevio.app.data.database.dao.ChatMessageDao
import fr.bridevio.app.data.database.dao.UserDao
import fr.bridevio.app.data.database.entity.ChatMessageEntity
import fr.bridevio.app.data.database.entity.UserEntity

/**
 * Changing either entity's columns means raising this version, because Room checks the stored
 * schema against it.
 */
@Database(
    entities = [ChatMessageEntity::class, UserEntity::class],
    version = 1,
    exportSchema = false
)
abstract class BridevioDatabase : RoomDatabase() {
    /**
     * Room generates these accessors.
     */
    abstract fun chatMessageDao(): ChatMessageDao
    abstract fun userDao(): UserDao

    companion object {
        const val DATABASE_NAME = "bridevio_database"
    }
}
