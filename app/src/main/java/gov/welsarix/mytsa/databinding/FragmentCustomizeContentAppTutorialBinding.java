/*
 * Wraps the inflated tutorial layout and keeps direct references to fifteen of its descendant
 * views plus the ScrollView root, so callers use fields instead of looking views up. Both inflate
 * overloads build the view tree from the layout resource and hand its root to bind. bind finds
 * each required view by id in a fixed order. It either returns a fully populated binding or throws
 * on the first id it cannot find. The fields are final and set once in the private constructor,
 * and each one points into the tree that getRoot returns.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

/**
 * The matching Binding class for the layout/fragment_customize_content_app_tutorial.xml layout file.
 */
public final class FragmentCustomizeContentAppTutorialBinding implements ViewBinding {
    /**
     * Top-level view of the layout. It is private and reachable only through getRoot, which
     * returns it typed as ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Like every public field here, this is non-null once construction happens, because bind
     * throws before constructing if any lookup returns null.
     */
    @NonNull
    public final ImageView askTsaOrder;

    @NonNull
    public final TextView askTsaText;

    @NonNull
    public final ImageView cibOrder;

    @NonNull
    public final TextView cibText;

    @NonNull
    public final ImageView closestAirportOrder;

    @NonNull
    public final TextView closestAirportText;

    @NonNull
    public final TextView customizeContentDescriptionLabel;

    @NonNull
    public final CardView customizeContentGraphic;

    @NonNull
    public final LinearLayout customizeContentLabelsContainer;

    @NonNull
    public final TextView customizeContentTitleLabel;

    @NonNull
    public final ImageView favoriteAirportsOrder;

    @NonNull
    public final TextView favoriteAirportsText;

    @NonNull
    public final LinearLayout reorderCard;

    @NonNull
    public final ImageView tsaPrecheckOrder;

    @NonNull
    public final TextView tsaPrecheckText;

    /**
     * Private, so an instance can only come from bind, either directly or through inflate. It
     * stores views that bind has already checked and does no validation of its own.
     */
    private FragmentCustomizeContentAppTutorialBinding(@NonNull ScrollView rootView,
            @NonNull ImageView askTsaOrder, @NonNull TextView askTsaText, @NonNull ImageView cibOrder,
            @NonNull TextView cibText, @NonNull ImageView closestAirportOrder,
            @NonNull TextView closestAirportText, @NonNull TextView customizeContentDescriptionLabel,
            @NonNull CardView customizeContentGraphic, @NonNull LinearLayout customizeContentLabelsContainer,
            @NonNull TextView customizeContentTitleLabel, @NonNull ImageView favoriteAirportsOrder,
            @NonNull TextView favoriteAirportsText, @NonNull LinearLayout reorderCard,
            @NonNull ImageView tsaPrecheckOrder, @NonNull TextView tsaPrecheckText) {
        this.rootView = rootView;
        this.askTsaOrder = askTsaOrder;
        this.askTsaText = askTsaText;
        this.cibOrder = cibOrder;
        this.cibText = cibText;
        this.closestAirportOrder = closestAirportOrder;
        this.closestAirportText = closestAirportText;
        this.customizeContentDescriptionLabel = customizeContentDescriptionLabel;
        this.customizeContentGraphic = customizeContentGraphic;
        this.customizeContentLabelsContainer = customizeContentLabelsContainer;
        this.customizeContentTitleLabel = customizeContentTitleLabel;
        this.favoriteAirportsOrder = favoriteAirportsOrder;
        this.favoriteAirportsText = favoriteAirportsText;
        this.reorderCard = reorderCard;
        this.tsaPrecheckOrder = tsaPrecheckOrder;
        this.tsaPrecheckText = tsaPrecheckText;
    }

    /**
     * Returns the same root that was given to bind, typed as ScrollView rather than View so
     * callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument inflate with no parent and no attaching. The tree comes back
     * detached, and with no container the inflater cannot build layout parameters for the root
     * from its XML attributes.
     */
    @NonNull
    public static FragmentCustomizeContentAppTutorialBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is then called
     * on it.
     */
    @NonNull
    public static FragmentCustomizeContentAppTutorialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning the layout's own root rather than parent, so
        // bind always searches and casts the layout root. Here parent only supplies layout
        // parameters, and attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_customize_content_app_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is added to parent before bind runs, so if bind throws, the inflated view stays
        // attached to parent even though no binding is returned.
        return bind(root);
    }

    /**
     * Uses ViewBindings.findChildViewById, which searches the children of a ViewGroup but not
     * rootView itself. rootView must be a ScrollView, or the cast at construction throws
     * ClassCastException, which can only happen after all fifteen lookups succeed.
     */
    @NonNull
    public static FragmentCustomizeContentAppTutorialBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each step stores its id before the lookup, so after a break, id still names the view
            // that was not found.
            id = R.id.ask_tsa_order;
            ImageView askTsaOrder = ViewBindings.findChildViewById(rootView, id);
            if (askTsaOrder == null) {
                break missingId;
            }

            id = R.id.ask_tsa_text;
            TextView askTsaText = ViewBindings.findChildViewById(rootView, id);
            if (askTsaText == null) {
                break missingId;
            }

            id = R.id.cib_order;
            ImageView cibOrder = ViewBindings.findChildViewById(rootView, id);
            if (cibOrder == null) {
                break missingId;
            }

            id = R.id.cib_text;
            TextView cibText = ViewBindings.findChildViewById(rootView, id);
            if (cibText == null) {
                break missingId;
            }

            id = R.id.closest_airport_order;
            ImageView closestAirportOrder = ViewBindings.findChildViewById(rootView, id);
            if (closestAirportOrder == null) {
                break missingId;
            }

            id = R.id.closest_airport_text;
            TextView closestAirportText = ViewBindings.findChildViewById(rootView, id);
            if (closestAirportText == null) {
                break missingId;
            }

            id = R.id.customize_content_description_label;
            TextView customizeContentDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (customizeContentDescriptionLabel == null) {
                break missingId;
            }

            id = R.id.customize_content_graphic;
            CardView customizeContentGraphic = ViewBindings.findChildViewById(rootView, id);
            if (customizeContentGraphic == null) {
                break missingId;
            }

            id = R.id.customize_content_labels_container;
            LinearLayout customizeContentLabelsContainer = ViewBindings.findChildViewById(rootView, id);
            if (customizeContentLabelsContainer == null) {
                break missingId;
            }

            id = R.id.customize_content_title_label;
            TextView customizeContentTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (customizeContentTitleLabel == null) {
                break missingId;
            }

            id = R.id.favorite_airports_order;
            ImageView favoriteAirportsOrder = ViewBindings.findChildViewById(rootView, id);
            if (favoriteAirportsOrder == null) {
                break missingId;
            }

            id = R.id.favorite_airports_text;
            TextView favoriteAirportsText = ViewBindings.findChildViewById(rootView, id);
            if (favoriteAirportsText == null) {
                break missingId;
            }

            id = R.id.reorder_card;
            LinearLayout reorderCard = ViewBindings.findChildViewById(rootView, id);
            if (reorderCard == null) {
                break missingId;
            }

            id = R.id.tsa_precheck_order;
            ImageView tsaPrecheckOrder = ViewBindings.findChildViewById(rootView, id);
            if (tsaPrecheckOrder == null) {
                break missingId;
            }

            id = R.id.tsa_precheck_text;
            TextView tsaPrecheckText = ViewBindings.findChildViewById(rootView, id);
            if (tsaPrecheckText == null) {
                break missingId;
            }

            return new FragmentCustomizeContentAppTutorialBinding((ScrollView) rootView, askTsaOrder,
                    askTsaText, cibOrder, cibText, closestAirportOrder, closestAirportText,
                    customizeContentDescriptionLabel, customizeContentGraphic,
                    customizeContentLabelsContainer, customizeContentTitleLabel, favoriteAirportsOrder,
                    favoriteAirportsText, reorderCard, tsaPrecheckOrder, tsaPrecheckText);
        }
        // Worked case: if only tsa_precheck_text is missing, the block is left at the last check
        // with id equal to R.id.tsa_precheck_text, and getResourceName gives a name of the form
        // package:id/entry ending in id/tsa_precheck_text. If several views are missing, only the
        // first one in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
