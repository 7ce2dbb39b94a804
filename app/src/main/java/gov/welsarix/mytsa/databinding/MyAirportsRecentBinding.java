/*
 * Holds typed references to the views of the my_airports_recent layout: a scroll view with a
 * nearby-airports section and a recently-viewed section. Callers either inflate the layout through
 * one of the two inflate methods or pass an existing root view to bind. Both paths end in bind,
 * which looks up each required child by id in a fixed order. If every lookup succeeds, the private
 * constructor fills the final fields once. The first child not found stops the lookups and raises
 * a NullPointerException naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class MyAirportsRecentBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the view given to bind, so that view must be a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout nearbyAirportsContainer;

  @NonNull
  public final RecyclerView nearbyAirportsRecyclerView;

  @NonNull
  public final TextView noNearbyAirportsMessage;

  @NonNull
  public final LinearLayout recentlyViewedAirportsContainer;

  /**
   * The included empty-state layout, wrapped by EmptySearchBinding.bind on the included root
   * instead of being kept as a raw View.
   */
  @NonNull
  public final EmptySearchBinding recentlyViewedAirportsEmpty;

  @NonNull
  public final RecyclerView recentlyViewedAirportsRecyclerView;

  @NonNull
  public final CardView showNearbyAirportsContainer;

  @NonNull
  public final ImageView showNearbyAirportsIcon;

  private MyAirportsRecentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout nearbyAirportsContainer,
      @NonNull RecyclerView nearbyAirportsRecyclerView,
      @NonNull TextView noNearbyAirportsMessage,
      @NonNull LinearLayout recentlyViewedAirportsContainer,
      @NonNull EmptySearchBinding recentlyViewedAirportsEmpty,
      @NonNull RecyclerView recentlyViewedAirportsRecyclerView,
      @NonNull CardView showNearbyAirportsContainer, @NonNull ImageView showNearbyAirportsIcon) {
    this.rootView = rootView;
    this.nearbyAirportsContainer = nearbyAirportsContainer;
    this.nearbyAirportsRecyclerView = nearbyAirportsRecyclerView;
    this.noNearbyAirportsMessage = noNearbyAirportsMessage;
    this.recentlyViewedAirportsContainer = recentlyViewedAirportsContainer;
    this.recentlyViewedAirportsEmpty = recentlyViewedAirportsEmpty;
    this.recentlyViewedAirportsRecyclerView = recentlyViewedAirportsRecyclerView;
    this.showNearbyAirportsContainer = showNearbyAirportsContainer;
    this.showNearbyAirportsIcon = showNearbyAirportsIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAirportsRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and added to parent only afterwards, so parent must
   * be non-null when attachToParent is true. A non-null parent is still passed to the inflater so
   * the root gets layout parameters that suit it.
   */
  @NonNull
  public static MyAirportsRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_airports_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAirportsRecentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the failing lookup's id. Reaching the return at the end means all eight lookups succeeded.
    missingId: {
      id = R.id.nearby_airports_container;
      // findChildViewById returns null when the id is absent. Its generic result is assigned
      // straight to the declared widget type, so a view of another type with this id fails the
      // assignment with a ClassCastException.
      LinearLayout nearbyAirportsContainer = ViewBindings.findChildViewById(rootView, id);
      if (nearbyAirportsContainer == null) {
        break missingId;
      }

      id = R.id.nearby_airports_recycler_view;
      RecyclerView nearbyAirportsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (nearbyAirportsRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_nearby_airports_message;
      TextView noNearbyAirportsMessage = ViewBindings.findChildViewById(rootView, id);
      if (noNearbyAirportsMessage == null) {
        break missingId;
      }

      id = R.id.recently_viewed_airports_container;
      LinearLayout recentlyViewedAirportsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentlyViewedAirportsContainer == null) {
        break missingId;
      }

      id = R.id.recently_viewed_airports_empty;
      // Fetched as a plain View because it is only the root of the included layout. The null check
      // has to come before the view is handed to EmptySearchBinding.bind.
      View recentlyViewedAirportsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recentlyViewedAirportsEmpty == null) {
        break missingId;
      }
      EmptySearchBinding binding_recentlyViewedAirportsEmpty = EmptySearchBinding.bind(recentlyViewedAirportsEmpty);

      id = R.id.recently_viewed_airports_recycler_view;
      RecyclerView recentlyViewedAirportsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentlyViewedAirportsRecyclerView == null) {
        break missingId;
      }

      id = R.id.show_nearby_airports_container;
      CardView showNearbyAirportsContainer = ViewBindings.findChildViewById(rootView, id);
      if (showNearbyAirportsContainer == null) {
        break missingId;
      }

      id = R.id.show_nearby_airports_icon;
      ImageView showNearbyAirportsIcon = ViewBindings.findChildViewById(rootView, id);
      if (showNearbyAirportsIcon == null) {
        break missingId;
      }

      // All children were found at this point, but the cast still throws ClassCastException if the
      // bound view is not a NestedScrollView.
      return new MyAirportsRecentBinding((NestedScrollView) rootView, nearbyAirportsContainer,
          nearbyAirportsRecyclerView, noNearbyAirportsMessage, recentlyViewedAirportsContainer,
          binding_recentlyViewedAirportsEmpty, recentlyViewedAirportsRecyclerView,
          showNearbyAirportsContainer, showNearbyAirportsIcon);
    }
    // getResourceName turns the numeric id into its full name, so the message names the first view
    // not found. For example, if the nearby-airports container is missing, the message ends in
    // gov.welsarix.mytsa:id/nearby_airports_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
