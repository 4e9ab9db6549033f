/*
 * Fills the cartDbRepository field of RecommendedShopsActivity. injectMembers() asks the stored
 * Provider for a repository on each call and hands it to the static injectCartDbRepository(),
 * which writes the field directly. create() is a static shortcut for the constructor.
 */
package com.vallevik.ui.activities;

import com.vallevik.repository.CartDbRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecommendedShopsActivity_MembersInjector implements MembersInjector<RecommendedShopsActivity> {
  private final Provider<CartDbRepository> cartDbRepositoryProvider;

  public RecommendedShopsActivity_MembersInjector(
      Provider<CartDbRepository> cartDbRepositoryProvider) {
    this.cartDbRepositoryProvider = cartDbRepositoryProvider;
  }

  public static MembersInjector<RecommendedShopsActivity> create(
      Provider<CartDbRepository> cartDbRepositoryProvider) {
    return new RecommendedShopsActivity_MembersInjector(cartDbRepositoryProvider);
  }

  @Override
  public void injectMembers(RecommendedShopsActivity instance) {
    // Provider.get() runs on every injection, so whether activities share one repository depends
    // on how the provider is scoped.
    injectCartDbRepository(instance, cartDbRepositoryProvider.get());
  }

  public static void injectCartDbRepository(RecommendedShopsActivity instance,
      CartDbRepository cartDbRepository) {
    // Direct field write, so cartDbRepository must stay visible to this class, which means not
    // private.
    instance.cartDbRepository = cartDbRepository;
  }
}
