/*
 * Supplies a CommonRepository built from ValleVikApiService. get fetches the service through
 * apiProvider and calls the static provideCommonRepository. That method delegates to
 * RepositoryModule and null-checks the repository. Because nothing is stored, the module decides
 * on each call whether to return a new or a shared repository.
 */
package com.vallevik.di;

import com.vallevik.repository.CommonRepository;
import com.vallevik.retrofit.ValleVikApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideCommonRepositoryFactory implements Provider<CommonRepository> {
  private final RepositoryModule module;

  private final Provider<ValleVikApiService> apiProvider;

  public RepositoryModule_ProvideCommonRepositoryFactory(RepositoryModule module,
      Provider<ValleVikApiService> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CommonRepository get() {
    // The API service is fetched at call time from apiProvider before construction is delegated.
    return provideCommonRepository(module, apiProvider.get());
  }

  public static RepositoryModule_ProvideCommonRepositoryFactory create(RepositoryModule module,
      Provider<ValleVikApiService> apiProvider) {
    return new RepositoryModule_ProvideCommonRepositoryFactory(module, apiProvider);
  }

  public static CommonRepository provideCommonRepository(RepositoryModule instance,
      ValleVikApiService api) {
    CommonRepository repository = instance.provideCommonRepository(api);
    // Rejects a null repository with NullPointerException so dependents never see null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
