/*
 * Supplies an ILoginSignupRepository backed by ValleVikApiService. get takes the service from
 * apiProvider and passes it to the static provideLoginSignupRepository. That method asks
 * RepositoryModule for the repository and rejects null. The module instance and the provider are
 * stored once and reused on every call.
 */
package com.vallevik.di;

import com.vallevik.repository.ILoginSignupRepository;
import com.vallevik.retrofit.ValleVikApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideLoginSignupRepositoryFactory implements Provider<ILoginSignupRepository> {
  private final RepositoryModule module;

  private final Provider<ValleVikApiService> apiProvider;

  public RepositoryModule_ProvideLoginSignupRepositoryFactory(RepositoryModule module,
      Provider<ValleVikApiService> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ILoginSignupRepository get() {
    // The service is resolved per call, so the repository is built from whatever apiProvider
    // returns at that moment.
    return provideLoginSignupRepository(module, apiProvider.get());
  }

  public static RepositoryModule_ProvideLoginSignupRepositoryFactory create(
      RepositoryModule module, Provider<ValleVikApiService> apiProvider) {
    return new RepositoryModule_ProvideLoginSignupRepositoryFactory(module, apiProvider);
  }

  public static ILoginSignupRepository provideLoginSignupRepository(RepositoryModule instance,
      ValleVikApiService api) {
    ILoginSignupRepository repository = instance.provideLoginSignupRepository(api);
    // Throws NullPointerException if the module produced no repository, so login and signup
    // callers always get a non-null instance from here.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
