/*
 * Provides a Retrofit instance built by ValleVikApiBase.INSTANCE for a base URL that comes from an
 * injected String provider; the URL is read at each get() call, not at construction.
 */
package com.vallevik.retrofit;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ValleVikApiBase_RetrofitFactory implements Provider<Retrofit> {
  private final Provider<String> baseUrlProvider;

  public ValleVikApiBase_RetrofitFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return retrofit(baseUrlProvider.get());
  }

  public static ValleVikApiBase_RetrofitFactory create(Provider<String> baseUrlProvider) {
    return new ValleVikApiBase_RetrofitFactory(baseUrlProvider);
  }

  public static Retrofit retrofit(String baseUrl) {
    Retrofit retrofit = ValleVikApiBase.INSTANCE.retrofit(baseUrl);
    // Fails with NullPointerException if the base returns null.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
