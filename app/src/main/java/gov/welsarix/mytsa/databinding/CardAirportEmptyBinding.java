/*
 * Binds the card_airport_empty layout, whose LinearLayout root is also exposed as
 * airportCardEmpty, along with a MaterialButton, an icon and two text labels. inflate builds the
 * tree and calls bind. bind takes the root as airportCardEmpty without a lookup, then looks up the
 * four children in order and throws, naming the first one missing.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gov.welsarix.mytsa.R;

public final class CardAirportEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout airportCardEmpty;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final AppCompatTextView subTitleLabel;

  @NonNull
  public final AppCompatTextView titleLabel;

  private CardAirportEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout airportCardEmpty, @NonNull MaterialButton button,
      @NonNull AppCompatImageView iconImageView, @NonNull AppCompatTextView subTitleLabel,
      @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.airportCardEmpty = airportCardEmpty;
    this.button = button;
    this.iconImageView = iconImageView;
    this.subTitleLabel = subTitleLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAirportEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAirportEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. Attaching happens below when requested, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_airport_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAirportEmptyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // No id is assigned here because the root cannot be missing. A root that is not a
      // LinearLayout throws a ClassCastException before any child is checked.
      LinearLayout airportCardEmpty = (LinearLayout) rootView;

      // The first lookup, so if the button is absent, id already holds R.id.button when the block
      // is left.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.sub_title_label;
      AppCompatTextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      // The last check; reaching the constructor below means none of the four children was null.
      id = R.id.title_label;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // rootView and airportCardEmpty are passed as the same view under two names.
      return new CardAirportEmptyBinding((LinearLayout) rootView, airportCardEmpty, button,
          iconImageView, subTitleLabel, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
