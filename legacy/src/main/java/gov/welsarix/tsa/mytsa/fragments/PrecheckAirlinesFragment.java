/*
 * Lists participating airlines that are fetched asynchronously through the AirlineHandler
 * singleton, with this fragment as the callback. onCreateView hides the list and error panel,
 * shows a progress bar, attaches an empty adapter and requests the airlines. onAirlineTaskComplete
 * then hides the progress bar and shows either the filled list or the error panel. The refresh
 * button repeats the request, but it resets the views to the loading state only when connected.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment;
import gov.welsarix.tsa.mytsa.handlers.AirlineHandler;
import gov.welsarix.tsa.mytsa.interfaces.OnAirlineTaskComplete;

import java.util.ArrayList;
import java.util.List;

public class PrecheckAirlinesFragment extends BaseFragment implements OnAirlineTaskComplete {

    public static final String TAG = "PrecheckAirlinesFragment";

    /**
     * Created empty in onCreateView and refilled on each non-empty callback; it stays null if the
     * fragment had no activity when its view was built.
     */
    private ArrayAdapter<String> adapter;
    private LinearLayout errorLayout;
    private ListView listView;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Refer to fragment to the layout file.
        View view = inflater.inflate(R.layout.fragment_precheck_airlines, container, false);

        // Initialize components.
        errorLayout = (LinearLayout) view.findViewById(R.id.airlines_error_layout);
        listView = (ListView) view.findViewById(R.id.airlines_list_view);
        progressBar = (ProgressBar) view.findViewById(R.id.airlines_progress_bar);

        // Hide these components until loading completes.
        errorLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);

        // Show the progress bar.
        progressBar.setVisibility(View.VISIBLE);

        // Setup list view.
        if (getActivity() != null) {
            // Each row inflates list_item_airline and writes one airline string into its
            // airline_text_view.
            adapter = new ArrayAdapter<>(getActivity(), R.layout.list_item_airline, R.id.airline_text_view, new ArrayList<String>());
            listView.setAdapter(adapter);
            // A null divider with height 0 draws the rows with no separators.
            listView.setDivider(null);
            listView.setDividerHeight(0);
        }

        // Retrieve the airlines.
        AirlineHandler.getInstance().getAirlines(this);
        Button refreshButton = (Button) view.findViewById(R.id.airlines_button_refresh);
        refreshButton.setOnClickListener((View v) -> refresh());

        resetActionBarOnFragmentReplace();

        return view;
    }

    @Override
    public void resetActionBarOnFragmentReplace() {
        showCustomActionBarWithHomeButton(getString(R.string.action_bar_tsa_precheck_airlines), getString(R.string.cd_action_bar_tsa_precheck_airlines), false);
        sendAccessibilityToActionBar();
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_precheck_participating_airlines_list);
    }

    public void refresh() {
        // When offline, the views keep their current state, for example an error panel that is
        // already showing, but the request is still issued, and its callback decides what is
        // shown.
        if (isConnected()) {
            errorLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);

            progressBar.setVisibility(View.VISIBLE);
        }
        AirlineHandler.getInstance().getAirlines(this);
    }

    @Override
    public void onAirlineTaskComplete(List<String> airlines) {
        progressBar.setVisibility(View.GONE);

        // Determine which view to show based on the given data.
        if (airlines == null || airlines.isEmpty()) {
            errorLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

        } else {
            errorLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            // clear() before addAll() replaces the earlier contents, so a refresh that returns the
            // same three airlines still shows three rows, not six.
            adapter.clear();
            adapter.addAll(airlines);
            adapter.notifyDataSetChanged();
        }
    }
}
