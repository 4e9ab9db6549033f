/*
 * Supplies an AreaListRepository backed by ValleVikApiService. get resolves the API service
 * through apiProvider and passes it with the RepositoryModule to the static
 * provideAreaListRepository. That method delegates construction to the module and null-checks the
 * result. No repository is cached, so each get call produces whatever the module returns at that
 * time.
 */
package com.vallevik.di;

import com.vallevik.repository.AreaListRepository;
import com.vallevik.retrofit.ValleVikApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideAreaListRepositoryFactory implements Provider<AreaListRepository> {
  private final RepositoryModule module;

  private final Provider<ValleVikApiService> apiProvider;

  public RepositoryModule_ProvideAreaListRepositoryFactory(RepositoryModule module,
      Provider<ValleVikApiService> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AreaListRepository get() {
    // The API service is looked up on every call, not once in the constructor.
    return provideAreaListRepository(module, apiProvider.get());
  }

  public static RepositoryModule_ProvideAreaListRepositoryFactory create(RepositoryModule module,
      Provider<ValleVikApiService> apiProvider) {
    return new RepositoryModule_ProvideAreaListRepositoryFactory(module, apiProvider);
  }

  public static AreaListRepository provideAreaListRepository(RepositoryModule instance,
      ValleVikApiService api) {
    AreaListRepository repository = instance.provideAreaListRepository(api);
    // Throws NullPointerException if the module yields null, so injected AreaListRepository
    // references are never null through this path.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
