/*
 * Supplies a PersonalDetailsRepository built from ValleVikApiService. get resolves the API service
 * through apiProvider and forwards it to the static providePersonalDetailsRepository. That method
 * delegates construction to RepositoryModule and checks the result for null. The factory caches
 * nothing, so any reuse of instances is decided by the module or by apiProvider.
 */
package com.vallevik.di;

import com.vallevik.repository.PersonalDetailsRepository;
import com.vallevik.retrofit.ValleVikApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvidePersonalDetailsRepositoryFactory implements Provider<PersonalDetailsRepository> {
  private final RepositoryModule module;

  private final Provider<ValleVikApiService> apiProvider;

  public RepositoryModule_ProvidePersonalDetailsRepositoryFactory(RepositoryModule module,
      Provider<ValleVikApiService> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PersonalDetailsRepository get() {
    // Resolves the API service just before construction instead of holding one captured at
    // creation.
    return providePersonalDetailsRepository(module, apiProvider.get());
  }

  public static RepositoryModule_ProvidePersonalDetailsRepositoryFactory create(
      RepositoryModule module, Provider<ValleVikApiService> apiProvider) {
    return new RepositoryModule_ProvidePersonalDetailsRepositoryFactory(module, apiProvider);
  }

  public static PersonalDetailsRepository providePersonalDetailsRepository(RepositoryModule instance,
      ValleVikApiService api) {
    PersonalDetailsRepository repository = instance.providePersonalDetailsRepository(api);
    // A null from the module throws NullPointerException here instead of being handed to callers.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
