/*
 * Supplies the base URL string from UrlModule. It needs no other providers: get passes the module
 * to the static getBaseUrl, which reads the value and rejects null.
 */
package com.vallevik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UrlModule_GetBaseUrlFactory implements Provider<String> {
  private final UrlModule module;

  public UrlModule_GetBaseUrlFactory(UrlModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getBaseUrl(module);
  }

  public static UrlModule_GetBaseUrlFactory create(UrlModule module) {
    return new UrlModule_GetBaseUrlFactory(module);
  }

  public static String getBaseUrl(UrlModule instance) {
    String baseUrl = instance.getBaseUrl();
    // A null URL from the module throws NullPointerException here rather than failing later where
    // the URL is used.
    Preconditions.checkNotNullFromProvides(baseUrl);
    return baseUrl;
  }
}
