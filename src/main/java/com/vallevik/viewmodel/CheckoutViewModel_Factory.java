/*
 * Builds CheckoutViewModel instances on demand from two injected providers, one for the checkout
 * repository and one for the login/signup repository. create wraps the providers, get pulls one
 * value from each, and newInstance calls the view model constructor with them.
 */
package com.vallevik.viewmodel;

import com.vallevik.repository.CheckoutRepository;
import com.vallevik.repository.LoginSignupRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckoutViewModel_Factory implements Provider<CheckoutViewModel> {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<LoginSignupRepository> loginSignupRepositoryProvider;

  // Only stores the providers, so a null provider fails later, when get is called, not here.
  public CheckoutViewModel_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.loginSignupRepositoryProvider = loginSignupRepositoryProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // Both providers are asked again on each call, so every get returns a new view model. Whether
    // the repositories are shared depends on how those providers are scoped.
    return newInstance(repositoryProvider.get(), loginSignupRepositoryProvider.get());
  }

  public static CheckoutViewModel_Factory create(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<LoginSignupRepository> loginSignupRepositoryProvider) {
    return new CheckoutViewModel_Factory(repositoryProvider, loginSignupRepositoryProvider);
  }

  public static CheckoutViewModel newInstance(CheckoutRepository repository,
      LoginSignupRepository loginSignupRepository) {
    return new CheckoutViewModel(repository, loginSignupRepository);
  }
}
