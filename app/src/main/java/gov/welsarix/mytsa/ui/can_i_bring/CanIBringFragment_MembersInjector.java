/*
 * Fills the viewModelFactory field of an existing CanIBringFragment in one of two ways.
 * injectMembers takes the value from the held Provider, and the static injectViewModelFactory
 * takes a value from the caller, as CanIBringFragment_Factory does after construction.
 */
package gov.welsarix.mytsa.ui.can_i_bring;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CanIBringFragment_MembersInjector implements MembersInjector<CanIBringFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CanIBringFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CanIBringFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CanIBringFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CanIBringFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CanIBringFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Overwrites whatever the field held before, so injecting twice leaves the last factory in
    // place.
    instance.viewModelFactory = viewModelFactory;
  }
}
