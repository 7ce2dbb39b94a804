/*
 * Gives typed access to the views of the fragment_c_i_b_details layout, whose top view is a
 * ScrollView. The inflate overloads inflate the layout and hand it to bind. bind finds eleven
 * required views in turn and passes them to the private constructor, or throws naming the first
 * one that is missing. The fields then give direct access to the same view objects, including the
 * WebView and the two LinearLayout sections.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class FragmentCIBDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout carryOn;

  @NonNull
  public final ImageView carryOnDetailsIcon;

  @NonNull
  public final TextView carryOnDetailsText;

  @NonNull
  public final ImageView checkInDetailsIcon;

  @NonNull
  public final TextView checkInDetailsText;

  @NonNull
  public final LinearLayout checked;

  @NonNull
  public final WebView contentBody;

  /**
   * Typed as a plain View because its lookup requests View, so whatever view class carries this id
   * is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CardView itemIntoCard;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView moreInfor;

  /**
   * Reached only from bind after every lookup has returned non-null. The constructor itself stores
   * the references without validating them.
   */
  private FragmentCIBDetailsBinding(@NonNull ScrollView rootView, @NonNull LinearLayout carryOn,
      @NonNull ImageView carryOnDetailsIcon, @NonNull TextView carryOnDetailsText,
      @NonNull ImageView checkInDetailsIcon, @NonNull TextView checkInDetailsText,
      @NonNull LinearLayout checked, @NonNull WebView contentBody, @NonNull View divider,
      @NonNull CardView itemIntoCard, @NonNull TextView itemName, @NonNull TextView moreInfor) {
    this.rootView = rootView;
    this.carryOn = carryOn;
    this.carryOnDetailsIcon = carryOnDetailsIcon;
    this.carryOnDetailsText = carryOnDetailsText;
    this.checkInDetailsIcon = checkInDetailsIcon;
    this.checkInDetailsText = checkInDetailsText;
    this.checked = checked;
    this.contentBody = contentBody;
    this.divider = divider;
    this.itemIntoCard = itemIntoCard;
    this.itemName = itemName;
    this.moreInfor = moreInfor;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCIBDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCIBDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the single-argument overload, the inflater never attaches. The parent only shapes the
    // root's layout parameters until addView runs below, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_c_i_b_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCIBDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // A missing view breaks out of this block, so the return is skipped and the throw below
    // reports whatever id was last assigned.
    missingId: {
      id = R.id.carry_on;
      LinearLayout carryOn = ViewBindings.findChildViewById(rootView, id);
      if (carryOn == null) {
        break missingId;
      }

      id = R.id.carry_on_details_icon;
      ImageView carryOnDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (carryOnDetailsIcon == null) {
        break missingId;
      }

      id = R.id.carry_on_details_text;
      TextView carryOnDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (carryOnDetailsText == null) {
        break missingId;
      }

      id = R.id.check_in_details_icon;
      ImageView checkInDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkInDetailsIcon == null) {
        break missingId;
      }

      id = R.id.check_in_details_text;
      TextView checkInDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (checkInDetailsText == null) {
        break missingId;
      }

      // checked and carry_on are both LinearLayouts. If either is absent, bind fails with that id
      // before any later lookup runs.
      id = R.id.checked;
      LinearLayout checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.content_body;
      WebView contentBody = ViewBindings.findChildViewById(rootView, id);
      if (contentBody == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_into_card;
      CardView itemIntoCard = ViewBindings.findChildViewById(rootView, id);
      if (itemIntoCard == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.more_infor;
      TextView moreInfor = ViewBindings.findChildViewById(rootView, id);
      if (moreInfor == null) {
        break missingId;
      }

      // The top view passed to bind must be a ScrollView, or this cast throws ClassCastException
      // rather than the missing-view exception.
      return new FragmentCIBDetailsBinding((ScrollView) rootView, carryOn, carryOnDetailsIcon,
          carryOnDetailsText, checkInDetailsIcon, checkInDetailsText, checked, contentBody, divider,
          itemIntoCard, itemName, moreInfor);
    }
    // For example, if item_name is absent, the nine lookups before it succeed, id still holds
    // R.id.item_name, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
