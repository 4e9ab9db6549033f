/*
 * Fills the dbRepository field of a ProductDetailsFragment from a CartDbRepository provider.
 * create wraps the provider in a new injector, and injectMembers requests a value from the
 * provider each time and hands it to the static setter.
 */
package com.vallevik.ui.fragments;

import com.vallevik.repository.CartDbRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductDetailsFragment_MembersInjector implements MembersInjector<ProductDetailsFragment> {
  private final Provider<CartDbRepository> dbRepositoryProvider;

  public ProductDetailsFragment_MembersInjector(Provider<CartDbRepository> dbRepositoryProvider) {
    this.dbRepositoryProvider = dbRepositoryProvider;
  }

  public static MembersInjector<ProductDetailsFragment> create(
      Provider<CartDbRepository> dbRepositoryProvider) {
    return new ProductDetailsFragment_MembersInjector(dbRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductDetailsFragment instance) {
    // A fresh get() call per injection; whether it returns a shared repository is up to the
    // provider.
    injectDbRepository(instance, dbRepositoryProvider.get());
  }

  public static void injectDbRepository(ProductDetailsFragment instance,
      CartDbRepository dbRepository) {
    // Writes the field directly without a null check, so it needs package-level visibility.
    instance.dbRepository = dbRepository;
  }
}
