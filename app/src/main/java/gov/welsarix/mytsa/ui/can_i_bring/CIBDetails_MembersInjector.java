/*
 * Sets the viewModelFactory field of an already built CIBDetails. injectMembers resolves the value
 * from the stored Provider, while the static helper lets CIBDetails_Factory pass a value it
 * already holds.
 */
package gov.welsarix.mytsa.ui.can_i_bring;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CIBDetails_MembersInjector implements MembersInjector<CIBDetails> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CIBDetails_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CIBDetails> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CIBDetails_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CIBDetails instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CIBDetails instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigning the field directly from this package means it cannot be private. A second call
    // overwrites the earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}
