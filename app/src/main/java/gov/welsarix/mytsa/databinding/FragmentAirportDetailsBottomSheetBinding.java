/*
 * Binds the views of the airport-details bottom-sheet layout to typed, final fields, so callers
 * can reach each widget without looking it up by ID. Both inflate overloads build the layout,
 * optionally add it to a parent, and pass its root to bind, which is the one place where the
 * fields are resolved. bind looks up each required ID in a fixed order. It either returns a fully
 * populated instance through the private constructor or throws, naming the first ID it could not
 * find. The layout root is returned by getRoot and is also stored as airportDetailsBottomSheet.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;

import gov.welsarix.mytsa.R;

/**
 * Instances come only from bind, which calls the constructor after every lookup has succeeded, so
 * every public field is non-null for the life of the object.
 */
public final class FragmentAirportDetailsBottomSheetBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the inflated root to ConstraintLayout, so a layout
   * whose root is another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart airportDetailBarChart;

  @NonNull
  public final NestedScrollView airportDetailScrollView;

  /**
   * This is the same object as rootView, not a separate child: bind assigns the cast root here
   * instead of searching for an ID.
   */
  @NonNull
  public final ConstraintLayout airportDetailsBottomSheet;

  @NonNull
  public final Button airportDetailsBottomSheetAirportTimeButton;

  @NonNull
  public final LinearLayout airportDetailsScrollBar;

  @NonNull
  public final TextView airportDetailsStandardWaitTimesInfo;

  @NonNull
  public final TextView airportDetailsTsaPrecheckLearnMore;

  @NonNull
  public final CardView airportDetailsWaitTimeIndicator;

  @NonNull
  public final Button bottomSheetStateChangeButton;

  @NonNull
  public final TextView planYourTripHistogramDescription;

  @NonNull
  public final TextView planYourTripHistogramHeader;

  @NonNull
  public final RecyclerView precheckLanesRecyclerView;

  @NonNull
  public final TextView precheckLanesWarningMessage;

  @NonNull
  public final MaterialCardView precheckLanesWarningMessageContainer;

  /**
   * Stores the references exactly as bind passes them, with no checks of its own; the null checks
   * have already happened in bind.
   */
  private FragmentAirportDetailsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart airportDetailBarChart, @NonNull NestedScrollView airportDetailScrollView,
      @NonNull ConstraintLayout airportDetailsBottomSheet,
      @NonNull Button airportDetailsBottomSheetAirportTimeButton,
      @NonNull LinearLayout airportDetailsScrollBar,
      @NonNull TextView airportDetailsStandardWaitTimesInfo,
      @NonNull TextView airportDetailsTsaPrecheckLearnMore,
      @NonNull CardView airportDetailsWaitTimeIndicator,
      @NonNull Button bottomSheetStateChangeButton,
      @NonNull TextView planYourTripHistogramDescription,
      @NonNull TextView planYourTripHistogramHeader,
      @NonNull RecyclerView precheckLanesRecyclerView,
      @NonNull TextView precheckLanesWarningMessage,
      @NonNull MaterialCardView precheckLanesWarningMessageContainer) {
    this.rootView = rootView;
    this.airportDetailBarChart = airportDetailBarChart;
    this.airportDetailScrollView = airportDetailScrollView;
    this.airportDetailsBottomSheet = airportDetailsBottomSheet;
    this.airportDetailsBottomSheetAirportTimeButton = airportDetailsBottomSheetAirportTimeButton;
    this.airportDetailsScrollBar = airportDetailsScrollBar;
    this.airportDetailsStandardWaitTimesInfo = airportDetailsStandardWaitTimesInfo;
    this.airportDetailsTsaPrecheckLearnMore = airportDetailsTsaPrecheckLearnMore;
    this.airportDetailsWaitTimeIndicator = airportDetailsWaitTimeIndicator;
    this.bottomSheetStateChangeButton = bottomSheetStateChangeButton;
    this.planYourTripHistogramDescription = planYourTripHistogramDescription;
    this.planYourTripHistogramHeader = planYourTripHistogramHeader;
    this.precheckLanesRecyclerView = precheckLanesRecyclerView;
    this.precheckLanesWarningMessage = precheckLanesWarningMessage;
    this.precheckLanesWarningMessageContainer = precheckLanesWarningMessageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. Without a parent, LayoutInflater does
   * not create LayoutParams for the root, so the root's layout_ attributes are not applied until a
   * container adds it.
   */
  @NonNull
  public static FragmentAirportDetailsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirportDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root gets matching LayoutParams, but attachToRoot is always
    // false. This makes inflate return the layout root itself rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.fragment_airport_details_bottom_sheet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the caller must supply a non-null parent; a null parent fails
      // here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirportDetailsBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // missing. A successful run returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.airport_detail_barChart;
      // findChildViewById searches beneath rootView and returns null when no view has the ID; that
      // null is what triggers the break.
      BarChart airportDetailBarChart = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailBarChart == null) {
        break missingId;
      }

      id = R.id.airport_detail_scrollView;
      NestedScrollView airportDetailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailScrollView == null) {
        break missingId;
      }

      // No lookup and no null check are needed here, because the bottom sheet is the root itself.
      ConstraintLayout airportDetailsBottomSheet = (ConstraintLayout) rootView;

      id = R.id.airport_details_bottom_sheet_airport_time_button;
      Button airportDetailsBottomSheetAirportTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsBottomSheetAirportTimeButton == null) {
        break missingId;
      }

      id = R.id.airport_details_scrollBar;
      LinearLayout airportDetailsScrollBar = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsScrollBar == null) {
        break missingId;
      }

      id = R.id.airport_details_standard_wait_times_info;
      TextView airportDetailsStandardWaitTimesInfo = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsStandardWaitTimesInfo == null) {
        break missingId;
      }

      id = R.id.airport_details_tsa_precheck_learn_more;
      TextView airportDetailsTsaPrecheckLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsTsaPrecheckLearnMore == null) {
        break missingId;
      }

      id = R.id.airport_details_wait_time_indicator;
      CardView airportDetailsWaitTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (airportDetailsWaitTimeIndicator == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_state_change_button;
      Button bottomSheetStateChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetStateChangeButton == null) {
        break missingId;
      }

      id = R.id.plan_your_trip_histogram_description;
      TextView planYourTripHistogramDescription = ViewBindings.findChildViewById(rootView, id);
      if (planYourTripHistogramDescription == null) {
        break missingId;
      }

      id = R.id.plan_your_trip_histogram_header;
      TextView planYourTripHistogramHeader = ViewBindings.findChildViewById(rootView, id);
      if (planYourTripHistogramHeader == null) {
        break missingId;
      }

      id = R.id.precheck_lanes_recycler_view;
      RecyclerView precheckLanesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (precheckLanesRecyclerView == null) {
        break missingId;
      }

      id = R.id.precheck_lanes_warning_message;
      TextView precheckLanesWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (precheckLanesWarningMessage == null) {
        break missingId;
      }

      id = R.id.precheck_lanes_warning_message_container;
      MaterialCardView precheckLanesWarningMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (precheckLanesWarningMessageContainer == null) {
        break missingId;
      }

      // Reached only after all thirteen child lookups have returned views. The same root object
      // fills both rootView and airportDetailsBottomSheet.
      return new FragmentAirportDetailsBottomSheetBinding((ConstraintLayout) rootView,
          airportDetailBarChart, airportDetailScrollView, airportDetailsBottomSheet,
          airportDetailsBottomSheetAirportTimeButton, airportDetailsScrollBar,
          airportDetailsStandardWaitTimesInfo, airportDetailsTsaPrecheckLearnMore,
          airportDetailsWaitTimeIndicator, bottomSheetStateChangeButton,
          planYourTripHistogramDescription, planYourTripHistogramHeader, precheckLanesRecyclerView,
          precheckLanesWarningMessage, precheckLanesWarningMessageContainer);
    }
    // For example, if the bar chart and scroll view are found but the airport time button is not,
    // id is R.id.airport_details_bottom_sheet_airport_time_button. getResourceName turns that ID
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported; any later IDs are never checked in that call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
