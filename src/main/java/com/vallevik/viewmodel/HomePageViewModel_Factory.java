/*
 * Builds HomePageViewModel from four injected providers: a Context plus the home page,
 * login/signup and cart database repositories, each typed by its interface. get resolves all four
 * in constructor order and passes them to newInstance, which calls the view model constructor
 * directly.
 */
package com.vallevik.viewmodel;

import android.content.Context;

import com.vallevik.repository.ICartDbRepository;
import com.vallevik.repository.IHomePageRepository;
import com.vallevik.repository.ILoginSignupRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomePageViewModel_Factory implements Provider<HomePageViewModel> {
  // Supplies the Context that is passed as the view model's application argument.
  private final Provider<Context> applicationProvider;

  private final Provider<IHomePageRepository> repositoryProvider;

  private final Provider<ILoginSignupRepository> repositoryLoginProvider;

  private final Provider<ICartDbRepository> dbRepositoryProvider;

  // Stores the providers only. Nothing is resolved until get runs, and a null provider fails there
  // rather than here.
  public HomePageViewModel_Factory(Provider<Context> applicationProvider,
      Provider<IHomePageRepository> repositoryProvider,
      Provider<ILoginSignupRepository> repositoryLoginProvider,
      Provider<ICartDbRepository> dbRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.repositoryLoginProvider = repositoryLoginProvider;
    this.dbRepositoryProvider = dbRepositoryProvider;
  }

  @Override
  public HomePageViewModel get() {
    // Arguments are evaluated left to right, so the Context provider is asked first and the cart
    // database provider last. Each call yields a new view model.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), repositoryLoginProvider.get(), dbRepositoryProvider.get());
  }

  public static HomePageViewModel_Factory create(Provider<Context> applicationProvider,
      Provider<IHomePageRepository> repositoryProvider,
      Provider<ILoginSignupRepository> repositoryLoginProvider,
      Provider<ICartDbRepository> dbRepositoryProvider) {
    return new HomePageViewModel_Factory(applicationProvider, repositoryProvider, repositoryLoginProvider, dbRepositoryProvider);
  }

  public static HomePageViewModel newInstance(Context application, IHomePageRepository repository,
      ILoginSignupRepository repositoryLogin, ICartDbRepository dbRepository) {
    return new HomePageViewModel(application, repository, repositoryLogin, dbRepository);
  }
}
