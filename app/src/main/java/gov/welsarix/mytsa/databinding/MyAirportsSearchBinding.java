/*
 * Gives typed access to the my_airports_search layout, a LinearLayout root holding a
 * search-results RecyclerView and an included empty-state layout. Both inflate methods inflate
 * that layout and pass its root to bind. bind looks up the two children in order and either builds
 * the binding or throws a NullPointerException naming the first id not found.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class MyAirportsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView airportsSearchRecyclerView;

  /**
   * Wraps the included empty-state layout in its own EmptySearchBinding, so the views inside it
   * are reached through this field.
   */
  @NonNull
  public final EmptySearchBinding searchAirportsEmpty;

  private MyAirportsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView airportsSearchRecyclerView,
      @NonNull EmptySearchBinding searchAirportsEmpty) {
    this.rootView = rootView;
    this.airportsSearchRecyclerView = airportsSearchRecyclerView;
    this.searchAirportsEmpty = searchAirportsEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAirportsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the root is inflated unattached and
   * then added to it by hand.
   */
  @NonNull
  public static MyAirportsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_airports_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAirportsSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.airports_search_recycler_view;
      RecyclerView airportsSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (airportsSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_airports_empty;
      // Kept as a plain View because it is only the included layout's root. The null check guards
      // the EmptySearchBinding.bind call below.
      View searchAirportsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchAirportsEmpty == null) {
        break missingId;
      }
      EmptySearchBinding binding_searchAirportsEmpty = EmptySearchBinding.bind(searchAirportsEmpty);

      // The cast requires the view passed to bind to be a LinearLayout; otherwise a
      // ClassCastException is thrown even after both lookups succeed.
      return new MyAirportsSearchBinding((LinearLayout) rootView, airportsSearchRecyclerView,
          binding_searchAirportsEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
