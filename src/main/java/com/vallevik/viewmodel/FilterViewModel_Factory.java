/*
 * Builds FilterViewModel objects from a FilterRepository provider. create keeps the provider, and
 * get resolves one repository per call and passes it to newInstance.
 */
package com.vallevik.viewmodel;

import com.vallevik.repository.FilterRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FilterViewModel_Factory implements Provider<FilterViewModel> {
  private final Provider<FilterRepository> repositoryProvider;

  public FilterViewModel_Factory(Provider<FilterRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FilterViewModel get() {
    // Each call yields a separate view model, even when the provider returns the same repository.
    return newInstance(repositoryProvider.get());
  }

  public static FilterViewModel_Factory create(Provider<FilterRepository> repositoryProvider) {
    return new FilterViewModel_Factory(repositoryProvider);
  }

  public static FilterViewModel newInstance(FilterRepository repository) {
    return new FilterViewModel(repository);
  }
}
