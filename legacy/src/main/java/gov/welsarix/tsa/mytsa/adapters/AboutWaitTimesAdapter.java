/*
 * Two-page pager adapter for the about-wait-times tutorial. Each page is inflated on demand, added
 * to the container and returned as its own key. Creating a page records an analytics screen name
 * through the application's TrackerHelper. getTitleOfPage returns the title string that belongs to
 * each position.
 */
package gov.welsarix.tsa.mytsa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.fragments.AboutWaitTimesTutorialFragment;
import gov.welsarix.tsa.mytsa.helpers.TrackerHelper;

public class AboutWaitTimesAdapter extends PagerAdapter {

    private static final int NUMBER_OF_PAGES = 2;
    private static final int DASHBOARD = 0;
    private static final int DETAIL = 1;
    /**
     * Used only to resolve string resources in getString.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Host fragment; its activity supplies both the Application for the tracker and the
     * screen-name context, so pages can only be instantiated while the fragment is attached.
     */
    private AboutWaitTimesTutorialFragment fragment;

    public AboutWaitTimesAdapter(final Context context, AboutWaitTimesTutorialFragment fragment) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragment = fragment;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {

        // Looked up again on every call; the cast requires the application object to be a
        // MyTsaApp.
        TrackerHelper trackerHelper = ((MyTsaApp) fragment.getActivity().getApplication()).getTrackerHelper();

        View item = null;
        switch (position) {
            case DASHBOARD:
                item = layoutInflater.inflate(R.layout.list_item_about_wait_times_pager_option_one, container, false);
                // The screen name is set when the page is created, which the pager may do before
                // the page is on screen.
                trackerHelper.setScreenName(fragment.getActivity(), getString(R.string.ga_about_wait_times_option_one));
                break;
            case DETAIL:
                item = layoutInflater.inflate(R.layout.list_item_about_wait_times_pager_option_two, container, false);
                trackerHelper.setScreenName(fragment.getActivity(), getString(R.string.ga_about_wait_times_option_two));
                break;
            default:
                ;
        }

        if (item != null) {
            // Inserted at its position so the children stay in page order; a position outside 0–1
            // adds nothing and returns null.
            container.addView(item, position);
        }
        return item;
    }

    private String getString(int resId) {
        return context.getString(resId);
    }

    @NonNull
    public String getTitleOfPage(int position) {
        switch (position) {
            case DASHBOARD:
                return getString(R.string.list_item_about_wait_times_pager_option_one_title);
            case DETAIL:
                return getString(R.string.list_item_about_wait_times_pager_option_two_title);
            default:
                // Any other position gives an empty title instead of throwing.
                return "";
        }
    }

    @Override
    public int getCount() {
        return NUMBER_OF_PAGES;
    }
}
