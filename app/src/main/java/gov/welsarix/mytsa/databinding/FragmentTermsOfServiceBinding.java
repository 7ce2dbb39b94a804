/*
 * Binds the terms-of-service layout: a ScrollView root holding agree and disagree buttons and four
 * text views. Inflation ends in bind, which looks up the six views in order and either builds the
 * binding through the private constructor or throws a NullPointerException naming the first
 * missing id. Callers keep the binding and read its public final fields rather than calling
 * findViewById.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class FragmentTermsOfServiceBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final TextView contentBody;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final Button disagreeButton;

  @NonNull
  public final TextView subDescriptionLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * Private; bind is the only caller, so no field can be null.
   */
  private FragmentTermsOfServiceBinding(@NonNull ScrollView rootView,
      @NonNull Button agreeButton, @NonNull TextView contentBody,
      @NonNull TextView descriptionLabel, @NonNull Button disagreeButton,
      @NonNull TextView subDescriptionLabel, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.contentBody = contentBody;
    this.descriptionLabel = descriptionLabel;
    this.disagreeButton = disagreeButton;
    this.subDescriptionLabel = subDescriptionLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the manual addView does that, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms_of_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsOfServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order decides which id is reported. If both agree_button and title_label were missing, only
    // agree_button would appear in the message, because the first break ends the search.
    missingId: {
      id = R.id.agree_button;
      // A view under this id that is not a Button makes this assignment throw ClassCastException.
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.content_body;
      TextView contentBody = ViewBindings.findChildViewById(rootView, id);
      if (contentBody == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.disagree_button;
      Button disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.sub_description_label;
      TextView subDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (subDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // All six views are present; a root that is not a ScrollView fails the cast here.
      return new FragmentTermsOfServiceBinding((ScrollView) rootView, agreeButton, contentBody,
          descriptionLabel, disagreeButton, subDescriptionLabel, titleLabel);
    }
    // id holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
