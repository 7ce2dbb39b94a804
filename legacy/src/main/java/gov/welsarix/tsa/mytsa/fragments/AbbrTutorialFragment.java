/*
 * Shows a swipeable tutorial whose pages come from AbbrTutorialAdapter, with a tab layout bound to
 * the same pager. The next arrow moves forward one page and ends the tutorial when tapped on the
 * last page. The skip text ends it at once, and its label changes to the next string on the last
 * page. Ending the tutorial acts only when the host is AbbreviatedOnboardingActivity: it stores a
 * preference value and starts MainActivity in offline mode. The listeners read pager, pagerAdapter
 * and skipButton, which are assigned in onCreateView, so they rely on the view having been
 * created.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.content.Intent;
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
import gov.welsarix.tsa.mytsa.activities.AbbreviatedOnboardingActivity;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.adapters.AbbrTutorialAdapter;

public class AbbrTutorialFragment extends Fragment {

    public static final String TAG = "AbbrTutorialFragment";

    /* Widgets */

    private TextView skipButton;
    /**
     * Assigned in onCreateView. The click listener reads it to find the current page and to move
     * to the next one.
     */
    private ViewPager pager;

    /* Adapter */

    private PagerAdapter pagerAdapter;

    /* Listeners */

    private View.OnClickListener nextOnClickListener = (View v) -> {
        // Moves to the next page. When the incremented index is not below the adapter's page count,
        // the tutorial ends instead.
        int current = pager.getCurrentItem();
        if (++current < pagerAdapter.getCount())
            pager.setCurrentItem(current);
        else
            exitTutorial();
    };

    /**
     * Ends the tutorial from any page, without stepping through the remaining pages.
     */
    private View.OnClickListener skipOnClickListener = (View v) -> {
        exitTutorial();
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            // Example with 3 pages: selecting position 2 swaps the label to the next string, and
            // selecting 0 or 1 restores skip. The click action stays the same, so on the last page
            // the button still exits.
            if (position == pagerAdapter.getCount() - 1) {
                skipButton.setText(R.string.tutorial_next);
            } else {
                skipButton.setText(R.string.tutorial_skip);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                View v = inflater.inflate(R.layout.fragment_abbr_tutorial, container, false);

        /* set events */

        // Skip/Next text
        skipButton = v.findViewById(R.id.tutorial_button_skip);
        // Set here because the pager does not call onPageSelected for the initial page, so the
        // first page needs the skip label up front.
        skipButton.setText(R.string.tutorial_skip);
        skipButton.setOnClickListener(skipOnClickListener);

        // Next arrow
        ImageView nextArrowImageView = v.findViewById(R.id.tutorial_next_arrow);
        nextArrowImageView.setOnClickListener(nextOnClickListener);

        // Pager viewer
        pager = v.findViewById(R.id.tutorial_viewpager);
        // The adapter must be in place before any listener fires, because both the click listener
        // and the page listener read its page count.
        pagerAdapter = new AbbrTutorialAdapter(getActivity().getApplicationContext());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(onPageChangeListener);

        // Tab layout
        AccessibleTabLayout tabLayout = v.findViewById(R.id.tab_layout);
        // Both calls take the same pager, after its adapter is set, so the tab layout sees the
        // adapter's pages.
        tabLayout.setPager(pager);
        tabLayout.setupWithViewPager(pager);

        return v;
    }

    /**
     * Does nothing when the host activity is not AbbreviatedOnboardingActivity, so in any other
     * host, skip and a tap on the last page have no effect.
     */
    private void exitTutorial() {
        if (getActivity() instanceof AbbreviatedOnboardingActivity) {
            // Remember the version the onboarding was completed on
            MyTsaApp.getSharedPreferencesHelper().set("VERSION_AT_LAST_OPENING", 395);

            // The offline-mode extra is set to true for MainActivity to read. This fragment does
            // not finish its host activity itself.
            Intent mainActivityIntent = new Intent(getActivity(), MainActivity.class);
            mainActivityIntent.putExtra("offline-mode", true);
            startActivity(mainActivityIntent);
        }
    }
}
