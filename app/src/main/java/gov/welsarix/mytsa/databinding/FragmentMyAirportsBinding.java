/*
 * Wraps the my-airports layout so callers get typed references to its views instead of looking
 * them up by id. Both inflate overloads build the view tree and pass it to bind, which finds seven
 * required views in a fixed order and hands them, with the root, to the private constructor. The
 * first view that cannot be found stops the lookups and raises a NullPointerException naming that
 * id, so a binding is only ever returned with every field set.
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class FragmentMyAirportsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout closestAirportEmptyView;

  @NonNull
  public final TextView closestAirportHeader;

  @NonNull
  public final RecyclerView closestAirportView;

  @NonNull
  public final LinearLayout favoriteAirportsEmptyView;

  @NonNull
  public final RecyclerView favoriteAirportsView;

  @NonNull
  public final NestedScrollView myAirportsDefaultView;

  @NonNull
  public final FragmentContainerView myAirportsSearchFragment;

  /**
   * Private, so instances come only from bind, and only after each view has been found non-null.
   */
  private FragmentMyAirportsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout closestAirportEmptyView, @NonNull TextView closestAirportHeader,
      @NonNull RecyclerView closestAirportView, @NonNull LinearLayout favoriteAirportsEmptyView,
      @NonNull RecyclerView favoriteAirportsView, @NonNull NestedScrollView myAirportsDefaultView,
      @NonNull FragmentContainerView myAirportsSearchFragment) {
    this.rootView = rootView;
    this.closestAirportEmptyView = closestAirportEmptyView;
    this.closestAirportHeader = closestAirportHeader;
    this.closestAirportView = closestAirportView;
    this.favoriteAirportsEmptyView = favoriteAirportsEmptyView;
    this.favoriteAirportsView = favoriteAirportsView;
    this.myAirportsDefaultView = myAirportsDefaultView;
    this.myAirportsSearchFragment = myAirportsSearchFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAirportsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAirportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is always left to the next step. A true attachToParent with a null parent
    // therefore fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_airports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAirportsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below and skips the rest. For example,
    // if closest_airport_header is absent, id still holds that value, the message names it, and
    // the last five views are never searched.
    missingId: {
      id = R.id.closest_airport_empty_view;
      // The generic result is cast to this local's type, so a view with this id but a different
      // class throws ClassCastException instead of yielding null.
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

      id = R.id.my_airports_default_view;
      NestedScrollView myAirportsDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (myAirportsDefaultView == null) {
        break missingId;
      }

      id = R.id.my_airports_search_fragment;
      FragmentContainerView myAirportsSearchFragment = ViewBindings.findChildViewById(rootView, id);
      if (myAirportsSearchFragment == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentMyAirportsBinding((FrameLayout) rootView, closestAirportEmptyView,
          closestAirportHeader, closestAirportView, favoriteAirportsEmptyView, favoriteAirportsView,
          myAirportsDefaultView, myAirportsSearchFragment);
    }
    // getResourceName gives the package:type/entry form of the id, which reads better in a crash
    // log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
