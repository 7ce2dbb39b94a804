/*
 * Binds the dashboard layout, whose root is a NestedScrollView holding a banner card with body,
 * icon and title views plus a LinearLayout. Callers get a binding from inflate, which inflates the
 * layout and passes its root to bind, or by calling bind on a tree they already have. bind looks
 * up the five descendants by id in a fixed order and constructs the binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

/**
 * The matching Binding class for the layout/fragment_dashboard.xml layout file.
 */
public final class FragmentDashboardBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView, so bind's cast fails with ClassCastException for a root of any
     * other class.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final CardView dashboardBanner;

    @NonNull
    public final TextView dashboardBannerBody;

    @NonNull
    public final ImageView dashboardBannerIcon;

    @NonNull
    public final TextView dashboardBannerTitle;

    @NonNull
    public final LinearLayout dashboardLinearLayout;

    /**
     * Receives views that bind has already checked as non-null. Being private, it cannot be
     * reached with unchecked views.
     */
    private FragmentDashboardBinding(@NonNull NestedScrollView rootView,
            @NonNull CardView dashboardBanner, @NonNull TextView dashboardBannerBody,
            @NonNull ImageView dashboardBannerIcon, @NonNull TextView dashboardBannerTitle,
            @NonNull LinearLayout dashboardLinearLayout) {
        this.rootView = rootView;
        this.dashboardBanner = dashboardBanner;
        this.dashboardBannerBody = dashboardBannerBody;
        this.dashboardBannerIcon = dashboardBannerIcon;
        this.dashboardBannerTitle = dashboardBannerTitle;
        this.dashboardLinearLayout = dashboardLinearLayout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the result is the layout root. Attaching happens
        // only through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Order matters for error reporting: dashboard_banner is checked first, so if it and
        // dashboard_linear_layout are both absent, only dashboard_banner is named.
        missingId: {
            // id is assigned before each lookup so that it holds the failing view's id when the
            // block is left early.
            id = R.id.dashboard_banner;
            CardView dashboardBanner = ViewBindings.findChildViewById(rootView, id);
            if (dashboardBanner == null) {
                break missingId;
            }

            id = R.id.dashboard_banner_body;
            TextView dashboardBannerBody = ViewBindings.findChildViewById(rootView, id);
            if (dashboardBannerBody == null) {
                break missingId;
            }

            id = R.id.dashboard_banner_icon;
            ImageView dashboardBannerIcon = ViewBindings.findChildViewById(rootView, id);
            if (dashboardBannerIcon == null) {
                break missingId;
            }

            id = R.id.dashboard_banner_title;
            TextView dashboardBannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (dashboardBannerTitle == null) {
                break missingId;
            }

            id = R.id.dashboard_linear_layout;
            LinearLayout dashboardLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (dashboardLinearLayout == null) {
                break missingId;
            }

            return new FragmentDashboardBinding((NestedScrollView) rootView, dashboardBanner,
                    dashboardBannerBody, dashboardBannerIcon, dashboardBannerTitle,
                    dashboardLinearLayout);
        }
        // For example, a missing dashboard_banner_icon leaves id at R.id.dashboard_banner_icon,
        // and getResourceName turns it into a package:id/dashboard_banner_icon name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
