/*
 * Supplies the OkHttpClient.Builder exposed by the shared ValleVikApiBase.INSTANCE and rejects a
 * null result. The factory holds no state, so create() returns one shared instance that
 * InstanceHolder builds on first access.
 */
package com.vallevik.retrofit;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ValleVikApiBase_GetBuilderFactory implements Provider<OkHttpClient.Builder> {
  @Override
  public OkHttpClient.Builder get() {
    return getBuilder();
  }

  public static ValleVikApiBase_GetBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient.Builder getBuilder() {
    OkHttpClient.Builder builder = ValleVikApiBase.INSTANCE.getBuilder();
    // Throws NullPointerException if the base returns null, so no null builder reaches callers.
    Preconditions.checkNotNullFromProvides(builder);
    return builder;
  }

  public static final class InstanceHolder {
    private static final ValleVikApiBase_GetBuilderFactory INSTANCE = new ValleVikApiBase_GetBuilderFactory();

    private InstanceHolder() {}
  }
}
