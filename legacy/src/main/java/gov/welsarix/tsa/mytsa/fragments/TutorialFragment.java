package gov.welsarix.tsa.mytsa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.accessibility.AccessibleTabLayout;
import gov.welsarix.tsa.mytsa.adapters.TutorialAdapter;
import gov.welsarix.tsa.mytsa.helpers.TrackerHelper;

/**
 * Full onboarding tutorial pager. Both the skip button and the last next tap end it with result
 * code 333.
 */
public class TutorialFragment extends Fragment {

    public static final String TAG = "TutorialFragment";

    private PagerAdapter pagerAdapter;
    private ViewPager pager;
    private TrackerHelper trackerHelper;
    private TextView skipButton;

    /**
     * Zero-based index of the page last selected; it is logged as one-based on exit.
     */
    private int page;

    // For handling Onboarding next button click events
    private View.OnClickListener nextOnClickListener = v -> {
        int nextPage = pager.getCurrentItem() + 1;

        // If not at end of Onboarding, go to next Onboarding page
        if (nextPage < pagerAdapter.getCount()) {
            pager.setCurrentItem(nextPage);
        }
        // If at end of Onboarding, exit the tutorial
        else {
            exitTutorial();
        }
    };

    // For handling Onboarding skip button click events
    private View.OnClickListener skipOnClickListener = v -> exitTutorial();

    // For handling Onboarding page change events
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            page = position;

            // Update skip button text if last onboarding page
            if (position == pagerAdapter.getCount() -1) {
                skipButton.setText(R.string.tutorial_next);
            }
            else {
                skipButton.setText(R.string.tutorial_skip);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_tutorial, container, false);
        // Initialize fragments and views
        skipButton = (TextView) v.findViewById(R.id.tutorial_button_skip);
        skipButton.setOnClickListener(skipOnClickListener);

        ImageView nextArrow = (ImageView) v.findViewById(R.id.tutorial_next_arrow);
        nextArrow.setOnClickListener(nextOnClickListener);
        pager = (ViewPager) v.findViewById(R.id.tutorial_viewpager);
        pagerAdapter = new TutorialAdapter(getActivity().getApplicationContext(), true);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(onPageChangeListener);

        AccessibleTabLayout tabLayout = (AccessibleTabLayout) v.findViewById(R.id.tab_layout);
        // The pager is passed in before setupWithViewPager, which builds the tabs from it.
        tabLayout.setPager(pager);
        tabLayout.setupWithViewPager(pager);

        // Set up analytics tracking
        trackerHelper = ((MyTsaApp) getActivity().getApplication()).getTrackerHelper();
        return v;
    }

    /**
     * Logs the tutorial exit event with the page reached and finishes the activity
     * with result code 333.
     */
    private void exitTutorial() {
        // The page is reported as one-based, so exiting from the first page logs "1".
        trackerHelper.setEvent(R.string.ga_category_onboarding, R.string.ga_actions_exit_tutorial, Integer.toString(page + 1));
        getActivity().setResult(333);
        getActivity().finish();
    }
}
