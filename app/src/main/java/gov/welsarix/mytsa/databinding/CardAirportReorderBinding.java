/*
 * Gives typed, non-null access to the views of the card_airport_reorder layout, whose top element
 * must be a ConstraintLayout. Both inflate overloads load that layout and pass its root to bind.
 * bind looks up seven child views by ID in a fixed order and hands them, with the root, to the
 * private constructor. A lookup that returns null ends the search at once and raises an exception
 * naming that ID, so an instance exists only when every view was found.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class CardAirportReorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView airportLocation;

  @NonNull
  public final AppCompatTextView airportName;

  @NonNull
  public final AppCompatTextView airportShortCode;

  @NonNull
  public final CardView airportShortCodeContainer;

  @NonNull
  public final AppCompatImageButton cardDeleteButton;

  @NonNull
  public final ImageView order;

  @NonNull
  public final LinearLayout reorderCard;

  private CardAirportReorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView airportLocation, @NonNull AppCompatTextView airportName,
      @NonNull AppCompatTextView airportShortCode, @NonNull CardView airportShortCodeContainer,
      @NonNull AppCompatImageButton cardDeleteButton, @NonNull ImageView order,
      @NonNull LinearLayout reorderCard) {
    this.rootView = rootView;
    this.airportLocation = airportLocation;
    this.airportName = airportName;
    this.airportShortCode = airportShortCode;
    this.airportShortCodeContainer = airportShortCodeContainer;
    this.cardDeleteButton = cardDeleteButton;
    this.order = order;
    this.reorderCard = reorderCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAirportReorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container,
    // and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAirportReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach. The parent only
    // shapes the root's layout parameters, and attaching here would make the inflater return the
    // parent instead of the card root that bind needs.
    View root = inflater.inflate(R.layout.card_airport_reorder, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent; with null, addView is called on null and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAirportReorderBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being looked up, and each failed lookup breaks out of this labeled block to
    // the error code below it; passing every check reaches the return instead.
    missingId: {
      id = R.id.airport_location;
      AppCompatTextView airportLocation = ViewBindings.findChildViewById(rootView, id);
      if (airportLocation == null) {
        break missingId;
      }

      id = R.id.airport_name;
      AppCompatTextView airportName = ViewBindings.findChildViewById(rootView, id);
      if (airportName == null) {
        break missingId;
      }

      id = R.id.airport_short_code;
      AppCompatTextView airportShortCode = ViewBindings.findChildViewById(rootView, id);
      if (airportShortCode == null) {
        break missingId;
      }

      id = R.id.airport_short_code_container;
      CardView airportShortCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (airportShortCodeContainer == null) {
        break missingId;
      }

      id = R.id.card_delete_button;
      AppCompatImageButton cardDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (cardDeleteButton == null) {
        break missingId;
      }

      id = R.id.order;
      ImageView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.reorder_card;
      LinearLayout reorderCard = ViewBindings.findChildViewById(rootView, id);
      if (reorderCard == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a wrong top element shows up as
      // ClassCastException rather than as a missing view.
      return new CardAirportReorderBinding((ConstraintLayout) rootView, airportLocation,
          airportName, airportShortCode, airportShortCodeContainer, cardDeleteButton, order,
          reorderCard);
    }
    // getResourceName turns the integer ID into its package:type/entry name. For example, if
    // airport_name is absent, the message names that entry and the five lookups after it are never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
