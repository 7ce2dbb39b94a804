/*
 * Binds the asktsa_dialog layout: a LinearLayout root with a cancel text, three option rows and
 * four divider views. Either inflate method builds the tree and passes it to bind. bind finds all
 * eight children by id in a fixed order and either returns a holder whose references never change
 * or throws, naming the first missing one.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class AsktsaDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView askTsaCancelButton;

  /**
   * Typed as a plain View, so bind checks only the id, not the widget class; the same holds for
   * the other three dividers.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final LinearLayout messengerOption;

  @NonNull
  public final LinearLayout smsOption;

  @NonNull
  public final LinearLayout xOption;

  private AsktsaDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView askTsaCancelButton,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull LinearLayout messengerOption, @NonNull LinearLayout smsOption,
      @NonNull LinearLayout xOption) {
    this.rootView = rootView;
    this.askTsaCancelButton = askTsaCancelButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.messengerOption = messengerOption;
    this.smsOption = smsOption;
    this.xOption = xOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsktsaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsktsaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below rather than passed to the inflater, so bind always
    // receives the inflated root itself. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.asktsa_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsktsaDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The eight lookups run in this order: cancel button, dividers 1 to 4, then the messenger, sms
    // and x options. The first null ends the block. For example, if divider_3 and sms_option are
    // both absent, the exception names divider_3.
    missingId: {
      id = R.id.ask_tsa_cancel_button;
      TextView askTsaCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (askTsaCancelButton == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.messenger_option;
      LinearLayout messengerOption = ViewBindings.findChildViewById(rootView, id);
      if (messengerOption == null) {
        break missingId;
      }

      id = R.id.sms_option;
      LinearLayout smsOption = ViewBindings.findChildViewById(rootView, id);
      if (smsOption == null) {
        break missingId;
      }

      id = R.id.x_option;
      LinearLayout xOption = ViewBindings.findChildViewById(rootView, id);
      if (xOption == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast requires a LinearLayout.
      return new AsktsaDialogBinding((LinearLayout) rootView, askTsaCancelButton, divider1,
          divider2, divider3, divider4, messengerOption, smsOption, xOption);
    }
    // The message carries the resource name of the id left by the break, not its raw int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
