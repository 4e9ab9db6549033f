/*
 * Builds LoginSignupViewModel from providers of the concrete LoginSignupRepository and
 * HomePageRepository classes. get resolves both and passes them, in that order, to newInstance.
 */
package com.vallevik.viewmodel;

import com.vallevik.repository.HomePageRepository;
import com.vallevik.repository.LoginSignupRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginSignupViewModel_Factory implements Provider<LoginSignupViewModel> {
  // Typed on the concrete class, so the provider given here must yield LoginSignupRepository
  // itself.
  private final Provider<LoginSignupRepository> repositoryProvider;

  private final Provider<HomePageRepository> repositoryHomeProvider;

  public LoginSignupViewModel_Factory(Provider<LoginSignupRepository> repositoryProvider,
      Provider<HomePageRepository> repositoryHomeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.repositoryHomeProvider = repositoryHomeProvider;
  }

  @Override
  public LoginSignupViewModel get() {
    // Every call builds a new view model. Repository sharing depends on how the two providers are
    // scoped, which this factory does not control.
    return newInstance(repositoryProvider.get(), repositoryHomeProvider.get());
  }

  public static LoginSignupViewModel_Factory create(
      Provider<LoginSignupRepository> repositoryProvider, Provider<HomePageRepository> repositoryHomeProvider) {
    return new LoginSignupViewModel_Factory(repositoryProvider, repositoryHomeProvider);
  }

  public static LoginSignupViewModel newInstance(LoginSignupRepository repository,
      HomePageRepository repositoryHome) {
    return new LoginSignupViewModel(repository, repositoryHome);
  }
}
