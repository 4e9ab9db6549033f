/*
 * Provider that builds a PersonalDetailsRepository on each get(), supplying it the
 * ValleVikApiService returned by apiProvider at that moment.
 */
package com.vallevik.repository;

import com.vallevik.retrofit.ValleVikApiService;

import javax.inject.Provider;

public final class PersonalDetailsRepository_Factory implements Provider<PersonalDetailsRepository> {
  private final Provider<ValleVikApiService> apiProvider;

  public PersonalDetailsRepository_Factory(Provider<ValleVikApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PersonalDetailsRepository get() {
    return newInstance(apiProvider.get());
  }

  public static PersonalDetailsRepository_Factory create(
      Provider<ValleVikApiService> apiProvider) {
    return new PersonalDetailsRepository_Factory(apiProvider);
  }

  /**
   * Direct construction path shared by get(); callers already holding a service can skip the
   * provider and obtain a new repository here.
   */
  public static PersonalDetailsRepository newInstance(ValleVikApiService api) {
    return new PersonalDetailsRepository(api);
  }
}
