/*
 * Binds the card_airport_normal layout: a CardView root with eleven required views. Among them are
 * a nested CardView around the short code, three header-and-value text pairs and a divider.
 * inflate builds the tree, attaches it only when asked and hands it to bind. bind checks every
 * view in alphabetical order of its id name and keeps the current id, so the first absent view is
 * named in a NullPointerException. Only when all eleven are present does it build the holder.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class CardAirportNormalBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. The root must be a CardView, and it is a different view from
   * airportShortCodeContainer, which is a CardView found inside it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView airportLocation;

  @NonNull
  public final AppCompatTextView airportName;

  @NonNull
  public final AppCompatTextView airportShortCode;

  /**
   * A CardView found by id within the root card, not the root itself.
   */
  @NonNull
  public final CardView airportShortCodeContainer;

  @NonNull
  public final AppCompatTextView faaDelayHeader;

  @NonNull
  public final AppCompatTextView faaDelayValue;

  /**
   * Typed as a plain View, so any view class carrying this id passes the lookup.
   */
  @NonNull
  public final View hoursOfOperationDivider;

  @NonNull
  public final AppCompatTextView tsaPrecheckHeader;

  @NonNull
  public final AppCompatTextView tsaPrecheckValue;

  @NonNull
  public final AppCompatTextView waitTimeHeader;

  @NonNull
  public final AppCompatTextView waitTimeValue;

  private CardAirportNormalBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView airportLocation, @NonNull AppCompatTextView airportName,
      @NonNull AppCompatTextView airportShortCode, @NonNull CardView airportShortCodeContainer,
      @NonNull AppCompatTextView faaDelayHeader, @NonNull AppCompatTextView faaDelayValue,
      @NonNull View hoursOfOperationDivider, @NonNull AppCompatTextView tsaPrecheckHeader,
      @NonNull AppCompatTextView tsaPrecheckValue, @NonNull AppCompatTextView waitTimeHeader,
      @NonNull AppCompatTextView waitTimeValue) {
    this.rootView = rootView;
    this.airportLocation = airportLocation;
    this.airportName = airportName;
    this.airportShortCode = airportShortCode;
    this.airportShortCodeContainer = airportShortCodeContainer;
    this.faaDelayHeader = faaDelayHeader;
    this.faaDelayValue = faaDelayValue;
    this.hoursOfOperationDivider = hoursOfOperationDivider;
    this.tsaPrecheckHeader = tsaPrecheckHeader;
    this.tsaPrecheckValue = tsaPrecheckValue;
    this.waitTimeHeader = waitTimeHeader;
    this.waitTimeValue = waitTimeValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAirportNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAirportNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment follows below when requested and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.card_airport_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAirportNormalBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Eleven lookups run in field order, and the block is left at the first null with id naming
    // that view. For example, if faa_delay_value is absent, the message reports it even when later
    // views are absent too; the four airport lookups and faa_delay_header have already succeeded
    // by then.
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

      // Found as a descendant, so this CardView is separate from the root CardView cast below.
      id = R.id.airport_short_code_container;
      CardView airportShortCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (airportShortCodeContainer == null) {
        break missingId;
      }

      id = R.id.faa_delay_header;
      AppCompatTextView faaDelayHeader = ViewBindings.findChildViewById(rootView, id);
      if (faaDelayHeader == null) {
        break missingId;
      }

      id = R.id.faa_delay_value;
      AppCompatTextView faaDelayValue = ViewBindings.findChildViewById(rootView, id);
      if (faaDelayValue == null) {
        break missingId;
      }

      id = R.id.hours_of_operation_divider;
      View hoursOfOperationDivider = ViewBindings.findChildViewById(rootView, id);
      if (hoursOfOperationDivider == null) {
        break missingId;
      }

      id = R.id.tsa_precheck_header;
      AppCompatTextView tsaPrecheckHeader = ViewBindings.findChildViewById(rootView, id);
      if (tsaPrecheckHeader == null) {
        break missingId;
      }

      id = R.id.tsa_precheck_value;
      AppCompatTextView tsaPrecheckValue = ViewBindings.findChildViewById(rootView, id);
      if (tsaPrecheckValue == null) {
        break missingId;
      }

      id = R.id.wait_time_header;
      AppCompatTextView waitTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeHeader == null) {
        break missingId;
      }

      id = R.id.wait_time_value;
      AppCompatTextView waitTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeValue == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast requires a CardView root; otherwise a ClassCastException
      // replaces the normal result.
      return new CardAirportNormalBinding((CardView) rootView, airportLocation, airportName,
          airportShortCode, airportShortCodeContainer, faaDelayHeader, faaDelayValue,
          hoursOfOperationDivider, tsaPrecheckHeader, tsaPrecheckValue, waitTimeHeader,
          waitTimeValue);
    }
    // Reached only after a break. getResourceName turns the stored int id into the resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
