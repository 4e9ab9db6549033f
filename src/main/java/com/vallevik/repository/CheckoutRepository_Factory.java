/*
 * Provider that creates a CheckoutRepository, resolving the ValleVikApiService lazily through the
 * stored provider each time get() is called.
 */
package com.vallevik.repository;

import com.vallevik.retrofit.ValleVikApiService;

import javax.inject.Provider;

public final class CheckoutRepository_Factory implements Provider<CheckoutRepository> {
  private final Provider<ValleVikApiService> apiProvider;

  public CheckoutRepository_Factory(Provider<ValleVikApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CheckoutRepository get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Static factory equivalent to the constructor; it keeps no cache, so two calls give two
   * independent factories.
   */
  public static CheckoutRepository_Factory create(Provider<ValleVikApiService> apiProvider) {
    return new CheckoutRepository_Factory(apiProvider);
  }

  public static CheckoutRepository newInstance(ValleVikApiService api) {
    return new CheckoutRepository(api);
  }
}
