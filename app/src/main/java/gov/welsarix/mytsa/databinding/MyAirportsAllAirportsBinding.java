/*
 * Binds the all-airports layout: a search bar, a cancel button, a recycler view and two nested
 * bindings, one for the recent view and one for the search view. bind resolves each view in order
 * and wraps each nested view with its own binding's bind. The LinearLayout root doubles as
 * allAirportsContainer. Any missing id ends the lookups with a NullPointerException that names it.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class MyAirportsAllAirportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView airportSearchBar;

  /**
   * Holds a nested binding, not a plain view, so the recent section's own views are reached
   * through this field.
   */
  @NonNull
  public final MyAirportsRecentBinding airportsRecentView;

  @NonNull
  public final MyAirportsSearchBinding airportsSearchView;

  /**
   * Same object as rootView, exposed under this name.
   */
  @NonNull
  public final LinearLayout allAirportsContainer;

  @NonNull
  public final RecyclerView allAirportsRecyclerView;

  @NonNull
  public final ImageView cancelButton;

  /**
   * Only bind calls this, so every field is set before a binding is handed out.
   */
  private MyAirportsAllAirportsBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView airportSearchBar, @NonNull MyAirportsRecentBinding airportsRecentView,
      @NonNull MyAirportsSearchBinding airportsSearchView,
      @NonNull LinearLayout allAirportsContainer,
      @NonNull RecyclerView allAirportsRecyclerView, @NonNull ImageView cancelButton) {
    this.rootView = rootView;
    this.airportSearchBar = airportSearchBar;
    this.airportsRecentView = airportsRecentView;
    this.airportsSearchView = airportsSearchView;
    this.allAirportsContainer = allAirportsContainer;
    this.allAirportsRecyclerView = allAirportsRecyclerView;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAirportsAllAirportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAirportsAllAirportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.my_airports_all_airports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAirportsAllAirportsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.airport_search_bar;
      SearchView airportSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (airportSearchBar == null) {
        break missingId;
      }

      id = R.id.airports_recent_view;
      // Looked up as a plain View, because it is passed straight on to the nested binding rather
      // than used as a widget.
      View airportsRecentView = ViewBindings.findChildViewById(rootView, id);
      if (airportsRecentView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view. Any failure
      // inside it surfaces from that call, not from this method's throw.
      MyAirportsRecentBinding binding_airportsRecentView = MyAirportsRecentBinding.bind(airportsRecentView);

      id = R.id.airports_search_view;
      View airportsSearchView = ViewBindings.findChildViewById(rootView, id);
      if (airportsSearchView == null) {
        break missingId;
      }
      MyAirportsSearchBinding binding_airportsSearchView = MyAirportsSearchBinding.bind(airportsSearchView);

      // The container is the root itself, so it takes a cast instead of a lookup and id is not
      // updated. A non-LinearLayout root throws ClassCastException here, before the last two
      // lookups.
      LinearLayout allAirportsContainer = (LinearLayout) rootView;

      id = R.id.all_airports_recycler_view;
      RecyclerView allAirportsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allAirportsRecyclerView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached after five lookups and two nested binds have succeeded.
      return new MyAirportsAllAirportsBinding((LinearLayout) rootView, airportSearchBar,
          binding_airportsRecentView, binding_airportsSearchView, allAirportsContainer,
          allAirportsRecyclerView, cancelButton);
    }
    // Only this method's own lookups reach here; id names whichever of the five found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
