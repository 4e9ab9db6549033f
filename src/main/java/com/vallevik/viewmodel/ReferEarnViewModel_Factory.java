/*
 * Builds ReferEarnViewModel from a HomePageRepository provider. get pulls one repository per call
 * and passes it to newInstance, which calls the view model constructor.
 */
package com.vallevik.viewmodel;

import com.vallevik.repository.HomePageRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReferEarnViewModel_Factory implements Provider<ReferEarnViewModel> {
  private final Provider<HomePageRepository> repositoryProvider;

  public ReferEarnViewModel_Factory(Provider<HomePageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReferEarnViewModel get() {
    // Returns a distinct view model on every call, whatever the provider's scoping.
    return newInstance(repositoryProvider.get());
  }

  public static ReferEarnViewModel_Factory create(Provider<HomePageRepository> repositoryProvider) {
    return new ReferEarnViewModel_Factory(repositoryProvider);
  }

  public static ReferEarnViewModel newInstance(HomePageRepository repository) {
    return new ReferEarnViewModel(repository);
  }
}
