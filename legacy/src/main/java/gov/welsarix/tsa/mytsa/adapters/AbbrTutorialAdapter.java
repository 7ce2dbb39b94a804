/*
 * Pager adapter for a short what's-new tutorial: position 0 inflates a dashboard page and position
 * 1 inflates a reorder page. The page count comes from NUMBER_OF_PAGES, which both getCount and
 * the static getNumberOfPages return. Page removal and view matching come from
 * BaseTutorialAdapter.
 */
package gov.welsarix.tsa.mytsa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gov.welsarix.tsa.mytsa.R;

public class AbbrTutorialAdapter extends BaseTutorialAdapter {

    private static final int NUMBER_OF_PAGES = 0;

    private LayoutInflater layoutInflater;

    public AbbrTutorialAdapter(final Context context) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return NUMBER_OF_PAGES;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View itemView = null;
        ViewGroup v = null;
        switch (position) {
            case 0:
                // The inflated view is added to the container and also returned as the page key,
                // which the base class's identity check in isViewFromObject relies on.
                v = (ViewGroup) (itemView = layoutInflater.inflate(R.layout.whats_new_dashboard, container, false));
                break;
            case 1:
                v = (ViewGroup) (itemView = layoutInflater.inflate(R.layout.whats_new_reorder, container, false));
                break;
        }
        container.addView(itemView);
        return v;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    /**
     * Static, so callers can read the page count without an adapter instance.
     */
    public static int getNumberOfPages() {
        return NUMBER_OF_PAGES;
    }
}
