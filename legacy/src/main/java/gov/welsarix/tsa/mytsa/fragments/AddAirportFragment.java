/*
 * Runs the screen for finding an airport to add, with three ways to pick one: typing, the
 * current-location row, or tapping a result. Each text edit scans every cached airport for a
 * substring hit on shortcode, name or city. Hits are ranked by the smallest of three Levenshtein
 * scores. Tapping the current-location row lists the five nearest airports instead. Choosing a
 * list item opens AirportPreviewFragment for that airport's shortcode. When the airport cache is
 * empty on resume, a dialog offers a retry that reloads airports, with this fragment as the
 * callback that fills the cache and removes the loading screen.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.adapters.AirportSearchAdapter;
import gov.welsarix.tsa.mytsa.cache.AirportCache;
import gov.welsarix.tsa.mytsa.handlers.AirportHandler;
import gov.welsarix.tsa.mytsa.helpers.KeyboardHelper;
import gov.welsarix.tsa.mytsa.helpers.Levenshtein;
import gov.welsarix.tsa.mytsa.helpers.LocationHelper;
import gov.welsarix.tsa.mytsa.helpers.MapUtil;
import gov.welsarix.tsa.mytsa.helpers.MyAirportsHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnAirportTaskComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnDataPass;
import gov.welsarix.tsa.mytsa.modals.CustomModalStyling;
import gov.welsarix.tsa.mytsa.models.Airport;
import gov.welsarix.tsa.mytsa.services.LocationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * OnDataPass lets another component hand over the saved-airport list, and OnAirportTaskComplete
 * lets the retry dialog pass this fragment to AirportHandler as its callback.
 */
public class AddAirportFragment extends BaseFragment implements OnDataPass, OnAirportTaskComplete {

  public static final String TAG = "AddAirportFragment";

  /**
   * The user's saved airports, used by the search only to drop city-only matches the user already
   * has; rebuilt in initialize and replaceable through onDataPass.
   */
  private ArrayList<Airport> mainList;

  private View view;
  private ListView airportListView;
  private TextView airportTextView;

  @Override
  public void onDataPass(Object data) {
    // Any other payload is ignored and mainList keeps its value; the cast cannot check element
    // types at runtime, so callers must pass Airport items.
    if (data instanceof ArrayList) {
      mainList = (ArrayList<Airport>) data;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Needed so the framework calls onPrepareOptionsMenu, which empties the menu for this screen.
    setHasOptionsMenu(true);
  }

  private void showErrorMessage(String message) {
    // Retry starts a new airport load with this fragment as the callback and then shows the
    // loading screen, which onAirportTaskComplete later pops; Cancel only closes the dialog and
    // leaves the cache empty.
    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
        .setTitle(R.string.modal_no_internet_connection_available_title)
        .setMessage(message)
        .setPositiveButton(R.string.modal_retry, (dialog, which) -> {
          AirportHandler.getInstance().getAirports(this, getActivity());
          ((MainActivity) getActivity()).showLoadingFragment();
        })
        .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
          // do nothing
        })
        .create();
    CustomModalStyling.decorateAlertDialog(alertDialog, getActivity().getApplicationContext());
    alertDialog.show();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    // Both calls use the view field: resetActionBarOnFragmentReplace comes first, and initialize
    // needs view assigned because every lookup it makes goes through it.
    resetActionBarOnFragmentReplace();

    // Inflate the layout for this fragment
    view = inflater.inflate(R.layout.fragment_airport_search, container, false);
    initialize();
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // check airports - if needed show alert dialog
    if (AirportCache.getInstance().getAirportList().isEmpty()) {
      // Runs on every resume, so the dialog comes back each time the screen returns while the
      // cache is still empty.
      showErrorMessage(getString(R.string.modal_airport_load_error_message));
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    // Hides the soft keyboard so it does not stay open over whatever screen replaces this one.
    KeyboardHelper.kill(getActivity(), getView());
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    // Removes every item, including any added by the activity, so this screen shows no menu
    // actions.
    menu.clear();
  }

  private void initialize() {
    // A fresh list is needed before obtainMyAirports, which clears and refills it.
    mainList = new ArrayList<>();

    //get list of my airports
    obtainMyAirports();

    airportTextView = view.findViewById(R.id.airportTextField);
    airportTextView.addTextChangedListener(textWatcher);

    airportListView = view.findViewById(R.id.airport_search_list_view);
    airportListView.setOnItemClickListener(onItemClickListener);

    LinearLayout currentLocationLayout = view.findViewById(R.id.current_location_layout);
    currentLocationLayout.setOnClickListener(onClickListener);

    //show all
    setViewVisibility(0);
  }

  /**
   * Mode 0 shows the current-location row and hides the list, and any other value does the
   * reverse, but only when the location service is available and has a fix; otherwise the list is
   * always shown. Callers pass the query length, so an empty box (0) shows the row and "BO" (2)
   * shows the list.
   */
  private void setViewVisibility(int mode) {
    LocationService locationService = ((MainActivity) getActivity()).getLocationService();

    if (locationService.isLocationServiceAvailable() && locationService.getLocation() != null) {
      if (mode == 0) {
        view.findViewById(R.id.current_location_layout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.airport_search_list_view).setVisibility(View.GONE);
      } else {
        view.findViewById(R.id.current_location_layout).setVisibility(View.GONE);
        view.findViewById(R.id.airport_search_list_view).setVisibility(View.VISIBLE);
      }
    } else {
      view.findViewById(R.id.current_location_layout).setVisibility(View.GONE);
      view.findViewById(R.id.airport_search_list_view).setVisibility(View.VISIBLE);
    }
  }

  //match the saved shortcodes against the cached airports
  private void obtainMyAirports() {
    // For each saved shortcode, every cached airport is scanned with a case-sensitive equals.
    // Results follow the saved order, and a cached duplicate would be added twice.
    String[] tmp = MyAirportsHelper.getInstance().getArray();

    mainList.clear();

    for (String shortcodeString : tmp) {
      for (Airport airport : AirportCache.getInstance().getAirportList()) {
        if (airport.getShortcode().equals(shortcodeString)) {
          mainList.add(airport);
        }
      }
    }
  }

  /**
   * With a location fix this lists the nearest airports and switches to list mode; with no fix the
   * click is ignored, and when the service is unavailable the row is hidden instead.
   */
  private View.OnClickListener onClickListener = view -> {
    Location location;

    LocationService locationService = ((MainActivity) getActivity()).getLocationService();

    if (locationService.isLocationServiceAvailable()) {
      location = locationService.getLocation();

      // No fix yet: nothing changes and the row stays visible for another try.
      if (location == null) return;
      else {
        // The last argument, 5, is how many nearest airports are listed.
        List<Airport> filteredAirports = LocationHelper.getXClosestAirports(location.getLatitude(), location.getLongitude(), AirportCache.getInstance().getAirportList(), 5);

        // create the adapter
        AirportSearchAdapter adapter = new AirportSearchAdapter(getActivity().getApplicationContext(), R.layout.list_item_airport_search, filteredAirports);

        // set the adapter on the list
        airportListView.setAdapter(adapter);

        // Mode 1 hides the location row and shows the list just filled.
        setViewVisibility(1);

        // fire an event
        ((MyTsaApp) getActivity().getApplication()).getTrackerHelper().setEvent(R.string.ga_category_my_airports_dashboard, R.string.ga_actions_add_new_airport_current_location, null);
      }
    } else {
      //location service not available - hide current location button
      this.view.findViewById(R.id.current_location_layout).setVisibility(View.GONE);
    }
  };

  /**
   * The adapter item is cast to Airport, and its shortcode goes under the "shortcode" key that
   * AirportPreviewFragment reads to look the airport up in the cache.
   */
  private AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> {
    Object tag = airportListView.getAdapter().getItem(position);
    Airport selectedAirport = (Airport) tag;

    AirportPreviewFragment fragment = new AirportPreviewFragment();
    Bundle args = new Bundle();
    args.putString("shortcode", selectedAirport.getShortcode());
    fragment.setArguments(args);

    // hide keyboard
    Activity activity = getActivity();

    // The keyboard is hidden before the fragment swap; each null check skips the step, and a
    // NullPointerException from the call is only logged so navigation still goes ahead.
    if (activity != null) {
      View focusedView = activity.getCurrentFocus();
      if (focusedView != null) {
        IBinder windowToken = focusedView.getWindowToken();

        try {
          ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, 0);
        } catch (NullPointerException npe) {
          Log.e(TAG, npe.getMessage(), npe);
        }
      }
    }

    ((MainActivity) getActivity()).replaceFragment(fragment);

    // fire an event
    ((MyTsaApp) getActivity().getApplication()).getTrackerHelper().setEvent(R.string.ga_category_my_airports_dashboard, R.string.ga_actions_search_airport, selectedAirport.getShortcode());
  };

  /**
   * Only afterTextChanged does work; the whole result list is rebuilt on every edit.
   */
  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

      // Clears the previous results before the new adapter is built.
      airportListView.setAdapter(null);

      // Upper-casing both the query and the airport fields makes the substring test
      // case-insensitive.
      String userInput = airportTextView.getText().toString().toUpperCase();
      // The query length picks the mode: an empty query brings back the location row, and any
      // typed character shows the list.
      setViewVisibility(userInput.length());

      HashMap<Airport, Double> airports = new HashMap<>();

      // An empty query matches every airport, since any string contains the empty string, but the
      // list stays hidden when the location row is shown. A city-only match is skipped for
      // airports already in mainList. The score is the smallest of the three distances, so
      // whichever field is closest decides the rank.
      for (Airport airport : AirportCache.getInstance().getAirportList()) {
        String shortCode = airport.getShortcode().toUpperCase(); // This is the Airport's Shortcode
        String airportName = airport.getName().toUpperCase(); // This is the Airport's name
        String city = airport.getCity().toUpperCase(); // This is the Airport's city

        // we want to show things that match the city but are not currently in the mainlist of user
        // airports - that doesn't apply in the case of shortcode or name since that would be unique
        if (shortCode.contains(userInput)
            || airportName.contains(userInput)
            || (city.contains(userInput) && !mainList.contains(airport))) {

          // We get the lowest distance of all three
          double distance = Math.min(Levenshtein.distance(userInput, shortCode), Math.min(Levenshtein.distance(userInput, airportName), Levenshtein.distance(userInput, city)));

          // Each airport is visited once, so each key is put once; MapUtil then orders the
          // airports by these scores.
          airports.put(airport, distance);
        }
      }

      // make a list now from the sorted map
      List<Airport> filteredAirports = MapUtil.sortByValueIntoArray(airports);

      // create the adapter
      AirportSearchAdapter adapter = new AirportSearchAdapter(getActivity().getApplicationContext(), R.layout.list_item_airport_search, filteredAirports);

      // set the adapter on the list
      airportListView.setAdapter(adapter);
    }
  };

  @Override
  public void resetActionBarOnFragmentReplace() {
    // The same string serves as title and accessibility description; elevation 0 removes the bar's
    // shadow on this screen.
    showCustomActionBarWithHomeButton(getString(R.string.action_bar_add_airport), getString(R.string.action_bar_add_airport), false);
    getActionBarFromMainActivity().setElevation(0);
    sendAccessibilityToActionBar();
  }

  @Override
  public String getGoogleAnalyticsIdentifier() {
    // Analytics screen name reported for this fragment.
    return getString(R.string.ga_add_airport);
  }

  private boolean isAirportsListEmpty() {
    // Reads the cache state that onAirportTaskComplete uses to decide whether to store a result.
    return AirportCache.getInstance().isAirportListEmpty();
  }

  private void removeLoadingFragment() {
    MainActivity mainActivity = (MainActivity) getActivity();

    if (mainActivity != null) {
      // The pop is posted to the UI thread so it runs there whichever thread delivers the
      // callback.
      mainActivity.runOnUiThread(mainActivity::popTemporaryFragment);
    }
  }

  /**
   * Loaded airports are stored, and the connected flag set, only while the cache is still empty,
   * so a filled cache is never overwritten. The loading screen is removed in every case.
   */
  @Override
  public void onAirportTaskComplete(List<Airport> airports) {
    // cache the gathered Airports
    if (isAirportsListEmpty()) {
      AirportCache.getInstance().setAllAirports(airports);

      //App has connected
      MyTsaApp.getSharedPreferencesHelper().set("HAS_APP_EVER_CONNECTED", true);
    }

    // remove the loading fragment from the screen
    removeLoadingFragment();
  }
}
