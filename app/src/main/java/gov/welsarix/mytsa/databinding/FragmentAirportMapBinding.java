/*
 * Binds the airport map layout's views to typed fields: the map, the search fragment container,
 * the legend, and the two icon and label pairs inside it. The inflate overloads create the layout
 * and delegate to bind, which resolves eight child IDs in order. bind returns a complete instance
 * only when every ID is found; otherwise it throws, naming the first missing ID. The FrameLayout
 * root is kept privately and returned by getRoot.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import gov.welsarix.mytsa.R;

/**
 * Built only by bind, so every public field refers to a view that existed under the root when bind
 * ran.
 */
public final class FragmentAirportMapBinding implements ViewBinding {
  /**
   * bind casts the layout root to FrameLayout; a root of any other type throws a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView airportMapCardview;

  @NonNull
  public final AppCompatImageView airportMapFavoriteAirportIcon;

  @NonNull
  public final TextView airportMapFavoriteAirportLabel;

  @NonNull
  public final LinearLayout airportMapLegend;

  @NonNull
  public final FragmentContainerView airportMapSearchFragment;

  @NonNull
  public final AppCompatImageView airportMapUsAirportIcon;

  @NonNull
  public final TextView airportMapUsAirportLabel;

  @NonNull
  public final MapView myAirportMapview;

  private FragmentAirportMapBinding(@NonNull FrameLayout rootView,
      @NonNull CardView airportMapCardview,
      @NonNull AppCompatImageView airportMapFavoriteAirportIcon,
      @NonNull TextView airportMapFavoriteAirportLabel, @NonNull LinearLayout airportMapLegend,
      @NonNull FragmentContainerView airportMapSearchFragment,
      @NonNull AppCompatImageView airportMapUsAirportIcon,
      @NonNull TextView airportMapUsAirportLabel, @NonNull MapView myAirportMapview) {
    this.rootView = rootView;
    this.airportMapCardview = airportMapCardview;
    this.airportMapFavoriteAirportIcon = airportMapFavoriteAirportIcon;
    this.airportMapFavoriteAirportLabel = airportMapFavoriteAirportLabel;
    this.airportMapLegend = airportMapLegend;
    this.airportMapSearchFragment = airportMapSearchFragment;
    this.airportMapUsAirportIcon = airportMapUsAirportIcon;
    this.airportMapUsAirportLabel = airportMapUsAirportLabel;
    this.myAirportMapview = myAirportMapview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirportMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no LayoutParams from a
    // container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; attaching, if it is
    // asked for, happens on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_airport_map, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirportMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // A failed lookup breaks out with id set to the missing ID; the statements after the block run
    // only on that path.
    missingId: {
      id = R.id.airport_map_cardview;
      CardView airportMapCardview = ViewBindings.findChildViewById(rootView, id);
      if (airportMapCardview == null) {
        break missingId;
      }

      id = R.id.airport_map_favorite_airport_icon;
      AppCompatImageView airportMapFavoriteAirportIcon = ViewBindings.findChildViewById(rootView, id);
      if (airportMapFavoriteAirportIcon == null) {
        break missingId;
      }

      id = R.id.airport_map_favorite_airport_label;
      TextView airportMapFavoriteAirportLabel = ViewBindings.findChildViewById(rootView, id);
      if (airportMapFavoriteAirportLabel == null) {
        break missingId;
      }

      id = R.id.airport_map_legend;
      LinearLayout airportMapLegend = ViewBindings.findChildViewById(rootView, id);
      if (airportMapLegend == null) {
        break missingId;
      }

      id = R.id.airport_map_search_fragment;
      // Only the container view is bound here. Any fragment hosted inside it is not reachable
      // through this binding.
      FragmentContainerView airportMapSearchFragment = ViewBindings.findChildViewById(rootView, id);
      if (airportMapSearchFragment == null) {
        break missingId;
      }

      id = R.id.airport_map_us_airport_icon;
      AppCompatImageView airportMapUsAirportIcon = ViewBindings.findChildViewById(rootView, id);
      if (airportMapUsAirportIcon == null) {
        break missingId;
      }

      id = R.id.airport_map_us_airport_label;
      TextView airportMapUsAirportLabel = ViewBindings.findChildViewById(rootView, id);
      if (airportMapUsAirportLabel == null) {
        break missingId;
      }

      id = R.id.my_airport_mapview;
      // The MapView is returned as a plain view reference; bind starts none of its lifecycle.
      MapView myAirportMapview = ViewBindings.findChildViewById(rootView, id);
      if (myAirportMapview == null) {
        break missingId;
      }

      // Reached only after all eight lookups have returned non-null views.
      return new FragmentAirportMapBinding((FrameLayout) rootView, airportMapCardview,
          airportMapFavoriteAirportIcon, airportMapFavoriteAirportLabel, airportMapLegend,
          airportMapSearchFragment, airportMapUsAirportIcon, airportMapUsAirportLabel,
          myAirportMapview);
    }
    // For example, if the first seven views exist but my_airport_mapview does not, id still holds
    // R.id.my_airport_mapview, and its resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
