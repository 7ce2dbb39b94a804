/*
 * Binds the splash layout, exposing its two text views, a loading message and a loading
 * percentage, under a FrameLayout root. Inflation goes through bind, which finds both views by id
 * and throws a NullPointerException naming the first one that is absent.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView splashLoadingMessage;

  @NonNull
  public final TextView splashLoadingPercent;

  private FragmentSplashBinding(@NonNull FrameLayout rootView,
      @NonNull TextView splashLoadingMessage, @NonNull TextView splashLoadingPercent) {
    this.rootView = rootView;
    this.splashLoadingMessage = splashLoadingMessage;
    this.splashLoadingPercent = splashLoadingPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it; addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The message view is looked up first, so if both are absent only splash_loading_message is
    // reported.
    missingId: {
      id = R.id.splash_loading_message;
      TextView splashLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadingMessage == null) {
        break missingId;
      }

      id = R.id.splash_loading_percent;
      TextView splashLoadingPercent = ViewBindings.findChildViewById(rootView, id);
      if (splashLoadingPercent == null) {
        break missingId;
      }

      // Both views are non-null here; the root cast fails with ClassCastException unless it is a
      // FrameLayout.
      return new FragmentSplashBinding((FrameLayout) rootView, splashLoadingMessage,
          splashLoadingPercent);
    }
    // Turns the failed integer id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
