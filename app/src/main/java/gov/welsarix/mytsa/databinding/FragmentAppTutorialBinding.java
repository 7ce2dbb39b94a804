/*
 * Binds the tutorial screen's views: the ViewPager2 pager, its TabLayout, a version label and a
 * get-started button. The inflate overloads inflate the layout and delegate to bind. bind resolves
 * the four IDs in order and throws, naming the first missing one, if any lookup returns null.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import gov.welsarix.mytsa.R;

/**
 * Instances come only from bind, after all four views have been found.
 */
public final class FragmentAppTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button getStartedButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView versionNumber;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentAppTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button getStartedButton, @NonNull TabLayout tabLayout,
      @NonNull TextView versionNumber, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.getStartedButton = getStartedButton;
    this.tabLayout = tabLayout;
    this.versionNumber = versionNumber;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached and without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; when attachToParent is true,
    // the root is added to the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_app_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // A missing view breaks out with id still set to its ID; success returns from inside the
    // block.
    missingId: {
      id = R.id.get_started_button;
      Button getStartedButton = ViewBindings.findChildViewById(rootView, id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.version_number;
      TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four views exist. The root must be a ConstraintLayout, or the cast
      // throws.
      return new FragmentAppTutorialBinding((ConstraintLayout) rootView, getStartedButton,
          tabLayout, versionNumber, viewPager);
    }
    // For example, if view_pager is the only missing view, id equals R.id.view_pager, and the
    // message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
