/*
 * Gives typed, non-null access to the views of the dashboard_ask_tsa_view layout, whose top
 * element must be a LinearLayoutCompat. The inflate overloads load the layout and hand its root to
 * bind. bind finds nine child views by ID in a fixed order, including a CardView and a
 * MaterialButton below the root. A null from any lookup stops the search and raises an exception
 * naming that ID; otherwise the private constructor stores every reference once in final fields,
 * tying the instance to one view tree.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gov.welsarix.mytsa.R;

public final class DashboardAskTsaViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Field name and resource ID differ in spelling: bind fills this from askTSA_button.
   */
  @NonNull
  public final MaterialButton askTSAButton;

  @NonNull
  public final CardView askTsaDashboardCard;

  @NonNull
  public final TextView askTsaHeader;

  @NonNull
  public final TextView askTsaSymbol;

  /**
   * Declared as plain View, so whatever view class carries this ID is accepted.
   */
  @NonNull
  public final View hoursOfOperationDivider;

  @NonNull
  public final TextView hoursOfOperationHeader;

  @NonNull
  public final TextView hoursOfOperationText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView msgRates;

  private DashboardAskTsaViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton askTSAButton, @NonNull CardView askTsaDashboardCard,
      @NonNull TextView askTsaHeader, @NonNull TextView askTsaSymbol,
      @NonNull View hoursOfOperationDivider, @NonNull TextView hoursOfOperationHeader,
      @NonNull TextView hoursOfOperationText, @NonNull ImageView image, @NonNull TextView msgRates) {
    this.rootView = rootView;
    this.askTSAButton = askTSAButton;
    this.askTsaDashboardCard = askTsaDashboardCard;
    this.askTsaHeader = askTsaHeader;
    this.askTsaSymbol = askTsaSymbol;
    this.hoursOfOperationDivider = hoursOfOperationDivider;
    this.hoursOfOperationHeader = hoursOfOperationHeader;
    this.hoursOfOperationText = hoursOfOperationText;
    this.image = image;
    this.msgRates = msgRates;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAskTsaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAskTsaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the root that bind expects; a given parent only
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.dashboard_ask_tsa_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAskTsaViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.askTSA_button;
      // The found view is cast to MaterialButton on assignment, so this ID on another view class
      // throws ClassCastException instead of the missing-view error.
      MaterialButton askTSAButton = ViewBindings.findChildViewById(rootView, id);
      if (askTSAButton == null) {
        break missingId;
      }

      id = R.id.ask_tsa_dashboard_card;
      CardView askTsaDashboardCard = ViewBindings.findChildViewById(rootView, id);
      if (askTsaDashboardCard == null) {
        break missingId;
      }

      id = R.id.ask_tsa_header;
      TextView askTsaHeader = ViewBindings.findChildViewById(rootView, id);
      if (askTsaHeader == null) {
        break missingId;
      }

      id = R.id.ask_tsa_symbol;
      TextView askTsaSymbol = ViewBindings.findChildViewById(rootView, id);
      if (askTsaSymbol == null) {
        break missingId;
      }

      id = R.id.hours_of_operation_divider;
      View hoursOfOperationDivider = ViewBindings.findChildViewById(rootView, id);
      if (hoursOfOperationDivider == null) {
        break missingId;
      }

      id = R.id.hours_of_operation_header;
      TextView hoursOfOperationHeader = ViewBindings.findChildViewById(rootView, id);
      if (hoursOfOperationHeader == null) {
        break missingId;
      }

      id = R.id.hours_of_operation_text;
      TextView hoursOfOperationText = ViewBindings.findChildViewById(rootView, id);
      if (hoursOfOperationText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.msg_rates;
      TextView msgRates = ViewBindings.findChildViewById(rootView, id);
      if (msgRates == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed; a different top element then fails
      // with ClassCastException.
      return new DashboardAskTsaViewBinding((LinearLayoutCompat) rootView, askTSAButton,
          askTsaDashboardCard, askTsaHeader, askTsaSymbol, hoursOfOperationDivider,
          hoursOfOperationHeader, hoursOfOperationText, image, msgRates);
    }
    // id keeps the ID in use when the block was left, so the first missing view in lookup order is
    // named. For example, if image is absent, msg_rates is never searched and image is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
