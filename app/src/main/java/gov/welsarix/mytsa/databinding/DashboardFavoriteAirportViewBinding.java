/*
 * Gives typed access to the four required views of the dashboard_favorite_airport_view layout: a
 * header, an AppCompatButton, a LinearLayout and a RecyclerView. inflate passes the new root to
 * bind, which looks the views up one by one. bind builds the object through the private
 * constructor only after all four are found. Any missing view ends in a NullPointerException
 * naming its id, and no partly filled instance is returned.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class DashboardFavoriteAirportViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView favoriteAirportHeader;

  @NonNull
  public final AppCompatButton favoriteAirportShowAllButton;

  @NonNull
  public final LinearLayout favoriteAirportsEmptyView;

  @NonNull
  public final RecyclerView favoriteAirportsView;

  private DashboardFavoriteAirportViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView favoriteAirportHeader,
      @NonNull AppCompatButton favoriteAirportShowAllButton,
      @NonNull LinearLayout favoriteAirportsEmptyView,
      @NonNull RecyclerView favoriteAirportsView) {
    this.rootView = rootView;
    this.favoriteAirportHeader = favoriteAirportHeader;
    this.favoriteAirportShowAllButton = favoriteAirportShowAllButton;
    this.favoriteAirportsEmptyView = favoriteAirportsEmptyView;
    this.favoriteAirportsView = favoriteAirportsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFavoriteAirportViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left unattached, so
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFavoriteAirportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_favorite_airport_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFavoriteAirportViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order shown, so if several views are missing only the first is reported:
    // with both the header and the RecyclerView absent, the break happens at
    // favorite_airport_header and that is the name in the message.
    missingId: {
      id = R.id.favorite_airport_header;
      TextView favoriteAirportHeader = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAirportHeader == null) {
        break missingId;
      }

      id = R.id.favorite_airport_show_all_button;
      // findChildViewById returns a generic type, so this assignment casts; a view with this id
      // that is not an AppCompatButton throws ClassCastException here rather than reaching the
      // null check.
      AppCompatButton favoriteAirportShowAllButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAirportShowAllButton == null) {
        break missingId;
      }

      id = R.id.favorite_airports_empty_view;
      LinearLayout favoriteAirportsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAirportsEmptyView == null) {
        break missingId;
      }

      id = R.id.favorite_airports_view;
      RecyclerView favoriteAirportsView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAirportsView == null) {
        break missingId;
      }

      return new DashboardFavoriteAirportViewBinding((LinearLayout) rootView,
          favoriteAirportHeader, favoriteAirportShowAllButton, favoriteAirportsEmptyView,
          favoriteAirportsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
