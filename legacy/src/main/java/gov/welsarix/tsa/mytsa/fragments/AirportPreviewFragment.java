/*
 * Shows the details of one airport, found in AirportCache by the "shortcode" argument, in a
 * ViewPager. When the device is connected and data has not been fetched yet, it shows a loading
 * screen and asks FetchDataHandler for fresh data on a one-airport list. Progress callbacks update
 * that loading screen, and completion sets fetchedData and pops it. Offline, or once fetchedData
 * is true, the pager is built straight from the cached airport.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.adapters.AirportDetailsAdapter;
import gov.welsarix.tsa.mytsa.cache.AirportCache;
import gov.welsarix.tsa.mytsa.handlers.FetchDataHandler;
import gov.welsarix.tsa.mytsa.interfaces.OnFetchDataTask;
import gov.welsarix.tsa.mytsa.interfaces.OnReportWaitTimeModalClicked;
import gov.welsarix.tsa.mytsa.models.Airport;

import java.util.ArrayList;
import java.util.List;

public class AirportPreviewFragment extends BaseFragment implements OnFetchDataTask, OnReportWaitTimeModalClicked {

  public static final String TAG = "AirportPreviewFragment";

  private View view;
  private Airport airport;
  /**
   * Once true, fetchAirportData builds the pager instead of fetching again; set by
   * onFetchDataTaskComplete or from outside via setFetchedData.
   */
  private boolean fetchedData;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    view = inflater.inflate(R.layout.airport_preview, container, false);

    // get the active airport
    Bundle args = getArguments();

    // With no arguments or no shortcode, airport stays null and the action bar shows an empty
    // title.
    if (args != null) {
      String shortcode = args.getString("shortcode");

      if (shortcode != null) {
        airport = AirportCache.getInstance().get(shortcode);
      }
    }

    // The connected path fetches first; offline, the pager is built from cached data right away.
    if (isConnected()) {
      fetchAirportData();
    } else {
      initializePager();
    }

    // Called after airport is resolved so the title can use its shortcode.
    resetActionBarOnFragmentReplace();
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    MainActivity mainActivity = (MainActivity) getActivity();

    if (mainActivity != null) {
      // Brings back the bottom navigation whenever this screen returns, if still attached.
      mainActivity.showBottomNavigationView();
    }
  }

  @Override
  public void resetActionBarOnFragmentReplace() {
    // The base setup runs first, and the title is then replaced with the airport's shortcode.
    super.resetActionBarOnFragmentReplace();

    if (airport != null) {
      showCustomActionBarWithHomeButton(airport.getShortcode(), airport.getShortcode(), false);
    } else {
      showCustomActionBarWithHomeButton("", "", false);
    }
  }

  @Override
  public String getGoogleAnalyticsIdentifier() {
    return getString(R.string.ga_airport_preview);
  }

  //Fetches the data for this airport, or shows the pager if already fetched
  public void fetchAirportData() {
    // A list holding only this airport is what FetchDataHandler is given.
    if (!fetchedData) {
      List<Airport> airports = new ArrayList<>();

      // put our one airport in
      airports.add(this.airport);

      MainActivity mainActivity = (MainActivity) getActivity();

      if (mainActivity != null) {
        // The loading screen is shown only while attached to MainActivity; the fetch below still
        // starts without it.
        mainActivity.showLoadingFragment(5);
      }

      // This fragment receives the progress and completion callbacks.
      FetchDataHandler.fetch(
          this,
          airports,
          31);
    } else {
      initializePager();
    }
  }

  //Instantiate the pager showing the airport details
  private void initializePager() {
    // The adapter takes a list, so the single airport is wrapped in one.
    ArrayList<Airport> selectedAirport = new ArrayList<>();
    selectedAirport.add(this.airport);

    ViewPager viewPager = view.findViewById(R.id.airports_view_pager);
    MainActivity mainActivity = ((MainActivity) getActivity());

    // The adapter is set only while attached, since it needs the activity's application context.
    if  (mainActivity != null) {
      viewPager.setAdapter(new AirportDetailsAdapter(getActivity().getApplicationContext(), this, selectedAirport));
    }
  }

  @Override
  public void onFetchDataTaskComplete() {
    // Set before the loading screen is popped, so any later fetchAirportData builds the pager
    // without fetching.
    this.fetchedData = true;

    // remove loading fragment
    MainActivity mainActivity = (MainActivity) getActivity();

    if (mainActivity != null) {
      // The bottom navigation is shown again only when popTemporaryFragment reports true.
      if (mainActivity.popTemporaryFragment()) {
        mainActivity.showBottomNavigationView();
      }
    }
  }

  @Override
  public void onFetchDataTaskInProgress(int dataType) {
    MainActivity mainActivity = (MainActivity) getActivity();

    if (mainActivity != null) {
      // Passes the data type just fetched to the loading screen's progress display.
      mainActivity.updateLoadingFragmentProgress(dataType);
    }
  }

  /**
   * Lets other code mark the data as already fetched, or reset it, so fetchAirportData picks the
   * pager or the fetch path.
   */
  public void setFetchedData(boolean fetchedData) {
    this.fetchedData = fetchedData;
  }

}
