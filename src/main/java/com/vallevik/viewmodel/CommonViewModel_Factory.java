/*
 * Builds a CommonViewModel from a single CommonRepository provider. create stores the provider,
 * and each get call pulls one repository from it and hands it to newInstance.
 */
package com.vallevik.viewmodel;

import com.vallevik.repository.CommonRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonViewModel_Factory implements Provider<CommonViewModel> {
  private final Provider<CommonRepository> repositoryProvider;

  public CommonViewModel_Factory(Provider<CommonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommonViewModel get() {
    // Makes a new view model per call; whether the repository is shared depends on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static CommonViewModel_Factory create(Provider<CommonRepository> repositoryProvider) {
    return new CommonViewModel_Factory(repositoryProvider);
  }

  public static CommonViewModel newInstance(CommonRepository repository) {
    return new CommonViewModel(repository);
  }
}
