/*
 * Supplies CanIBringViewModel instances for Dagger by pulling a CanIBringRepository from its
 * Provider and passing it to the constructor. There is no field injection step.
 */
package gov.welsarix.mytsa.ui.can_i_bring;

import dagger.internal.Factory;

import gov.welsarix.mytsa.repository.CanIBringRepository;

import javax.inject.Provider;

public final class CanIBringViewModel_Factory implements Factory<CanIBringViewModel> {
  private final Provider<CanIBringRepository> canIBringRepositoryProvider;

  public CanIBringViewModel_Factory(Provider<CanIBringRepository> canIBringRepositoryProvider) {
    this.canIBringRepositoryProvider = canIBringRepositoryProvider;
  }

  @Override
  public CanIBringViewModel get() {
    // The repository is requested again on every get(), so whether view models share one
    // repository depends on how that Provider is bound.
    return newInstance(canIBringRepositoryProvider.get());
  }

  public static CanIBringViewModel_Factory create(
      Provider<CanIBringRepository> canIBringRepositoryProvider) {
    return new CanIBringViewModel_Factory(canIBringRepositoryProvider);
  }

  public static CanIBringViewModel newInstance(CanIBringRepository canIBringRepository) {
    return new CanIBringViewModel(canIBringRepository);
  }
}
