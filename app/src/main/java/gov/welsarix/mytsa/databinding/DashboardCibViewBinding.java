/*
 * Gives typed access to the views of the dashboard_cib_view layout: a LinearLayoutCompat root with
 * a CardView and two text views as required children. The inflate overloads load the layout and
 * pass the root to bind. bind finds the three children by ID in order and builds the instance
 * through the private constructor, or throws naming the first ID it could not find.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class DashboardCibViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cibDashboardCard;

  @NonNull
  public final AppCompatTextView cibDashboardCardDesc;

  @NonNull
  public final TextView cibHeader;

  private DashboardCibViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cibDashboardCard, @NonNull AppCompatTextView cibDashboardCardDesc,
      @NonNull TextView cibHeader) {
    this.rootView = rootView;
    this.cibDashboardCard = cibDashboardCard;
    this.cibDashboardCardDesc = cibDashboardCardDesc;
    this.cibHeader = cibHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCibViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCibViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the root itself. The optional parent only sets
    // its layout parameters, and a true attach flag requires it to be non-null.
    View root = inflater.inflate(R.layout.dashboard_cib_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCibViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cib_dashboard_card;
      CardView cibDashboardCard = ViewBindings.findChildViewById(rootView, id);
      if (cibDashboardCard == null) {
        break missingId;
      }

      id = R.id.cib_dashboard_card_desc;
      AppCompatTextView cibDashboardCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (cibDashboardCardDesc == null) {
        break missingId;
      }

      id = R.id.cib_header;
      TextView cibHeader = ViewBindings.findChildViewById(rootView, id);
      if (cibHeader == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a top element that is not a
      // LinearLayoutCompat fails here with ClassCastException.
      return new DashboardCibViewBinding((LinearLayoutCompat) rootView, cibDashboardCard,
          cibDashboardCardDesc, cibHeader);
    }
    // For example, with cib_dashboard_card_desc missing, cib_header is never looked up and the
    // message names cib_dashboard_card_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
