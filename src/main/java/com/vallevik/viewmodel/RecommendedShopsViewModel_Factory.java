/*
 * Builds RecommendedShopsViewModel from two providers, one for the shop list repository and one
 * for the cart database repository. get resolves both in that order, then newInstance passes them
 * to the view model constructor.
 */
package com.vallevik.viewmodel;

import com.vallevik.repository.CartDbRepository;
import com.vallevik.repository.RecommendedShopListRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecommendedShopsViewModel_Factory implements Provider<RecommendedShopsViewModel> {
  private final Provider<RecommendedShopListRepository> repositoryProvider;

  // Typed on the concrete CartDbRepository class, so the interface type used elsewhere does not
  // satisfy it.
  private final Provider<CartDbRepository> cartDbRepositoryProvider;

  public RecommendedShopsViewModel_Factory(Provider<RecommendedShopListRepository> repositoryProvider,
      Provider<CartDbRepository> cartDbRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cartDbRepositoryProvider = cartDbRepositoryProvider;
  }

  @Override
  public RecommendedShopsViewModel get() {
    // The shop list provider is called before the cart provider because arguments are evaluated
    // left to right. A new view model comes back on every call.
    return newInstance(repositoryProvider.get(), cartDbRepositoryProvider.get());
  }

  public static RecommendedShopsViewModel_Factory create(
      Provider<RecommendedShopListRepository> repositoryProvider,
      Provider<CartDbRepository> cartDbRepositoryProvider) {
    return new RecommendedShopsViewModel_Factory(repositoryProvider, cartDbRepositoryProvider);
  }

  public static RecommendedShopsViewModel newInstance(RecommendedShopListRepository repository,
      CartDbRepository cartDbRepository) {
    return new RecommendedShopsViewModel(repository, cartDbRepository);
  }
}
