/*
 * Gives typed access to a tutorial page layout: a LinearLayout root holding a title, a description
 * and an image. bind looks up the three views by id, then either builds the binding or throws a
 * NullPointerException that names the missing id. Either inflate overload leads to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class FragmentTutorialBaseViewBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleLabel;

  /**
   * Called only from bind, after all three lookups have returned views.
   */
  private FragmentTutorialBaseViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionLabel, @NonNull ImageView imageView,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.descriptionLabel = descriptionLabel;
    this.imageView = imageView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so a null parent is fine only while attachToParent is
    // false.
    View root = inflater.inflate(R.layout.fragment_tutorial_base_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBaseViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The ids description_label and title_label are also used by the terms-of-service binding.
    // This is harmless because each lookup searches only under the rootView given here.
    missingId: {
      id = R.id.description_label;
      // The view found under this id must be a TextView or this assignment throws
      // ClassCastException.
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of any other class fails here.
      return new FragmentTutorialBaseViewBinding((LinearLayout) rootView, descriptionLabel,
          imageView, titleLabel);
    }
    // The message carries the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
