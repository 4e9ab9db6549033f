/*
 * Provider of LoginSignupRepository; every get() asks apiProvider for a ValleVikApiService and
 * wraps it in a newly constructed repository via newInstance.
 */
package com.vallevik.repository;

import com.vallevik.retrofit.ValleVikApiService;

import javax.inject.Provider;

public final class LoginSignupRepository_Factory implements Provider<LoginSignupRepository> {
  private final Provider<ValleVikApiService> apiProvider;

  public LoginSignupRepository_Factory(Provider<ValleVikApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginSignupRepository get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Wraps the given provider without calling it, so no service is requested until the factory's
   * get() runs.
   */
  public static LoginSignupRepository_Factory create(Provider<ValleVikApiService> apiProvider) {
    return new LoginSignupRepository_Factory(apiProvider);
  }

  public static LoginSignupRepository newInstance(ValleVikApiService api) {
    return new LoginSignupRepository(api);
  }
}
