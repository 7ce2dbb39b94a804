/*
 * Lets callers get an AirportSearchFragmentFactory tied to a particular card-click listener. The
 * creator holds an AirportSearchFragmentFactory_Factory and hands it the listener. That factory
 * fills in the location service, collection view model and analytics service.
 */
package gov.welsarix.mytsa.dependency_injection;

import dagger.internal.InstanceFactory;

import gov.welsarix.mytsa.ui.my_airports.AirportCardClickListener;

import javax.inject.Provider;

public final class AirportSearchFragmentFactoryCreator_Impl implements AirportSearchFragmentFactoryCreator {
  private final AirportSearchFragmentFactory_Factory delegateFactory;

  AirportSearchFragmentFactoryCreator_Impl(AirportSearchFragmentFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AirportSearchFragmentFactory create(AirportCardClickListener airportCardClick) {
    // Only the listener comes from the caller. The remaining arguments are resolved inside the
    // delegate's get.
    return delegateFactory.get(airportCardClick);
  }

  public static Provider<AirportSearchFragmentFactoryCreator> create(
      AirportSearchFragmentFactory_Factory delegateFactory) {
    // The provider returns this single creator on every call.
    return InstanceFactory.create(new AirportSearchFragmentFactoryCreator_Impl(delegateFactory));
  }
}
