/*
 * Fills the dbRepository field of a HomeFragmentBottom from a CartDbRepository provider. create
 * wraps the provider in a new injector, and injectMembers asks the provider for a value on each
 * call and passes it to the static setter.
 */
package com.vallevik.ui.fragments;

import com.vallevik.repository.CartDbRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragmentBottom_MembersInjector implements MembersInjector<HomeFragmentBottom> {
  private final Provider<CartDbRepository> dbRepositoryProvider;

  public HomeFragmentBottom_MembersInjector(Provider<CartDbRepository> dbRepositoryProvider) {
    this.dbRepositoryProvider = dbRepositoryProvider;
  }

  public static MembersInjector<HomeFragmentBottom> create(
      Provider<CartDbRepository> dbRepositoryProvider) {
    return new HomeFragmentBottom_MembersInjector(dbRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeFragmentBottom instance) {
    // Calls get() on every injection; whether a new repository comes back depends on the provider.
    injectDbRepository(instance, dbRepositoryProvider.get());
  }

  public static void injectDbRepository(HomeFragmentBottom instance,
      CartDbRepository dbRepository) {
    // Direct field write with no null check, so the field must be visible in this package.
    instance.dbRepository = dbRepository;
  }
}
