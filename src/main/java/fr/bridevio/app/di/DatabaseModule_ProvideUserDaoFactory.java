/*
 * Static bridge to DatabaseModule.INSTANCE.provideUserDao. A null result throws in
 * checkNotNullFromProvides instead of reaching ChatViewModel.
 */
package fr.bridevio.app.di;

import dagger.internal.Preconditions;

import fr.bridevio.app.data.database.BridevioDatabase;
import fr.bridevio.app.data.database.dao.UserDao;

/**
 * Called by the component for ChatViewModel's profile DAO; see DatabaseModule_ProvideDatabaseFactory.
 */
public final class DatabaseModule_ProvideUserDaoFactory {
  private DatabaseModule_ProvideUserDaoFactory() {
  }

  public static UserDao provideUserDao(BridevioDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideUserDao(db));
  }
}
