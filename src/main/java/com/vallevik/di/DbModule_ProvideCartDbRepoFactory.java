/*
 * Supplies an ICartDbRepository built from a CartDao. get first resolves the DAO through
 * cartDaoProvider, then hands it to the static provideCartDbRepo. That method delegates to
 * DbModule and null-checks the repository it returns. The factory keeps no instance, so repeated
 * get calls each build through the module again.
 */
package com.vallevik.di;

import com.vallevik.repository.ICartDbRepository;
import com.vallevik.room.CartDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DbModule_ProvideCartDbRepoFactory implements Provider<ICartDbRepository> {
  private final DbModule module;

  private final Provider<CartDao> cartDaoProvider;

  public DbModule_ProvideCartDbRepoFactory(DbModule module, Provider<CartDao> cartDaoProvider) {
    this.module = module;
    this.cartDaoProvider = cartDaoProvider;
  }

  @Override
  public ICartDbRepository get() {
    // The DAO is resolved at call time rather than at construction, so it comes from whatever
    // cartDaoProvider yields when the repository is requested.
    return provideCartDbRepo(module, cartDaoProvider.get());
  }

  public static DbModule_ProvideCartDbRepoFactory create(DbModule module,
      Provider<CartDao> cartDaoProvider) {
    return new DbModule_ProvideCartDbRepoFactory(module, cartDaoProvider);
  }

  public static ICartDbRepository provideCartDbRepo(DbModule instance, CartDao cartDao) {
    ICartDbRepository repository = instance.provideCartDbRepo(cartDao);
    // A null repository from the module fails here with NullPointerException instead of reaching
    // callers.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
