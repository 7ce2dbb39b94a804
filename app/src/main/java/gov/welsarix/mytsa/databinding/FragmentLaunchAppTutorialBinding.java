/*
 * Binds a layout with a ConstraintLayout root that holds a TabLayout and a ViewPager2. inflate
 * builds the tree and passes its root to bind. bind looks up the tab layout and then the pager. It
 * returns a binding only if both exist, and otherwise throws naming the first id it could not
 * find.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import gov.welsarix.mytsa.R;

/**
 * The matching Binding class for the layout/fragment_launch_app_tutorial.xml layout file.
 */
public final class FragmentLaunchAppTutorialBinding implements ViewBinding {
    /**
     * Returned by getRoot as ConstraintLayout, so bind casts the given root to that type after
     * both lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout launchAppTutorialTabLayout;

    @NonNull
    public final ViewPager2 launchAppTutorialViewPager;

    private FragmentLaunchAppTutorialBinding(@NonNull ConstraintLayout rootView,
            @NonNull TabLayout launchAppTutorialTabLayout,
            @NonNull ViewPager2 launchAppTutorialViewPager) {
        this.rootView = rootView;
        this.launchAppTutorialTabLayout = launchAppTutorialTabLayout;
        this.launchAppTutorialViewPager = launchAppTutorialViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLaunchAppTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLaunchAppTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout root, which bind needs for its search and
        // cast. Attaching is left to addView, which fails on a null parent.
        View root = inflater.inflate(R.layout.fragment_launch_app_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLaunchAppTutorialBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // If both views are missing, only the tab layout is reported, because it is checked first.
        missingId: {
            // Assigned before the lookup, so a break leaves id naming this view.
            id = R.id.launch_app_tutorial_tab_layout;
            TabLayout launchAppTutorialTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (launchAppTutorialTabLayout == null) {
                break missingId;
            }

            id = R.id.launch_app_tutorial_view_pager;
            ViewPager2 launchAppTutorialViewPager = ViewBindings.findChildViewById(rootView, id);
            if (launchAppTutorialViewPager == null) {
                break missingId;
            }

            return new FragmentLaunchAppTutorialBinding((ConstraintLayout) rootView,
                    launchAppTutorialTabLayout, launchAppTutorialViewPager);
        }
        // Worked case: with the tab layout present but no view pager, id ends at
        // R.id.launch_app_tutorial_view_pager, and the message carries that resource's
        // package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
