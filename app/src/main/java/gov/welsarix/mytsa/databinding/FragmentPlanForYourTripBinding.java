/*
 * Gives typed access to the plan-your-trip layout, a ScrollView holding a button, a bar chart from
 * the MPAndroidChart library, a card and three text or layout views. The inflate overloads create
 * the tree and call bind, and bind resolves six ids one after another before calling the private
 * constructor. The lookups share one id variable, so when any view is missing the exception names
 * the id that failed and no binding is created.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;

import gov.welsarix.mytsa.R;

public final class FragmentPlanForYourTripBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button airportTimeButton;

  @NonNull
  public final BarChart planYouTripBarChart;

  @NonNull
  public final CardView planYourTripCardview;

  @NonNull
  public final TextView planYourTripDescriptionLabel;

  @NonNull
  public final LinearLayout planYourTripLabelsContainer;

  @NonNull
  public final TextView planYourTripTitleLabel;

  /**
   * Only bind calls this, so each public field is final and non-null for the life of the binding.
   */
  private FragmentPlanForYourTripBinding(@NonNull ScrollView rootView,
      @NonNull Button airportTimeButton, @NonNull BarChart planYouTripBarChart,
      @NonNull CardView planYourTripCardview, @NonNull TextView planYourTripDescriptionLabel,
      @NonNull LinearLayout planYourTripLabelsContainer, @NonNull TextView planYourTripTitleLabel) {
    this.rootView = rootView;
    this.airportTimeButton = airportTimeButton;
    this.planYouTripBarChart = planYouTripBarChart;
    this.planYourTripCardview = planYourTripCardview;
    this.planYourTripDescriptionLabel = planYourTripDescriptionLabel;
    this.planYourTripLabelsContainer = planYourTripLabelsContainer;
    this.planYourTripTitleLabel = planYourTripTitleLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanForYourTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanForYourTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand on the next lines; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_plan_for_your_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanForYourTripBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and the block ends with a return, so control reaches the throw
    // below only through a break. If plan_your_trip_cardview were missing, the button and chart
    // would already be found, id would hold the cardview's id, and the three later views would be
    // skipped.
    missingId: {
      id = R.id.airport_time_button;
      Button airportTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (airportTimeButton == null) {
        break missingId;
      }

      id = R.id.plan_you_trip_barChart;
      // The chart is found like any other view; a view with this id of a different class fails
      // with ClassCastException on assignment.
      BarChart planYouTripBarChart = ViewBindings.findChildViewById(rootView, id);
      if (planYouTripBarChart == null) {
        break missingId;
      }

      id = R.id.plan_your_trip_cardview;
      CardView planYourTripCardview = ViewBindings.findChildViewById(rootView, id);
      if (planYourTripCardview == null) {
        break missingId;
      }

      id = R.id.plan_your_trip_description_label;
      TextView planYourTripDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (planYourTripDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.plan_your_trip_labels_container;
      LinearLayout planYourTripLabelsContainer = ViewBindings.findChildViewById(rootView, id);
      if (planYourTripLabelsContainer == null) {
        break missingId;
      }

      id = R.id.plan_your_trip_title_label;
      TextView planYourTripTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (planYourTripTitleLabel == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a non-ScrollView root throws ClassCastException
      // here, after all six lookups have passed.
      return new FragmentPlanForYourTripBinding((ScrollView) rootView, airportTimeButton,
          planYouTripBarChart, planYourTripCardview, planYourTripDescriptionLabel,
          planYourTripLabelsContainer, planYourTripTitleLabel);
    }
    // Runs only after a break; id still holds the failed lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
