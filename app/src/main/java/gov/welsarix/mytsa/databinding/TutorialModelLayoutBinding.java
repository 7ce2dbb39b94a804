/*
 * Binds the tutorial_model_layout layout: a LinearLayout root with three TextViews, an ImageView
 * and a Button. inflate inflates the layout unattached, optionally adds it to a parent, and passes
 * the root to bind. bind looks up the five children in a fixed order and builds the binding
 * through the private constructor when all are found. The first missing id ends the lookups with a
 * NullPointerException that names it.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class TutorialModelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView label;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView titleLabel;

  private TutorialModelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionLabel, @NonNull ImageView imageView, @NonNull TextView label,
      @NonNull Button nextButton, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.descriptionLabel = descriptionLabel;
    this.imageView = imageView;
    this.label = label;
    this.nextButton = nextButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialModelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent forced to false and attached by hand afterwards, so
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static TutorialModelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_model_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialModelLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in the order description_label, image_view, label, next_button, title_label, and
    // the first missing one is reported. For example, if label and title_label are both absent,
    // the message names only label.
    missingId: {
      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.next_button;
      // The result is assigned as a Button, so a view with this id of another type fails here with
      // a ClassCastException rather than returning null.
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout, matching the type that getRoot
      // returns.
      return new TutorialModelLayoutBinding((LinearLayout) rootView, descriptionLabel, imageView,
          label, nextButton, titleLabel);
    }
    // Turns the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
