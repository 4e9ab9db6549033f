/*
 * Provides the ValleVikApiService from ValleVikApiBase.INSTANCE for a base URL taken from a String
 * provider on each get(), following the same pattern as the Retrofit factory in this package.
 */
package com.vallevik.retrofit;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ValleVikApiBase_VallevikApiFactory implements Provider<ValleVikApiService> {
  private final Provider<String> baseUrlProvider;

  public ValleVikApiBase_VallevikApiFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public ValleVikApiService get() {
    return vallevikApi(baseUrlProvider.get());
  }

  public static ValleVikApiBase_VallevikApiFactory create(Provider<String> baseUrlProvider) {
    return new ValleVikApiBase_VallevikApiFactory(baseUrlProvider);
  }

  public static ValleVikApiService vallevikApi(String baseUrl) {
    ValleVikApiService service = ValleVikApiBase.INSTANCE.vallevikApi(baseUrl);
    // A null service from the base stops here with a NullPointerException instead of reaching
    // injected code.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
