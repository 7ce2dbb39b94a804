/*
 * Gives typed, non-null access to the views of the card_airport_search layout, whose top element
 * must be a CardView. Either inflate overload loads the layout and passes its root to bind. bind
 * casts the root first and then finds six child views by ID in a fixed order. The first lookup
 * that returns null stops the search and raises an exception naming that ID; otherwise the private
 * constructor stores all the references as final fields.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

/**
 * A wrapper class for the layout file `card_airport_search.xml`.
 */
public final class CardAirportSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView, since bind passes the root for both.
   */
  @NonNull
  public final CardView smallAirportCard;

  @NonNull
  public final TextView smallAirportCardAirportName;

  @NonNull
  public final ImageView smallAirportCardChevron;

  @NonNull
  public final ImageButton smallAirportCardFavorite;

  @NonNull
  public final TextView smallAirportCardLocation;

  @NonNull
  public final TextView smallAirportCardShortCode;

  @NonNull
  public final CardView smallAirportCardShortCodeContainer;

  private CardAirportSearchBinding(@NonNull CardView rootView, @NonNull CardView smallAirportCard,
      @NonNull TextView smallAirportCardAirportName, @NonNull ImageView smallAirportCardChevron,
      @NonNull ImageButton smallAirportCardFavorite, @NonNull TextView smallAirportCardLocation,
      @NonNull TextView smallAirportCardShortCode,
      @NonNull CardView smallAirportCardShortCodeContainer) {
    this.rootView = rootView;
    this.smallAirportCard = smallAirportCard;
    this.smallAirportCardAirportName = smallAirportCardAirportName;
    this.smallAirportCardChevron = smallAirportCardChevron;
    this.smallAirportCardFavorite = smallAirportCardFavorite;
    this.smallAirportCardLocation = smallAirportCardLocation;
    this.smallAirportCardShortCode = smallAirportCardShortCode;
    this.smallAirportCardShortCodeContainer = smallAirportCardShortCodeContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAirportSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAirportSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done below with addView, so
    // that bind receives the inflated card and not the parent.
    View root = inflater.inflate(R.layout.card_airport_search, parent, false);
    // A true flag needs a non-null parent, or addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAirportSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose top element is not a CardView fails
      // here with ClassCastException even when every child is present.
      CardView smallAirportCard = (CardView) rootView;

      id = R.id.small_airport_card_airport_name;
      // The found view is cast to the declared type on assignment, so an ID placed on a view of
      // another class throws ClassCastException instead of taking the missing-view path.
      TextView smallAirportCardAirportName = ViewBindings.findChildViewById(rootView, id);
      if (smallAirportCardAirportName == null) {
        break missingId;
      }

      id = R.id.small_airport_card_chevron;
      ImageView smallAirportCardChevron = ViewBindings.findChildViewById(rootView, id);
      if (smallAirportCardChevron == null) {
        break missingId;
      }

      id = R.id.small_airport_card_favorite;
      ImageButton smallAirportCardFavorite = ViewBindings.findChildViewById(rootView, id);
      if (smallAirportCardFavorite == null) {
        break missingId;
      }

      id = R.id.small_airport_card_location;
      TextView smallAirportCardLocation = ViewBindings.findChildViewById(rootView, id);
      if (smallAirportCardLocation == null) {
        break missingId;
      }

      id = R.id.small_airport_card_short_code;
      TextView smallAirportCardShortCode = ViewBindings.findChildViewById(rootView, id);
      if (smallAirportCardShortCode == null) {
        break missingId;
      }

      id = R.id.small_airport_card_short_code_container;
      CardView smallAirportCardShortCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallAirportCardShortCodeContainer == null) {
        break missingId;
      }

      return new CardAirportSearchBinding((CardView) rootView, smallAirportCard,
          smallAirportCardAirportName, smallAirportCardChevron, smallAirportCardFavorite,
          smallAirportCardLocation, smallAirportCardShortCode, smallAirportCardShortCodeContainer);
    }
    // id still holds the last ID tried, so the message names the first missing view in lookup
    // order. For example, with small_airport_card_favorite absent, the three later lookups are
    // skipped and that entry is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
