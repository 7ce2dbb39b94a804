/*
 * Shows a paged about wait times tutorial with a back button. The pager's page change listener
 * keeps page up to date. The back button uses it to log the one-based page the user left from,
 * then sets a fixed result code and finishes the host activity. trackerHelper is fetched at the
 * end of onCreateView, before any tap can reach the back button listener.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.accessibility.AccessibleTabLayout;
import gov.welsarix.tsa.mytsa.adapters.AboutWaitTimesAdapter;
import gov.welsarix.tsa.mytsa.helpers.TrackerHelper;

public class AboutWaitTimesTutorialFragment extends Fragment {
    public static final String TAG = "AboutWaitTimesTutorialFragment";

    /* Trackers */

    private TrackerHelper trackerHelper;

    /* State */

    private int page;

    /* Listeners */

    private View.OnClickListener onClickListener = (View view) -> {
        // Example: leaving from the third page (index 2) logs "3".
        trackerHelper.setEvent(R.string.ga_about_wait_times, R.string.ga_actions_exit_tutorial, Integer.toString(page+1));
        // The result is set before finish so that it is delivered to the activity that started
        // this one.
        getActivity().setResult(333);
        getActivity().finish();
    };

    // Pager changed
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            page = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_about_wait_times_tutorial, container, false);

        // Back button
        ImageButton backButton = v.findViewById(R.id.activity_about_wait_times_back_button);
        backButton.setOnClickListener(onClickListener);

        // Show tutorial adapter
        ViewPager viewPager = v.findViewById(R.id.about_wait_times_pager);
        // Besides the application context, the adapter also receives this fragment.
        AboutWaitTimesAdapter aboutWaitTimesAdapter = new AboutWaitTimesAdapter(getActivity().getApplicationContext(), this);
        viewPager.setAdapter(aboutWaitTimesAdapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);

        AccessibleTabLayout tabLayout = v.findViewById(R.id.tab_layout);
        tabLayout.setPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        // Analytics tracker
        this.trackerHelper = ((MyTsaApp)getActivity().getApplication()).getTrackerHelper();

        return v;
    }


}
