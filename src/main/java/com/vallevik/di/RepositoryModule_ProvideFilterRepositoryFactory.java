/*
 * Supplies a FilterRepository. get resolves ValleVikApiService through apiProvider and passes it
 * to the static provideFilterRepository. That method has RepositoryModule build the repository and
 * then null-checks it. Direct callers can skip the factory and call the static method with their
 * own module and service.
 */
package com.vallevik.di;

import com.vallevik.repository.FilterRepository;
import com.vallevik.retrofit.ValleVikApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideFilterRepositoryFactory implements Provider<FilterRepository> {
  private final RepositoryModule module;

  private final Provider<ValleVikApiService> apiProvider;

  public RepositoryModule_ProvideFilterRepositoryFactory(RepositoryModule module,
      Provider<ValleVikApiService> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FilterRepository get() {
    // Calls apiProvider on each request, so the factory holds no service instance of its own.
    return provideFilterRepository(module, apiProvider.get());
  }

  public static RepositoryModule_ProvideFilterRepositoryFactory create(RepositoryModule module,
      Provider<ValleVikApiService> apiProvider) {
    return new RepositoryModule_ProvideFilterRepositoryFactory(module, apiProvider);
  }

  public static FilterRepository provideFilterRepository(RepositoryModule instance,
      ValleVikApiService api) {
    FilterRepository repository = instance.provideFilterRepository(api);
    // Throws NullPointerException if the module returns null for the filter repository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
