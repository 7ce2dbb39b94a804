/*
 * Gives typed access to the views of custom_info_window_view, a CardView root with three required
 * children. Either inflate overload loads the layout and calls bind, which looks the children up
 * by ID in a fixed order and builds the instance through the private constructor. The first lookup
 * that returns null makes bind throw with that ID's resource name, so no instance is created with
 * a missing view.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

/**
 * A wrapper class for the layout file `custom_info_window_view.xml`.
 */
public final class CustomInfoWindowViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView mapAirportFullName;

  @NonNull
  public final ImageView mapAirportInfo;

  @NonNull
  public final TextView mapAirportLocation;

  private CustomInfoWindowViewBinding(@NonNull CardView rootView,
      @NonNull TextView mapAirportFullName, @NonNull ImageView mapAirportInfo,
      @NonNull TextView mapAirportLocation) {
    this.rootView = rootView;
    this.mapAirportFullName = mapAirportFullName;
    this.mapAirportInfo = mapAirportInfo;
    this.mapAirportLocation = mapAirportLocation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInfoWindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoWindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater returns the card root. Attaching
    // happens next through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_info_window_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoWindowViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.map_airport_full_name;
      TextView mapAirportFullName = ViewBindings.findChildViewById(rootView, id);
      if (mapAirportFullName == null) {
        break missingId;
      }

      id = R.id.map_airport_info;
      // Cast to ImageView on assignment, so an ID on a view of another class throws
      // ClassCastException rather than breaking out.
      ImageView mapAirportInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapAirportInfo == null) {
        break missingId;
      }

      id = R.id.map_airport_location;
      TextView mapAirportLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapAirportLocation == null) {
        break missingId;
      }

      return new CustomInfoWindowViewBinding((CardView) rootView, mapAirportFullName,
          mapAirportInfo, mapAirportLocation);
    }
    // For example, a layout lacking map_airport_location passes the first two checks, leaves id at
    // that value, and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
