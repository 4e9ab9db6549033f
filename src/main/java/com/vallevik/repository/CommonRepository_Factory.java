/*
 * Provider of CommonRepository: get() pulls a ValleVikApiService from apiProvider and hands it to
 * newInstance, which wraps it in a new repository.
 */
package com.vallevik.repository;

import com.vallevik.retrofit.ValleVikApiService;

import javax.inject.Provider;

public final class CommonRepository_Factory implements Provider<CommonRepository> {
  private final Provider<ValleVikApiService> apiProvider;

  public CommonRepository_Factory(Provider<ValleVikApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CommonRepository get() {
    return newInstance(apiProvider.get());
  }

  public static CommonRepository_Factory create(Provider<ValleVikApiService> apiProvider) {
    return new CommonRepository_Factory(apiProvider);
  }

  /**
   * Usable without a provider when a service instance is already at hand.
   */
  public static CommonRepository newInstance(ValleVikApiService api) {
    return new CommonRepository(api);
  }
}
