package com.vallevik.retrofit;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Provides the logging interceptor from ValleVikApiBase; being stateless, a single shared factory
 * serves all create() calls.
 */
public final class ValleVikApiBase_InterceptorFactory implements Provider<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return interceptor();
  }

  public static ValleVikApiBase_InterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks ValleVikApiBase afresh; nothing is cached here.
   */
  public static HttpLoggingInterceptor interceptor() {
    HttpLoggingInterceptor interceptor = ValleVikApiBase.INSTANCE.interceptor();
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }

  public static final class InstanceHolder {
    private static final ValleVikApiBase_InterceptorFactory INSTANCE = new ValleVikApiBase_InterceptorFactory();

    private InstanceHolder() {}
  }
}
