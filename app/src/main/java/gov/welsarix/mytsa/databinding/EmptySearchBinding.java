/*
 * Gives typed access to the six required views of the empty_search layout under a ConstraintLayout
 * root: a plain Button, a MaterialButton, three TextViews and an ImageView. Callers get an
 * instance from inflate, or from bind when the layout was inflated elsewhere, and use getRoot to
 * place it in a hierarchy. Construction is all-or-nothing: bind checks each id in turn and throws
 * on the first one it cannot find.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import gov.welsarix.mytsa.R;

public final class EmptySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain Button, so the cast at lookup accepts any Button subclass, MaterialButton
   * included, under action_button.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final MaterialButton askTSAButton;

  @NonNull
  public final TextView headerTxt;

  @NonNull
  public final TextView msgRates;

  @NonNull
  public final ImageView searchMagnifying;

  @NonNull
  public final TextView subTxt;

  private EmptySearchBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull MaterialButton askTSAButton, @NonNull TextView headerTxt, @NonNull TextView msgRates,
      @NonNull ImageView searchMagnifying, @NonNull TextView subTxt) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.askTSAButton = askTSAButton;
    this.headerTxt = headerTxt;
    this.msgRates = msgRates;
    this.searchMagnifying = searchMagnifying;
    this.subTxt = subTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachToRoot, so it returns the layout root itself rather
    // than parent, which is the view bind needs to cast and search.
    View root = inflater.inflate(R.layout.empty_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.askTSA_button;
      MaterialButton askTSAButton = ViewBindings.findChildViewById(rootView, id);
      if (askTSAButton == null) {
        break missingId;
      }

      id = R.id.header_txt;
      TextView headerTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.msg_rates;
      TextView msgRates = ViewBindings.findChildViewById(rootView, id);
      if (msgRates == null) {
        break missingId;
      }

      id = R.id.search_magnifying;
      // An ImageView lookup; a view of another class under this id, such as a TextView, throws
      // ClassCastException at this assignment.
      ImageView searchMagnifying = ViewBindings.findChildViewById(rootView, id);
      if (searchMagnifying == null) {
        break missingId;
      }

      id = R.id.sub_txt;
      TextView subTxt = ViewBindings.findChildViewById(rootView, id);
      if (subTxt == null) {
        break missingId;
      }

      return new EmptySearchBinding((ConstraintLayout) rootView, actionButton, askTSAButton,
          headerTxt, msgRates, searchMagnifying, subTxt);
    }
    // For example, with search_magnifying absent the first four checks pass and the message ends
    // in id/search_magnifying.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
