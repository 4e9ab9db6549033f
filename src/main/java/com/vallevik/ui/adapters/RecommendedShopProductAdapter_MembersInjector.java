/*
 * Dagger members injector that sets the dbRepository field of a RecommendedShopProductAdapter.
 * Each injectMembers call takes a value from the provider given at construction and assigns it
 * directly, so that field cannot be private.
 */
package com.vallevik.ui.adapters;

import com.vallevik.repository.CartDbRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RecommendedShopProductAdapter_MembersInjector implements MembersInjector<RecommendedShopProductAdapter> {
  private final Provider<CartDbRepository> dbRepositoryProvider;

  public RecommendedShopProductAdapter_MembersInjector(
      Provider<CartDbRepository> dbRepositoryProvider) {
    this.dbRepositoryProvider = dbRepositoryProvider;
  }

  public static MembersInjector<RecommendedShopProductAdapter> create(
      Provider<CartDbRepository> dbRepositoryProvider) {
    return new RecommendedShopProductAdapter_MembersInjector(dbRepositoryProvider);
  }

  @Override
  public void injectMembers(RecommendedShopProductAdapter instance) {
    // Calls get() on every injection, so whether instances share one repository depends on the
    // provider's binding scope.
    injectDbRepository(instance, dbRepositoryProvider.get());
  }

  public static void injectDbRepository(RecommendedShopProductAdapter instance,
      CartDbRepository dbRepository) {
    instance.dbRepository = dbRepository;
  }
}
