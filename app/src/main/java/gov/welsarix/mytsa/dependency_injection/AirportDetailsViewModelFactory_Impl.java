/*
 * Adapts an AirportDetailsViewModel_Factory to the AirportDetailsViewModelFactory interface.
 * Callers pass only an airport short code, and the delegate supplies the view model's other
 * dependencies from its own providers.
 */
package gov.welsarix.mytsa.dependency_injection;

import dagger.internal.InstanceFactory;

import gov.welsarix.mytsa.ui.my_airports.airport_details.AirportDetailsViewModel;
import gov.welsarix.mytsa.ui.my_airports.airport_details.AirportDetailsViewModel_Factory;

import javax.inject.Provider;

public final class AirportDetailsViewModelFactory_Impl implements AirportDetailsViewModelFactory {
  private final AirportDetailsViewModel_Factory delegateFactory;

  AirportDetailsViewModelFactory_Impl(AirportDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AirportDetailsViewModel create(String shortCode) {
    // The short code is passed on unchanged, and the result is whatever the delegate returns.
    return delegateFactory.get(shortCode);
  }

  public static Provider<AirportDetailsViewModelFactory> create(
      AirportDetailsViewModel_Factory delegateFactory) {
    // Wraps one adapter instance in a provider, so every lookup through it yields that same
    // object.
    return InstanceFactory.create(new AirportDetailsViewModelFactory_Impl(delegateFactory));
  }
}
