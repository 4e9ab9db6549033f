package com.vallevik.ui.fragments;

import com.vallevik.repository.CartDbRepository;

import g.a;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductDetailsFragment_MembersInjector implements a<ProductDetailsFragment> {
  private final j.a.a<CartDbRepository> dbRepositoryProvider;

  public ProductDetailsFragment_MembersInjector(j.a.a<CartDbRepository> dbRepositoryProvider) {
    this.dbRepositoryProvider = dbRepositoryProvider;
  }

  public static a<ProductDetailsFragment> create(
      j.a.a<CartDbRepository> dbRepositoryProvider) {
    return new ProductDetailsFragment_MembersInjector(dbRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductDetailsFragment instance) {
    // The provider is queried on each injectMembers call; whether instances are shared depends on
    // that provider.
    injectDbRepository(instance, dbRepositoryProvider.get());
  }

  public static void injectDbRepository(ProductDetailsFragment instance,
      CartDbRepository dbRepository) {
    // Writes the field directly, so dbRepository must stay non-private in ProductDetailsFragment.
    instance.dbRepository = dbRepository;
  }
}
