/*
 * Extends the Material tab strip so each tab view gets a spoken description: the page title from
 * the attached ViewPager's adapter plus " Tab". A listener put on each LinearLayout child catches
 * the views added to it, finds each one's index, and asks the matching adapter type for that
 * page's title.
 */
package gov.welsarix.tsa.mytsa.accessibility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gov.welsarix.tsa.mytsa.adapters.AboutWaitTimesAdapter;
import gov.welsarix.tsa.mytsa.adapters.AirportDetailsAdapter;
import gov.welsarix.tsa.mytsa.adapters.TutorialAdapter;

public class AccessibleTabLayout extends TabLayout {
    /**
     * Read by the listener each time a tab view is added, so setPager must be called before any
     * tabs are added to the strip.
     */
    private ViewPager pager;

    public AccessibleTabLayout(Context context) {
        super(context);
    }

    public AccessibleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccessibleTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        // Only LinearLayout children are watched; views added inside one are treated as tabs.
        if (child instanceof LinearLayout) {
            final LinearLayout layout = (LinearLayout) child;
            layout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    // The position is found by scanning the strip for the added view; for example,
                    // a view at index 2 gets the title of page 2.
                    for (int index = 0; index < layout.getChildCount(); index++) {
                        if (layout.getChildAt(index).equals(child)) {
                            // An adapter that is not one of these three types leaves the
                            // description unset.
                            if (pager.getAdapter() instanceof TutorialAdapter) {
                                TutorialAdapter adapter = (TutorialAdapter) pager.getAdapter();
                                child.setContentDescription(adapter.getTitleOfPage((index)) + " Tab");
                            } else if (pager.getAdapter() instanceof AirportDetailsAdapter) {
                                AirportDetailsAdapter adapter = (AirportDetailsAdapter) pager.getAdapter();
                                child.setContentDescription(adapter.getAirportTitleAt(index) + " Tab");
                            } else if (pager.getAdapter() instanceof AboutWaitTimesAdapter) {
                                AboutWaitTimesAdapter adapter = (AboutWaitTimesAdapter) pager.getAdapter();
                                child.setContentDescription(adapter.getTitleOfPage((index)) + " Tab");
                            }
                            // The scan stops at the first match, since a view sits in only one
                            // slot.
                            break;
                        }
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        }
    }

    public void setPager(ViewPager pager) {
        this.pager = pager;
    }
}
