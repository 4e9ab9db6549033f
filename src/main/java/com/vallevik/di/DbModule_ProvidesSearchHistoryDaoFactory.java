/*
 * Supplies the SearchHistoryDao and works the same way as the cart DAO factory, on the same
 * CartRoomDatabase type. get obtains the database from databaseProvider and passes it with the
 * module to the static providesSearchHistoryDao. That method delegates to DbModule and null-checks
 * the result. Its output is the second input that
 * RepositoryModule_ProvideHomePageRepositoryFactory takes.
 */
package com.vallevik.di;

import com.vallevik.room.CartRoomDatabase;
import com.vallevik.room.searchhistory.SearchHistoryDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DbModule_ProvidesSearchHistoryDaoFactory implements Provider<SearchHistoryDao> {
  private final DbModule module;

  private final Provider<CartRoomDatabase> databaseProvider;

  public DbModule_ProvidesSearchHistoryDaoFactory(DbModule module,
      Provider<CartRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SearchHistoryDao get() {
    // The database is fetched anew on each call; whether that gives a shared instance depends only
    // on databaseProvider.
    return providesSearchHistoryDao(module, databaseProvider.get());
  }

  public static DbModule_ProvidesSearchHistoryDaoFactory create(DbModule module,
      Provider<CartRoomDatabase> databaseProvider) {
    return new DbModule_ProvidesSearchHistoryDaoFactory(module, databaseProvider);
  }

  public static SearchHistoryDao providesSearchHistoryDao(DbModule instance,
      CartRoomDatabase database) {
    SearchHistoryDao dao = instance.providesSearchHistoryDao(database);
    // A null DAO from the module raises NullPointerException here rather than later inside a
    // repository.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
