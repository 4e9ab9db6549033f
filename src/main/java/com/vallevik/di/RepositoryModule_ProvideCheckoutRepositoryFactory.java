/*
 * Supplies a CheckoutRepository through the same path as the other repository factories. get pulls
 * a ValleVikApiService from apiProvider, and the static provideCheckoutRepository asks
 * RepositoryModule to build the repository from it. That method rejects a null result. The module
 * and the provider are the only state held.
 */
package com.vallevik.di;

import com.vallevik.repository.CheckoutRepository;
import com.vallevik.retrofit.ValleVikApiService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideCheckoutRepositoryFactory implements Provider<CheckoutRepository> {
  private final RepositoryModule module;

  private final Provider<ValleVikApiService> apiProvider;

  // Only stores its two inputs; nothing is resolved until get is called.
  public RepositoryModule_ProvideCheckoutRepositoryFactory(RepositoryModule module,
      Provider<ValleVikApiService> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CheckoutRepository get() {
    return provideCheckoutRepository(module, apiProvider.get());
  }

  public static RepositoryModule_ProvideCheckoutRepositoryFactory create(RepositoryModule module,
      Provider<ValleVikApiService> apiProvider) {
    return new RepositoryModule_ProvideCheckoutRepositoryFactory(module, apiProvider);
  }

  public static CheckoutRepository provideCheckoutRepository(RepositoryModule instance,
      ValleVikApiService api) {
    CheckoutRepository repository = instance.provideCheckoutRepository(api);
    // A null from the module stops here with NullPointerException.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
