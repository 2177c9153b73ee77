/*
 * Static bridge to DatabaseModule.INSTANCE.provideDatabase, whose result goes through
 * checkNotNullFromProvides, which throws rather than let a null database into the graph.
 */
package fr.bridevio.app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import fr.bridevio.app.data.database.BridevioDatabase;

/**
 * The component calls DatabaseModule through this class (fastInit mode), which Dagger only
 * generates for modules in its own run; the Kotlin module is compiled before it.
 */
public final class DatabaseModule_ProvideDatabaseFactory {
  /**
   * The private constructor blocks instances; callers use only the static method.
   */
  private DatabaseModule_ProvideDatabaseFactory() {
  }

  public static BridevioDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context));
  }
}
