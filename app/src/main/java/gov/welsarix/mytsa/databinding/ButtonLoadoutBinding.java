/*
 * Binds the button_loadout layout, a LinearLayout root holding cancel, no and yes buttons. bind
 * looks the buttons up and returns them together in one holder that is never changed afterwards.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class ButtonLoadoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button noButton;

  @NonNull
  public final Button yesButton;

  private ButtonLoadoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button noButton, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLoadoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonLoadoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. Attaching happens below when requested, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.button_loadout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLoadoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The lookups go cancel, no, yes. When the block is left early, id holds the id of the first
    // missing button.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.no_button;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yes_button;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // All three buttons were found; the cast requires a LinearLayout root or throws a
      // ClassCastException.
      return new ButtonLoadoutBinding((LinearLayout) rootView, cancelButton, noButton, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, so a mismatch between the
    // layout and this holder is identified directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
