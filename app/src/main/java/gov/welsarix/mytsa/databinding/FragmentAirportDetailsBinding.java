/*
 * Gives typed access to the fragment_airport_details layout under a CoordinatorLayout root:
 * thirteen directly held views (seven TextViews, four LinearLayouts, a FrameLayout and an
 * ImageButton) plus a nested binding for the bottom_sheet view. inflate passes the new root to
 * bind, which checks fourteen ids in order. bind wraps bottom_sheet with
 * FragmentAirportDetailsBottomSheetBinding.bind before the last check. Only when every id resolves
 * does the private constructor store all references; otherwise bind throws, naming the first
 * missing id. The bottom sheet's own views are reached through the bottomSheet field, not through
 * this class.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class FragmentAirportDetailsBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to it; getRoot hands back this exact
   * object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView airportDetailsAirport;

  @NonNull
  public final TextView airportDetailsFaaDelay;

  @NonNull
  public final LinearLayout airportDetailsFaaDelayContainer;

  @NonNull
  public final TextView airportDetailsLocation;

  @NonNull
  public final TextView airportDetailsMinutes;

  @NonNull
  public final FrameLayout airportDetailsProgressBarContainer;

  @NonNull
  public final TextView airportDetailsTerminal;

  @NonNull
  public final LinearLayout airportDetailsTopSheet;

  @NonNull
  public final TextView airportDetailsTsaPrecheck;

  @NonNull
  public final LinearLayout airportDetailsTsaPrecheckContainer;

  @NonNull
  public final TextView airportDetailsWaitTime;

  @NonNull
  public final ImageButton airportDetailsWaitTimesInfo;

  /**
   * Holds a binding object, not a View: the views under bottom_sheet are reached through its
   * fields.
   */
  @NonNull
  public final FragmentAirportDetailsBottomSheetBinding bottomSheet;

  @NonNull
  public final LinearLayout linearlayoutDetailsFaaDelayPrecheck;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; the
   * constructor itself does no checking.
   */
  private FragmentAirportDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView airportDetailsAirport, @NonNull TextView airportDetailsFaaDelay,
      @NonNull LinearLayout airportDetailsFaaDelayContainer,
      @NonNull TextView airportDetailsLocation, @NonNull TextView airportDetailsMinutes,
      @NonNull FrameLayout airportDetailsProgressBarContainer,
      @NonNull TextView airportDetailsTerminal, @NonNull LinearLayout airportDetailsTopSheet,
      @NonNull TextView airportDetailsTsaPrecheck,
      @NonNull LinearLayout airportDetailsTsaPrecheckContainer,
      @NonNull TextView airportDetailsWaitTime, @NonNull ImageButton airportDetailsWaitTimesInfo,
      @NonNull FragmentAirportDetailsBottomSheetBinding bottomSheet,
      @NonNull LinearLayout linearlayoutDetailsFaaDelayPrecheck) {
    this.rootView = rootView;
    this.airportDetailsAirport = airportDetailsAirport;
    this.airportDetailsFaaDelay = airportDetailsFaaDelay;
    this.airportDetailsFaaDelayContainer = airportDetailsFaaDelayContainer;
    this.airportDetailsLocation = airportDetailsLocation;
    this.airportDetailsMinutes = airportDetailsMinutes;
    this.airportDetailsProgressBarContainer = airportDetailsProgressBarContainer;
    this.airportDetailsTerminal = airportDetailsTerminal;
    this.airportDetailsTopSheet = airportDetailsTopSheet;
    this.airportDetailsTsaPrecheck = airportDetailsTsaPrecheck;
    this.airportDetailsTsaPrecheckContainer = airportDetailsTsaPrecheckContainer;
    this.airportDetailsWaitTime = airportDetailsWaitTime;
    this.airportDetailsWaitTimesInfo = airportDetailsWaitTimesInfo;
    this.bottomSheet = bottomSheet;
    this.linearlayoutDetailsFaaDelayPrecheck = linearlayoutDetailsFaaDelayPrecheck;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the CoordinatorLayout root while attachToRoot stays false;
    // passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_airport_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirportDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Fourteen ids are checked in the order shown, and the first null ends the block; e.g. if
    // airport_details_minutes and bottom_sheet are both absent, four lookups succeed, the fifth
    // breaks, and only airport_details_minutes appears in the message.
    missingId: {
      id = R.id.airport_details_airport;
      TextView airportDetailsAirport = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsAirport == null) {
        break missingId;
      }

      id = R.id.airport_details_faa_delay;
      TextView airportDetailsFaaDelay = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsFaaDelay == null) {
        break missingId;
      }

      id = R.id.airport_details_faa_delay_container;
      LinearLayout airportDetailsFaaDelayContainer = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsFaaDelayContainer == null) {
        break missingId;
      }

      id = R.id.airport_details_location;
      TextView airportDetailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsLocation == null) {
        break missingId;
      }

      id = R.id.airport_details_minutes;
      TextView airportDetailsMinutes = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsMinutes == null) {
        break missingId;
      }

      id = R.id.airport_details_progress_bar_container;
      // Declared as FrameLayout; a view of any other class under this id throws ClassCastException
      // at this assignment instead of reaching the null check.
      FrameLayout airportDetailsProgressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsProgressBarContainer == null) {
        break missingId;
      }

      id = R.id.airport_details_terminal;
      TextView airportDetailsTerminal = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsTerminal == null) {
        break missingId;
      }

      id = R.id.airport_details_top_sheet;
      LinearLayout airportDetailsTopSheet = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsTopSheet == null) {
        break missingId;
      }

      id = R.id.airport_details_tsa_precheck;
      TextView airportDetailsTsaPrecheck = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsTsaPrecheck == null) {
        break missingId;
      }

      id = R.id.airport_details_tsa_precheck_container;
      LinearLayout airportDetailsTsaPrecheckContainer = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsTsaPrecheckContainer == null) {
        break missingId;
      }

      id = R.id.airport_details_wait_time;
      TextView airportDetailsWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsWaitTime == null) {
        break missingId;
      }

      id = R.id.airport_details_wait_times_info;
      ImageButton airportDetailsWaitTimesInfo = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsWaitTimesInfo == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      // Looked up as a plain View because it is only the anchor handed to the nested binding
      // below; its concrete class is not checked here.
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested bind runs before the last lookup, so any exception it throws surfaces before
      // linearlayout_details_faa_delay_precheck is ever checked.
      FragmentAirportDetailsBottomSheetBinding bottomSheetBinding = FragmentAirportDetailsBottomSheetBinding.bind(bottomSheet);

      id = R.id.linearlayout_details_faa_delay_precheck;
      // id is reset from bottom_sheet to this id before the lookup, so if this view is missing the
      // message names it and not the bottom sheet.
      LinearLayout linearlayoutDetailsFaaDelayPrecheck = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutDetailsFaaDelayPrecheck == null) {
        break missingId;
      }

      return new FragmentAirportDetailsBinding((CoordinatorLayout) rootView,
          airportDetailsAirport, airportDetailsFaaDelay, airportDetailsFaaDelayContainer,
          airportDetailsLocation, airportDetailsMinutes, airportDetailsProgressBarContainer,
          airportDetailsTerminal, airportDetailsTopSheet, airportDetailsTsaPrecheck,
          airportDetailsTsaPrecheckContainer, airportDetailsWaitTime, airportDetailsWaitTimesInfo,
          bottomSheetBinding, linearlayoutDetailsFaaDelayPrecheck);
    }
    // getResourceName maps the int back to its name, for example one ending in
    // id/airport_details_top_sheet when that LinearLayout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
