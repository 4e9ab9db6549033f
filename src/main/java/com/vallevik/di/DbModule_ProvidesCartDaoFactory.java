/*
 * Supplies a CartDao taken from a CartRoomDatabase, which is the type
 * DbModule_ProvideAppDatabaseFactory produces. get resolves the database through databaseProvider,
 * then calls the static providesCartDao. That method asks the module for the DAO and null-checks
 * it. This factory keeps no state beyond the module and the provider.
 */
package com.vallevik.di;

import com.vallevik.room.CartDao;
import com.vallevik.room.CartRoomDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DbModule_ProvidesCartDaoFactory implements Provider<CartDao> {
  private final DbModule module;

  private final Provider<CartRoomDatabase> databaseProvider;

  public DbModule_ProvidesCartDaoFactory(DbModule module,
      Provider<CartRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CartDao get() {
    // Each call asks databaseProvider for a database before the DAO is derived from it.
    return providesCartDao(module, databaseProvider.get());
  }

  public static DbModule_ProvidesCartDaoFactory create(DbModule module,
      Provider<CartRoomDatabase> databaseProvider) {
    return new DbModule_ProvidesCartDaoFactory(module, databaseProvider);
  }

  public static CartDao providesCartDao(DbModule instance, CartRoomDatabase database) {
    CartDao dao = instance.providesCartDao(database);
    // Throws NullPointerException when the module returns null, keeping the non-null contract for
    // consumers of CartDao.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
