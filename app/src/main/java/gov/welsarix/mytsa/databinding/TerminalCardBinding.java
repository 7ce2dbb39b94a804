/*
 * Binds the terminal_card layout, whose root is a CardView holding two TextViews for a checkpoint
 * and a terminal. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up the checkpoint view first and the terminal view second, throwing a NullPointerException
 * that names the first id it cannot find.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class TerminalCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView terminalCardCheckpoint;

  @NonNull
  public final TextView terminalCardTerminal;

  private TerminalCardBinding(@NonNull CardView rootView,
      @NonNull TextView terminalCardCheckpoint, @NonNull TextView terminalCardTerminal) {
    this.rootView = rootView;
    this.terminalCardCheckpoint = terminalCardCheckpoint;
    this.terminalCardTerminal = terminalCardTerminal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TerminalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated unattached, then added to parent when attachToParent is true,
   * which requires parent to be non-null.
   */
  @NonNull
  public static TerminalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.terminal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, as long as it is a CardView containing both ids;
   * otherwise a lookup or the cast at the return fails.
   */
  @NonNull
  public static TerminalCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // If both text views are missing, only terminal_card_checkpoint is reported, because it is
    // checked first.
    missingId: {
      id = R.id.terminal_card_checkpoint;
      TextView terminalCardCheckpoint = ViewBindings.findChildViewById(rootView, id);
      if (terminalCardCheckpoint == null) {
        break missingId;
      }

      id = R.id.terminal_card_terminal;
      TextView terminalCardTerminal = ViewBindings.findChildViewById(rootView, id);
      if (terminalCardTerminal == null) {
        break missingId;
      }

      return new TerminalCardBinding((CardView) rootView, terminalCardCheckpoint,
          terminalCardTerminal);
    }
    // The message carries the full resource name of the missing id, such as
    // gov.welsarix.mytsa:id/terminal_card_terminal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
