/*
 * Binds the dashboard settings layout, whose LinearLayout root holds three CardViews, four
 * TextViews and an ImageView. inflate builds the tree and passes its root to bind. bind finds each
 * of the eight views by id in a fixed order, constructs the binding once all are present, and
 * otherwise throws naming the first missing id. The binding holds only final references, so it
 * reflects the views found at bind time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

/**
 * The matching Binding class for the layout/fragment_dashboard_settings.xml layout file.
 */
public final class FragmentDashboardSettingsBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout, so bind's cast requires the inflated root to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView airportNum;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final TextView itemAskTsaLaunchTutorial;

    @NonNull
    public final TextView ktnAnswer;

    @NonNull
    public final CardView ktnCard;

    @NonNull
    public final CardView maxCard;

    @NonNull
    public final TextView maxNumText;

    @NonNull
    public final CardView viewOrderCard;

    /**
     * Takes all eight child views in the same order bind finds them. Being private, instances come
     * only through bind.
     */
    private FragmentDashboardSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView airportNum, @NonNull ImageView chevron,
            @NonNull TextView itemAskTsaLaunchTutorial, @NonNull TextView ktnAnswer,
            @NonNull CardView ktnCard, @NonNull CardView maxCard, @NonNull TextView maxNumText,
            @NonNull CardView viewOrderCard) {
        this.rootView = rootView;
        this.airportNum = airportNum;
        this.chevron = chevron;
        this.itemAskTsaLaunchTutorial = itemAskTsaLaunchTutorial;
        this.ktnAnswer = ktnAnswer;
        this.ktnCard = ktnCard;
        this.maxCard = maxCard;
        this.maxNumText = maxNumText;
        this.viewOrderCard = viewOrderCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDashboardSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add the returned root to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDashboardSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value equal to the layout root. With true, the inflater would
        // return parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_dashboard_settings, parent, false);
        // Requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches only below rootView, so none of these ids may be on the root
     * itself. A non-LinearLayout root fails only at the final cast, after every lookup has passed.
     */
    @NonNull
    public static FragmentDashboardSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Setting id before the lookup is what lets the code after the block report the right
            // view.
            id = R.id.airport_num;
            TextView airportNum = ViewBindings.findChildViewById(rootView, id);
            if (airportNum == null) {
                break missingId;
            }

            id = R.id.chevron;
            ImageView chevron = ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = R.id.item_ask_tsa_launch_tutorial;
            TextView itemAskTsaLaunchTutorial = ViewBindings.findChildViewById(rootView, id);
            if (itemAskTsaLaunchTutorial == null) {
                break missingId;
            }

            id = R.id.ktn_answer;
            TextView ktnAnswer = ViewBindings.findChildViewById(rootView, id);
            if (ktnAnswer == null) {
                break missingId;
            }

            id = R.id.ktn_card;
            CardView ktnCard = ViewBindings.findChildViewById(rootView, id);
            if (ktnCard == null) {
                break missingId;
            }

            id = R.id.max_card;
            CardView maxCard = ViewBindings.findChildViewById(rootView, id);
            if (maxCard == null) {
                break missingId;
            }

            id = R.id.max_num_text;
            TextView maxNumText = ViewBindings.findChildViewById(rootView, id);
            if (maxNumText == null) {
                break missingId;
            }

            id = R.id.view_order_card;
            CardView viewOrderCard = ViewBindings.findChildViewById(rootView, id);
            if (viewOrderCard == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views.
            return new FragmentDashboardSettingsBinding((LinearLayout) rootView, airportNum, chevron,
                    itemAskTsaLaunchTutorial, ktnAnswer, ktnCard, maxCard, maxNumText,
                    viewOrderCard);
        }
        // Worked case: if chevron and max_card are both absent, the break happens at chevron, the
        // second lookup, so the message names chevron and never max_card.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
