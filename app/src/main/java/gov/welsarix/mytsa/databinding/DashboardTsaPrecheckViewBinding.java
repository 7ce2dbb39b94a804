/*
 * Gives typed access to the six required views of the dashboard_tsa_precheck_view layout, whose
 * root is a LinearLayoutCompat: two header texts, a value text, a MaterialButton, a CardView and a
 * card description text. inflate builds the view tree, and bind fills the final fields from it in
 * one pass. There are no setters, so each reference stays tied to the root it was bound from.
 * Binding a second root yields a separate instance and leaves earlier ones unchanged.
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

import com.google.android.material.button.MaterialButton;

import gov.welsarix.mytsa.R;

public final class DashboardTsaPrecheckViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat so that getRoot can return that type without a cast at the call
   * site; bind performs the cast once.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView myktnHeader;

  @NonNull
  public final TextView myktnValue;

  @NonNull
  public final MaterialButton precheckButton;

  @NonNull
  public final CardView precheckDashboardCard;

  @NonNull
  public final AppCompatTextView precheckDashboardCardDesc;

  @NonNull
  public final TextView tsaPrecheckHeader;

  private DashboardTsaPrecheckViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView myktnHeader, @NonNull TextView myktnValue,
      @NonNull MaterialButton precheckButton, @NonNull CardView precheckDashboardCard,
      @NonNull AppCompatTextView precheckDashboardCardDesc,
      @NonNull TextView tsaPrecheckHeader) {
    this.rootView = rootView;
    this.myktnHeader = myktnHeader;
    this.myktnValue = myktnValue;
    this.precheckButton = precheckButton;
    this.precheckDashboardCard = precheckDashboardCard;
    this.precheckDashboardCardDesc = precheckDashboardCardDesc;
    this.tsaPrecheckHeader = tsaPrecheckHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardTsaPrecheckViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardTsaPrecheckViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attachToRoot is false, so that layout params on the root tag
    // are resolved against it; with a null parent they are dropped.
    View root = inflater.inflate(R.layout.dashboard_tsa_precheck_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardTsaPrecheckViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id assignment comes before its lookup, so the value left in id at a break is the one
    // that failed; e.g. if only precheck_dashboard_card is absent, three lookups succeed, id
    // becomes precheck_dashboard_card and the fourth check breaks with it.
    missingId: {
      id = R.id.myktn_header;
      AppCompatTextView myktnHeader = ViewBindings.findChildViewById(rootView, id);
      if (myktnHeader == null) {
        break missingId;
      }

      id = R.id.myktn_value;
      TextView myktnValue = ViewBindings.findChildViewById(rootView, id);
      if (myktnValue == null) {
        break missingId;
      }

      id = R.id.precheck_button;
      MaterialButton precheckButton = ViewBindings.findChildViewById(rootView, id);
      if (precheckButton == null) {
        break missingId;
      }

      id = R.id.precheck_dashboard_card;
      CardView precheckDashboardCard = ViewBindings.findChildViewById(rootView, id);
      if (precheckDashboardCard == null) {
        break missingId;
      }

      id = R.id.precheck_dashboard_card_desc;
      AppCompatTextView precheckDashboardCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (precheckDashboardCardDesc == null) {
        break missingId;
      }

      id = R.id.tsa_precheck_header;
      TextView tsaPrecheckHeader = ViewBindings.findChildViewById(rootView, id);
      if (tsaPrecheckHeader == null) {
        break missingId;
      }

      return new DashboardTsaPrecheckViewBinding((LinearLayoutCompat) rootView, myktnHeader,
          myktnValue, precheckButton, precheckDashboardCard, precheckDashboardCardDesc,
          tsaPrecheckHeader);
    }
    // Only reached through a break, since the block ends in a return; the message is built from
    // the resource name rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
