/*
 * Supplies an IHomePageRepository that needs two inputs: the ValleVikApiService and the
 * SearchHistoryDao. get resolves both through their providers and passes them to the static
 * provideHomePageRepository. That method delegates to RepositoryModule and null-checks the result.
 * This is the one repository factory here that mixes a network dependency with a database DAO.
 */
package com.vallevik.di;

import com.vallevik.repository.IHomePageRepository;
import com.vallevik.retrofit.ValleVikApiService;
import com.vallevik.room.searchhistory.SearchHistoryDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideHomePageRepositoryFactory implements Provider<IHomePageRepository> {
  private final RepositoryModule module;

  private final Provider<ValleVikApiService> apiProvider;

  // This input connects the home page repository to the SearchHistoryDao that
  // DbModule_ProvidesSearchHistoryDaoFactory supplies.
  private final Provider<SearchHistoryDao> searchHistoryDaoProvider;

  public RepositoryModule_ProvideHomePageRepositoryFactory(RepositoryModule module,
      Provider<ValleVikApiService> apiProvider,
      Provider<SearchHistoryDao> searchHistoryDaoProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.searchHistoryDaoProvider = searchHistoryDaoProvider;
  }

  @Override
  public IHomePageRepository get() {
    // Java evaluates arguments left to right, so the API service is resolved before the DAO; if
    // either provider throws, the module is never called.
    return provideHomePageRepository(module, apiProvider.get(), searchHistoryDaoProvider.get());
  }

  public static RepositoryModule_ProvideHomePageRepositoryFactory create(RepositoryModule module,
      Provider<ValleVikApiService> apiProvider,
      Provider<SearchHistoryDao> searchHistoryDaoProvider) {
    return new RepositoryModule_ProvideHomePageRepositoryFactory(module, apiProvider, searchHistoryDaoProvider);
  }

  public static IHomePageRepository provideHomePageRepository(RepositoryModule instance,
      ValleVikApiService api, SearchHistoryDao searchHistoryDao) {
    IHomePageRepository repository = instance.provideHomePageRepository(api, searchHistoryDao);
    // A null repository from the module fails here with NullPointerException.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
