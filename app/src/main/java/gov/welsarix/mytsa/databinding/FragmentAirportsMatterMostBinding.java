/*
 * Binds the views of a scrolling layout that holds a title label, a description label and a framed
 * card. The card is wrapped in its own CardAirportSearchBinding instead of being exposed as a
 * plain view. The inflate overloads create the layout and call bind. bind resolves the child IDs
 * in order, binding the nested card as soon as it is found, and either returns an instance or
 * throws, naming the first missing ID. The ScrollView root is returned by getRoot.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class FragmentAirportsMatterMostBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding, not a View. Callers reach the card's own widgets through its fields, and its
   * root view sits under the airports_matter_most_card ID in this layout.
   */
  @NonNull
  public final CardAirportSearchBinding airportsMatterMostCard;

  @NonNull
  public final FrameLayout airportsMatterMostCardContainer;

  @NonNull
  public final TextView airportsMatterMostDescriptionLabel;

  @NonNull
  public final LinearLayout airportsMatterMostLabelsContainer;

  @NonNull
  public final TextView airportsMatterMostTitleLabel;

  private FragmentAirportsMatterMostBinding(@NonNull ScrollView rootView,
      @NonNull CardAirportSearchBinding airportsMatterMostCard,
      @NonNull FrameLayout airportsMatterMostCardContainer,
      @NonNull TextView airportsMatterMostDescriptionLabel,
      @NonNull LinearLayout airportsMatterMostLabelsContainer,
      @NonNull TextView airportsMatterMostTitleLabel) {
    this.rootView = rootView;
    this.airportsMatterMostCard = airportsMatterMostCard;
    this.airportsMatterMostCardContainer = airportsMatterMostCardContainer;
    this.airportsMatterMostDescriptionLabel = airportsMatterMostDescriptionLabel;
    this.airportsMatterMostLabelsContainer = airportsMatterMostLabelsContainer;
    this.airportsMatterMostTitleLabel = airportsMatterMostTitleLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirportsMatterMostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportsMatterMostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the ScrollView root rather than the parent.
    // Attaching to a non-null parent, when it is requested, is done just after.
    View root = inflater.inflate(R.layout.fragment_airports_matter_most, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirportsMatterMostBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each failed lookup breaks out with id holding the missing ID; a successful run returns from
    // inside the block.
    missingId: {
      id = R.id.airports_matter_most_card;
      // Held as a plain View because it is only handed to the nested binding's bind method, never
      // stored directly.
      View airportsMatterMostCard = ViewBindings.findChildViewById(rootView, id);
      if (airportsMatterMostCard == null) {
        break missingId;
      }
      // The card is bound right after it is found, before the container and labels below are
      // checked.
      CardAirportSearchBinding binding_airportsMatterMostCard = CardAirportSearchBinding.bind(airportsMatterMostCard);

      id = R.id.airports_matter_most_card_container;
      FrameLayout airportsMatterMostCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (airportsMatterMostCardContainer == null) {
        break missingId;
      }

      id = R.id.airports_matter_most_description_label;
      TextView airportsMatterMostDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (airportsMatterMostDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.airports_matter_most_labels_container;
      LinearLayout airportsMatterMostLabelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (airportsMatterMostLabelsContainer == null) {
        break missingId;
      }

      id = R.id.airports_matter_most_title_label;
      TextView airportsMatterMostTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (airportsMatterMostTitleLabel == null) {
        break missingId;
      }

      // Reached only once the card and all four remaining views are found. The root must be a
      // ScrollView, or the cast throws.
      return new FragmentAirportsMatterMostBinding((ScrollView) rootView,
          binding_airportsMatterMostCard, airportsMatterMostCardContainer,
          airportsMatterMostDescriptionLabel, airportsMatterMostLabelsContainer,
          airportsMatterMostTitleLabel);
    }
    // For example, if every view up to the labels container exists but
    // airports_matter_most_title_label is missing, id holds that ID and its resource name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
