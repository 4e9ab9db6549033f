/*
 * Builds ReviewViewModel from a HomePageRepository provider. create keeps the provider, and get
 * resolves a repository and hands it to newInstance.
 */
package com.vallevik.viewmodel;

import com.vallevik.repository.HomePageRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewViewModel_Factory implements Provider<ReviewViewModel> {
  private final Provider<HomePageRepository> repositoryProvider;

  public ReviewViewModel_Factory(Provider<HomePageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReviewViewModel get() {
    // Each call constructs a fresh view model around whatever repository the provider returns.
    return newInstance(repositoryProvider.get());
  }

  public static ReviewViewModel_Factory create(Provider<HomePageRepository> repositoryProvider) {
    return new ReviewViewModel_Factory(repositoryProvider);
  }

  public static ReviewViewModel newInstance(HomePageRepository repository) {
    return new ReviewViewModel(repository);
  }
}
