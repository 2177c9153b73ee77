/*
 * Static bridge from the component to DatabaseModule.INSTANCE.provideChatMessageDao.
 * checkNotNullFromProvides throws if the module returns null, so the component never hands out a
 * null DAO.
 */
package fr.bridevio.app.di;

import dagger.internal.Preconditions;

import fr.bridevio.app.data.database.BridevioDatabase;
import fr.bridevio.app.data.database.dao.ChatMessageDao;

/**
 * Called by the component for ChatViewModel's message DAO; see DatabaseModule_ProvideDatabaseFactory.
 */
public final class DatabaseModule_ProvideChatMessageDaoFactory {
  private DatabaseModule_ProvideChatMessageDaoFactory() {
  }

  public static ChatMessageDao provideChatMessageDao(BridevioDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideChatMessageDao(db));
  }
}
