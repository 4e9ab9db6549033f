/*
 * Supplies a RecommendedShopListRepository that depends only on ValleVikApiService. get fetches
 * the service from apiProvider and calls the static provideRecommendedShopListRepository. That
 * method has RepositoryModule build the repository and null-checks it before returning. As in the
 * other repository factories here, the module and the provider are the only state held.
 */
package com.vallevik.di;

import com.vallevik.repository.RecommendedShopListRepository;
import com.vallevik.retrofit.ValleVikApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideRecommendedShopListRepositoryFactory implements Provider<RecommendedShopListRepository> {
  private final RepositoryModule module;

  private final Provider<ValleVikApiService> apiProvider;

  public RepositoryModule_ProvideRecommendedShopListRepositoryFactory(RepositoryModule module,
      Provider<ValleVikApiService> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RecommendedShopListRepository get() {
    // Each request resolves the API service again before the module is asked for a repository.
    return provideRecommendedShopListRepository(module, apiProvider.get());
  }

  public static RepositoryModule_ProvideRecommendedShopListRepositoryFactory create(
      RepositoryModule module, Provider<ValleVikApiService> apiProvider) {
    return new RepositoryModule_ProvideRecommendedShopListRepositoryFactory(module, apiProvider);
  }

  public static RecommendedShopListRepository provideRecommendedShopListRepository(
      RepositoryModule instance, ValleVikApiService api) {
    RecommendedShopListRepository repository = instance.provideRecommendedShopListRepository(api);
    // Throws NullPointerException when the module returns null, keeping the provided repository
    // non-null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
