/*
 * Binds the reorder_item layout, a ConstraintLayout root holding an ImageView, a LinearLayout and
 * a TextView with the ids order, reorder_card and text. Both inflate overloads route through bind,
 * which checks the three ids in that order. bind throws a NullPointerException naming the first id
 * that is absent; otherwise the private constructor stores all four views in final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class ReorderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView order;

  @NonNull
  public final LinearLayout reorderCard;

  @NonNull
  public final TextView text;

  private ReorderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView order,
      @NonNull LinearLayout reorderCard, @NonNull TextView text) {
    this.rootView = rootView;
    this.order = order;
    this.reorderCard = reorderCard;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReorderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with
   * parent.addView after inflating without attaching.
   */
  @NonNull
  public static ReorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reorder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReorderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // id is set before each lookup, so a break reports exactly the view that was missing. If order
    // and reorder_card are both absent, only order appears in the message.
    missingId: {
      id = R.id.order;
      ImageView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.reorder_card;
      LinearLayout reorderCard = ViewBindings.findChildViewById(rootView, id);
      if (reorderCard == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ReorderItemBinding((ConstraintLayout) rootView, order, reorderCard, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
