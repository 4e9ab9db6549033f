/*
 * Supplies a CartRoomDatabase on request. get takes a Context from appContextProvider and passes
 * it, with the held DbModule, to the static provideAppDatabase. That method asks the module for
 * the database and rejects a null result. Nothing is cached here, so every get call goes back to
 * the module.
 */
package com.vallevik.di;

import android.content.Context;

import com.vallevik.room.CartRoomDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DbModule_ProvideAppDatabaseFactory implements Provider<CartRoomDatabase> {
  private final DbModule module;

  private final Provider<Context> appContextProvider;

  public DbModule_ProvideAppDatabaseFactory(DbModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public CartRoomDatabase get() {
    return provideAppDatabase(module, appContextProvider.get());
  }

  public static DbModule_ProvideAppDatabaseFactory create(DbModule module,
      Provider<Context> appContextProvider) {
    return new DbModule_ProvideAppDatabaseFactory(module, appContextProvider);
  }

  // Being static, this one null-checked path serves both get and callers that already hold a
  // module and a Context.
  public static CartRoomDatabase provideAppDatabase(DbModule instance, Context appContext) {
    CartRoomDatabase database = instance.provideAppDatabase(appContext);
    // Throws NullPointerException if the module returned null, so no null database leaves this
    // factory.
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
