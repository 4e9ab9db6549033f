/*
 * Provider of FilterRepository instances; the API service is not touched at construction and is
 * requested from apiProvider only inside get().
 */
package com.vallevik.repository;

import com.vallevik.retrofit.ValleVikApiService;

import javax.inject.Provider;

public final class FilterRepository_Factory implements Provider<FilterRepository> {
  private final Provider<ValleVikApiService> apiProvider;

  public FilterRepository_Factory(Provider<ValleVikApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FilterRepository get() {
    return newInstance(apiProvider.get());
  }

  public static FilterRepository_Factory create(Provider<ValleVikApiService> apiProvider) {
    return new FilterRepository_Factory(apiProvider);
  }

  /**
   * Each call builds a separate FilterRepository around the given service.
   */
  public static FilterRepository newInstance(ValleVikApiService api) {
    return new FilterRepository(api);
  }
}
