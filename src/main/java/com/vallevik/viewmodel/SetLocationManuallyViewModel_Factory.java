/*
 * Builds SetLocationManuallyViewModel from three providers: home page, area list and cart database
 * repositories. get resolves them and newInstance passes them, in the same order, to the view
 * model constructor.
 */
package com.vallevik.viewmodel;

import com.vallevik.repository.AreaListRepository;
import com.vallevik.repository.CartDbRepository;
import com.vallevik.repository.HomePageRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetLocationManuallyViewModel_Factory implements Provider<SetLocationManuallyViewModel> {
  // Supplies the HomePageRepository, which is passed as the first constructor argument.
  private final Provider<HomePageRepository> respositoryHomeProvider;

  private final Provider<AreaListRepository> repositoryProvider;

  private final Provider<CartDbRepository> dbRepositoryProvider;

  public SetLocationManuallyViewModel_Factory(Provider<HomePageRepository> respositoryHomeProvider,
      Provider<AreaListRepository> repositoryProvider, Provider<CartDbRepository> dbRepositoryProvider) {
    this.respositoryHomeProvider = respositoryHomeProvider;
    this.repositoryProvider = repositoryProvider;
    this.dbRepositoryProvider = dbRepositoryProvider;
  }

  @Override
  public SetLocationManuallyViewModel get() {
    // Providers are asked left to right, home page first and cart database last. Each call returns
    // a new view model.
    return newInstance(respositoryHomeProvider.get(), repositoryProvider.get(), dbRepositoryProvider.get());
  }

  public static SetLocationManuallyViewModel_Factory create(
      Provider<HomePageRepository> respositoryHomeProvider, Provider<AreaListRepository> repositoryProvider,
      Provider<CartDbRepository> dbRepositoryProvider) {
    return new SetLocationManuallyViewModel_Factory(respositoryHomeProvider, repositoryProvider, dbRepositoryProvider);
  }

  // Parameter order must match the constructor: home page, then area list, then cart database.
  // Swapping the two HomePage- or Cart-typed arguments would not compile, since each has a
  // different type.
  public static SetLocationManuallyViewModel newInstance(HomePageRepository respositoryHome,
      AreaListRepository repository, CartDbRepository dbRepository) {
    return new SetLocationManuallyViewModel(respositoryHome, repository, dbRepository);
  }
}
