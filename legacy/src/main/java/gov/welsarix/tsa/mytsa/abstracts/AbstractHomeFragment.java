/*
 * Builds the home screen's airport list and handles its options menu and home-screen choice
 * dialog. generateMyAirportList puts the airport nearest the device first, when location is on and
 * a fix exists. It then adds each saved airport from MyAirportsHelper that is found in
 * AirportCache, skipping the nearest one so it is not listed twice. The menu shows the home items,
 * refreshes airport data once when MyAirportsHelper flags an update, and opens the search screen.
 * Saving a home-screen choice stores it, logs an analytics event and re-runs the parent's onResume
 * to reload.
 */
package gov.welsarix.tsa.mytsa.abstracts;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.cache.AirportCache;
import gov.welsarix.tsa.mytsa.fragments.AddAirportFragment;
import gov.welsarix.tsa.mytsa.helpers.LocationHelper;
import gov.welsarix.tsa.mytsa.helpers.MyAirportsHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnHomeScreenOptionModalClicked;
import gov.welsarix.tsa.mytsa.models.Airport;
import gov.welsarix.tsa.mytsa.services.LocationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract class for the home fragment.
 **/
public abstract class AbstractHomeFragment extends BaseFragment
    implements OnHomeScreenOptionModalClicked {

  public static final String TAG = "AbstractHomeFragment";
  protected List<Airport> airportList;
  protected Airport closestAirport;
  protected Location location;
  protected View view;

  {
    // Starting with an empty list lets getAirportList return a non-null list before
    // generateMyAirportList has run.
    airportList = new ArrayList<>();
  }

  public List<Airport> getAirportList() {
    return this.airportList;
  }

  public void generateMyAirportList() {
    closestAirport = null;
    // A new list object is made on each call, so a list taken earlier from getAirportList keeps
    // its old contents.
    airportList = new ArrayList<>();

    // The cast requires the cache to hand back an ArrayList; any other List type throws
    // ClassCastException.
    ArrayList<Airport> airports = (ArrayList<Airport>) AirportCache.getInstance().getAirportList();
    if (hasLocationServicesEnabled()) {
      // The fragment must be attached to a MainActivity here, since getActivity is cast and used
      // without a null check.
      LocationService locationService = ((MainActivity) getActivity()).getLocationService();
      if (locationService.isLocationServiceAvailable()) {
        location = locationService.getLocation();
        if (location != null) {
          closestAirport = LocationHelper.getClosestAirport(
              location.getLatitude(), location.getLongitude(), airports);
          if (closestAirport != null) {
            airportList.add(closestAirport);
          }
        }
      }
    }
    addAirportList(airports);
  }

  private void addAirportList(List<Airport> airportList) {
    // Output order follows the saved shortcodes, not the cache order. Example: saved BBB then AAA
    // with nearest AAA gives [AAA, BBB], because AAA is already first and is skipped when its
    // shortcode comes up.
    for (String shortcode : MyAirportsHelper.getInstance().getArray()) {
      for (Airport airport : airportList) {
        addAirportIfDNE(shortcode, airport);
      }
    }
  }

  private void addAirportIfDNE(String shortcode, Airport airport) {
    if (shortcode.equals(airport.getShortcode())) {
      if (closestAirport != null) {
        if (!closestAirport.getShortcode().equals(shortcode)) {
          airportList.add(airport);
        }
      } else {
        airportList.add(airport);
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    setMenuVisibility(true);
    setHasOptionsMenu(true);
    return view;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    super.onCreateOptionsMenu(menu, inflater);
    // Clearing first drops any items already in the menu, so only the home menu's entries remain.
    menu.clear();
    inflater.inflate(R.menu.menu_home, menu);

    MainActivity mainActivity = (MainActivity) getActivity();
    boolean requireUpdate = MyAirportsHelper.getInstance().requireUpdate();
    // The flag is cleared before the fetch so later menu rebuilds do not fetch again.
    if (mainActivity != null && requireUpdate) {
      MyAirportsHelper.getInstance().setRequireUpdate(false);
      mainActivity.obtainExternalAirportInformation(false);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.search_airports:
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
          mainActivity.replaceFragment(new AddAirportFragment());
        }
        return true;
      default:
        // Returning false leaves any other menu item to be handled elsewhere.
        return false;
    }
  }

  /**
   * The fragment must be nested, since the reload goes through getParentFragment.
   */
  @Override
  public void onSave(String selection) {
    //Save the users preference in shared preferences
    MyTsaApp.getSharedPreferencesHelper().set("HOME_SCREEN", selection);
    setEvent(R.string.ga_category_my_airports, R.string.ga_actions_edit_home_screen_setting,
        selection);
    // Use to trigger a reloading of the selected home screen
    getParentFragment().onResume();
  }

  @Override
  public void onCancel() {
    setEvent(R.string.ga_more, R.string.ga_actions_set_home_screen_cancel, "");
  }
}
