/*
 * Builds PersonalDetailsViewModel from a PersonalDetailsRepository provider. create stores the
 * provider, and each get resolves a repository and hands it to newInstance, the direct constructor
 * call.
 */
package com.vallevik.viewmodel;

import com.vallevik.repository.PersonalDetailsRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonalDetailsViewModel_Factory implements Provider<PersonalDetailsViewModel> {
  private final Provider<PersonalDetailsRepository> repositoryProvider;

  public PersonalDetailsViewModel_Factory(Provider<PersonalDetailsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PersonalDetailsViewModel get() {
    // Asks the provider on every call and returns a new view model each time; the repository may
    // be shared, depending on the provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static PersonalDetailsViewModel_Factory create(
      Provider<PersonalDetailsRepository> repositoryProvider) {
    return new PersonalDetailsViewModel_Factory(repositoryProvider);
  }

  public static PersonalDetailsViewModel newInstance(PersonalDetailsRepository repository) {
    return new PersonalDetailsViewModel(repository);
  }
}
