/*
 * Provider of RecommendedShopListRepository objects: the API service comes from apiProvider on
 * demand, and newInstance wraps it in a fresh repository, so repeated get() calls never return the
 * same repository object.
 */
package com.vallevik.repository;

import com.vallevik.retrofit.ValleVikApiService;

import javax.inject.Provider;

public final class RecommendedShopListRepository_Factory implements Provider<RecommendedShopListRepository> {
  private final Provider<ValleVikApiService> apiProvider;

  public RecommendedShopListRepository_Factory(Provider<ValleVikApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RecommendedShopListRepository get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Only stores the provider; the API service is not resolved here.
   */
  public static RecommendedShopListRepository_Factory create(
      Provider<ValleVikApiService> apiProvider) {
    return new RecommendedShopListRepository_Factory(apiProvider);
  }

  public static RecommendedShopListRepository newInstance(ValleVikApiService api) {
    return new RecommendedShopListRepository(api);
  }
}
