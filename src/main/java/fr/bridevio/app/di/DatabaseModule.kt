/*
 * Hilt module in singleton scope that builds one Room database per process and exposes its two
 * DAOs from it, so every injected DAO works on that same database instance.
 */
package fr.bridevio.app.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import fr.bridevio.app.data.database.BridevioDatabase
import fr.bridevio.app.data.database.dao.ChatMessageDao
import fr.bridevio.app.data.database.dao.UserDao
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): BridevioDatabase {
        // With destructive fallback, a schema version change that has no migration drops and
        // recreates all tables, erasing stored messages and the user profile.
        return Room.databaseBuilder(
            context,
            BridevioDatabase::class.java,
            BridevioDatabase.DATABASE_NAME
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    fun provideChatMessageDao(db: BridevioDatabase): ChatMessageDao {
        return db.chatMessageDao()
    }

    @Provides
    fun provideUserDao(db: BridevioDatabase): UserDao {
        return db.userDao()
    }
}
