/*
 * Provider that builds an AreaListRepository from a ValleVikApiService obtained through another
 * Provider; the service is requested only when get() runs, not at construction.
 */
package com.vallevik.repository;

import com.vallevik.retrofit.ValleVikApiService;

import javax.inject.Provider;

public final class AreaListRepository_Factory implements Provider<AreaListRepository> {
  private final Provider<ValleVikApiService> apiProvider;

  public AreaListRepository_Factory(Provider<ValleVikApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AreaListRepository get() {
    return newInstance(apiProvider.get());
  }

  public static AreaListRepository_Factory create(Provider<ValleVikApiService> apiProvider) {
    return new AreaListRepository_Factory(apiProvider);
  }

  /**
   * Calls the constructor directly, so each get() yields a new repository object.
   */
  public static AreaListRepository newInstance(ValleVikApiService api) {
    return new AreaListRepository(api);
  }
}
