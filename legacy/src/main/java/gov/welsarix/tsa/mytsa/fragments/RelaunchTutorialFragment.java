/*
 * Replays the tutorial pages from TutorialAdapter in a ViewPager, with a tab layout that shows
 * progress. The next arrow moves forward one page, and on the last page it exits instead. The skip
 * button, labelled with the close text, exits at once. The page listener keeps the selected index
 * in page, which exitTutorial reports to analytics as a 1-based number before it sets result code
 * 333 on the host activity and finishes it.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.app.Application;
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

public class RelaunchTutorialFragment extends Fragment {
    public static final String TAG = "RelaunchTutorialFragment";

    /**
     * Starts at 0 and is changed only by onPageSelected, so exiting from the first page without
     * swiping reports page 1.
     */
    private int page;
    private PagerAdapter pagerAdapter;
    private TrackerHelper trackerHelper;
    private ViewPager pager;

    /**
     * Click the next arrow buttons.
     */
    private View.OnClickListener nextOnClickListener = (View v) ->
    {
        int nextPage = pager.getCurrentItem() + 1;
        // With four pages (indices 0 to 3), tapping next on index 3 gives 4, which is not less
        // than the count, so the tutorial exits instead of paging.
        if (nextPage < pagerAdapter.getCount()) {
            pager.setCurrentItem(nextPage);
        } else {
            exitTutorial();
        }
    };

    /**
     * Click the skip button.
     */
    private View.OnClickListener skipOnClickListener = (View v) ->
    {
        exitTutorial();
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Refer to fragment to the layout file.
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);

        TextView skipButtonTextView = (TextView) view.findViewById(R.id.tutorial_button_skip);
        skipButtonTextView.setOnClickListener(skipOnClickListener);
        skipButtonTextView.setText(getString(R.string.tutorial_close));


        ImageView nextArrowImageView = (ImageView) view.findViewById(R.id.tutorial_next_arrow);
        nextArrowImageView.setOnClickListener(nextOnClickListener);

        // Add viewpager.
        pager = (ViewPager) view.findViewById(R.id.tutorial_viewpager);
        pagerAdapter = new TutorialAdapter(getActivity().getApplicationContext());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(onPageChangeListener);

        // Initialize tab layout to indicate page progress.
        AccessibleTabLayout tabLayout = (AccessibleTabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.setPager(pager);
        // setupWithViewPager creates one tab per adapter page and keeps the selected tab in step
        // with the pager.
        tabLayout.setupWithViewPager(pager);

        Application application = (MyTsaApp) getActivity().getApplication();
        // The cast requires the application class to be MyTsaApp. The tracker is fetched once here
        // and later used by exitTutorial.
        trackerHelper = ((MyTsaApp) application).getTrackerHelper();

        return view;
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            page = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Logs the exit event and closes the tutorial.
     */
    private void exitTutorial(){
        // Adding 1 turns the zero-based index into a page number, so position 2 is logged as "3".
        trackerHelper.setEvent(R.string.ga_category_onboarding, R.string.ga_actions_exit_tutorial, Integer.toString(page+1));
        getActivity().setResult(333);
        getActivity().finish();
    }
}
