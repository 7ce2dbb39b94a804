/*
 * Fills the viewModelFactory field of an AskTSAFragment that has already been constructed.
 * injectMembers takes the value from the stored Provider. The static injectViewModelFactory
 * accepts a value directly and is also what AskTSAFragment_Factory.get() calls after construction.
 */
package gov.welsarix.mytsa.ui.ask_tsa;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskTSAFragment_MembersInjector implements MembersInjector<AskTSAFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AskTSAFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AskTSAFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AskTSAFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AskTSAFragment instance) {
    // The provider is resolved on each injection, so two fragments get the same factory only if
    // the provider returns the same object.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AskTSAFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This assignment needs viewModelFactory to remain non-private and reachable from this
    // package, and a second call replaces the earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}
