/*
 * Holds typed references to the ConstraintLayout root of the activity_nav layout and to seven
 * views inside it, so callers can reach them without repeated lookups. A caller either inflates
 * the layout with one of the two inflate methods, which both end in bind, or passes an already
 * inflated root straight to bind. bind looks up each required view by id and builds the holder
 * only when every one is found; otherwise it throws. A built holder never changes its references.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import gov.welsarix.mytsa.R;

public final class ActivityNavBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot. bind casts the root to ConstraintLayout, so a
   * layout whose root is of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adAppBarContainer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout appBarsContainer;

  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adAppBarContainer, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout appBarsContainer, @NonNull CoordinatorLayout coordinatorContainer,
      @NonNull BottomNavigationView navView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.adAppBarContainer = adAppBarContainer;
    this.appBar = appBar;
    this.appBarsContainer = appBarsContainer;
    this.coordinatorContainer = coordinatorContainer;
    this.navView = navView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build layout params from parent without
    // attaching the root. Attaching happens below, and only when asked. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root itself whether or not it was attached, so the lookups run
    // the same either way.
    return bind(root);
  }

  @NonNull
  public static ActivityNavBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each id is assigned before its lookup, so after a break it names the first view that was not
    // found. The checks run in field order: if both app_bar and nav_view are absent, only app_bar
    // is reported.
    missingId: {
      id = R.id.ad_app_bar_container;
      FrameLayout adAppBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (adAppBarContainer == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_bars_container;
      FrameLayout appBarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarsContainer == null) {
        break missingId;
      }

      id = R.id.coordinator_container;
      CoordinatorLayout coordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorContainer == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ActivityNavBinding((ConstraintLayout) rootView, adAppBarContainer, appBar,
          appBarsContainer, coordinatorContainer, navView, toolbar, toolbarTitle);
    }
    // getResourceName turns the int id into its full resource name for the message. The thrown
    // NullPointerException is how callers learn that the layout and this holder disagree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
