/*
 * Provider that assembles a HomePageRepository from two dependencies, a ValleVikApiService and a
 * SearchHistoryDao, each drawn from its own Provider. Both are requested on every get() call, the
 * API service first, and passed to the constructor in that order.
 */
package com.vallevik.repository;

import com.vallevik.retrofit.ValleVikApiService;
import com.vallevik.room.searchhistory.SearchHistoryDao;

import javax.inject.Provider;

public final class HomePageRepository_Factory implements Provider<HomePageRepository> {
  private final Provider<ValleVikApiService> apiProvider;

  private final Provider<SearchHistoryDao> searchHistoryDaoProvider;

  public HomePageRepository_Factory(Provider<ValleVikApiService> apiProvider,
      Provider<SearchHistoryDao> searchHistoryDaoProvider) {
    this.apiProvider = apiProvider;
    this.searchHistoryDaoProvider = searchHistoryDaoProvider;
  }

  @Override
  public HomePageRepository get() {
    return newInstance(apiProvider.get(), searchHistoryDaoProvider.get());
  }

  public static HomePageRepository_Factory create(Provider<ValleVikApiService> apiProvider,
      Provider<SearchHistoryDao> searchHistoryDaoProvider) {
    return new HomePageRepository_Factory(apiProvider, searchHistoryDaoProvider);
  }

  /**
   * Argument order must match the repository constructor: service first, then the search-history
   * DAO.
   */
  public static HomePageRepository newInstance(ValleVikApiService api,
      SearchHistoryDao searchHistoryDao) {
    return new HomePageRepository(api, searchHistoryDao);
  }
}
