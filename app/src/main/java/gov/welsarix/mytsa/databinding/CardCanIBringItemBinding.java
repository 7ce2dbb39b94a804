/*
 * Gives typed, non-null access to the views of the card_can_i_bring_item layout, whose top element
 * must be a CardView. The inflate overloads load the layout and hand its root to bind. bind finds
 * nine child views by ID in a fixed order and also takes the root itself as cibItemCard. The first
 * null lookup ends the search with an exception naming that ID; otherwise each reference is stored
 * once in a final field through the private constructor.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class CardCanIBringItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView carryOnIcon;

  @NonNull
  public final TextView carryOnText;

  @NonNull
  public final TextView carryOnTextValue;

  @NonNull
  public final ImageView checkedBagIcon;

  @NonNull
  public final TextView checkedBagText;

  @NonNull
  public final TextView checkedBagValue;

  /**
   * Same object as rootView; bind casts the root and passes it for both.
   */
  @NonNull
  public final CardView cibItemCard;

  /**
   * Typed as plain View, so any view class carrying the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final LinearLayout showMore;

  private CardCanIBringItemBinding(@NonNull CardView rootView, @NonNull ImageView carryOnIcon,
      @NonNull TextView carryOnText, @NonNull TextView carryOnTextValue,
      @NonNull ImageView checkedBagIcon, @NonNull TextView checkedBagText,
      @NonNull TextView checkedBagValue, @NonNull CardView cibItemCard, @NonNull View divider,
      @NonNull TextView itemTitle, @NonNull LinearLayout showMore) {
    this.rootView = rootView;
    this.carryOnIcon = carryOnIcon;
    this.carryOnText = carryOnText;
    this.carryOnTextValue = carryOnTextValue;
    this.checkedBagIcon = checkedBagIcon;
    this.checkedBagText = checkedBagText;
    this.checkedBagValue = checkedBagValue;
    this.cibItemCard = cibItemCard;
    this.divider = divider;
    this.itemTitle = itemTitle;
    this.showMore = showMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCanIBringItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCanIBringItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the inflater returns the card itself; a parent, when
    // given, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.card_can_i_bring_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCanIBringItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carry_on_icon;
      ImageView carryOnIcon = ViewBindings.findChildViewById(rootView, id);
      if (carryOnIcon == null) {
        break missingId;
      }

      id = R.id.carry_on_text;
      TextView carryOnText = ViewBindings.findChildViewById(rootView, id);
      if (carryOnText == null) {
        break missingId;
      }

      id = R.id.carry_on_text_value;
      TextView carryOnTextValue = ViewBindings.findChildViewById(rootView, id);
      if (carryOnTextValue == null) {
        break missingId;
      }

      id = R.id.checked_bag_icon;
      ImageView checkedBagIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedBagIcon == null) {
        break missingId;
      }

      id = R.id.checked_bag_text;
      TextView checkedBagText = ViewBindings.findChildViewById(rootView, id);
      if (checkedBagText == null) {
        break missingId;
      }

      id = R.id.checked_bag_value;
      TextView checkedBagValue = ViewBindings.findChildViewById(rootView, id);
      if (checkedBagValue == null) {
        break missingId;
      }

      // This cast comes after six lookups, so a missing carry_on_icon is reported before a wrong
      // top element would be. A non-CardView root fails here with ClassCastException only once
      // those six succeed.
      CardView cibItemCard = (CardView) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.show_more;
      LinearLayout showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      return new CardCanIBringItemBinding((CardView) rootView, carryOnIcon, carryOnText,
          carryOnTextValue, checkedBagIcon, checkedBagText, checkedBagValue, cibItemCard, divider,
          itemTitle, showMore);
    }
    // The message uses the resource name of the ID held when the block was left. For example, if
    // item_title is absent, show_more is never looked up and item_title is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
