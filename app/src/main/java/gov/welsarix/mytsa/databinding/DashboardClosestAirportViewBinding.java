/*
 * Gives typed access to the three required views of the dashboard_closest_airport_view layout: a
 * header TextView, a RecyclerView and a LinearLayout. Both inflate overloads inflate the layout
 * and hand its root to bind, and bind can also be called directly on a root inflated elsewhere.
 * bind returns an instance only when every lookup succeeds and otherwise throws, so a caller
 * holding an instance can rely on each field being non-null.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class DashboardClosestAirportViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout closestAirportEmptyView;

  @NonNull
  public final TextView closestAirportHeader;

  @NonNull
  public final RecyclerView closestAirportView;

  private DashboardClosestAirportViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout closestAirportEmptyView, @NonNull TextView closestAirportHeader,
      @NonNull RecyclerView closestAirportView) {
    this.rootView = rootView;
    this.closestAirportEmptyView = closestAirportEmptyView;
    this.closestAirportHeader = closestAirportHeader;
    this.closestAirportView = closestAirportView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardClosestAirportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the inflater only uses parent for layout params; attaching is
   * then done by hand, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DashboardClosestAirportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_closest_airport_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardClosestAirportViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closest_airport_empty_view;
      LinearLayout closestAirportEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (closestAirportEmptyView == null) {
        break missingId;
      }

      id = R.id.closest_airport_header;
      TextView closestAirportHeader = ViewBindings.findChildViewById(rootView, id);
      if (closestAirportHeader == null) {
        break missingId;
      }

      id = R.id.closest_airport_view;
      RecyclerView closestAirportView = ViewBindings.findChildViewById(rootView, id);
      if (closestAirportView == null) {
        break missingId;
      }

      return new DashboardClosestAirportViewBinding((LinearLayout) rootView,
          closestAirportEmptyView, closestAirportHeader, closestAirportView);
    }
    // Reached only after a break; getResourceName turns the int id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
