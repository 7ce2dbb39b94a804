/*
 * Binds the airport_details_menu layout, whose RelativeLayout root also serves as the ad_app_bar
 * view, along with three image buttons and a title text. inflate builds the view tree and hands it
 * to bind. bind checks the four child views in order and throws, naming the first one that is
 * absent. The resulting holder exposes the same RelativeLayout twice, as getRoot and as adAppBar.
 */
package gov.welsarix.mytsa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.mytsa.R;

public final class AirportDetailsMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root itself rather than looking it up.
   */
  @NonNull
  public final RelativeLayout adAppBar;

  @NonNull
  public final ImageView adAppBarBackBtn;

  @NonNull
  public final ImageView adAppBarFavoriteBtn;

  @NonNull
  public final ImageView adAppBarMapBtn;

  @NonNull
  public final TextView adTitle;

  private AirportDetailsMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adAppBar, @NonNull ImageView adAppBarBackBtn,
      @NonNull ImageView adAppBarFavoriteBtn, @NonNull ImageView adAppBarMapBtn,
      @NonNull TextView adTitle) {
    this.rootView = rootView;
    this.adAppBar = adAppBar;
    this.adAppBarBackBtn = adAppBarBackBtn;
    this.adAppBarFavoriteBtn = adAppBarFavoriteBtn;
    this.adAppBarMapBtn = adAppBarMapBtn;
    this.adTitle = adTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportDetailsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportDetailsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.airport_details_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportDetailsMenuBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The root is used directly instead of being searched for, so it has no null check and no id
      // assignment. A root that is not a RelativeLayout throws a ClassCastException here, before
      // any child lookup.
      RelativeLayout adAppBar = (RelativeLayout) rootView;

      // The first child checked; if it is absent, the later buttons and the title are never looked
      // up.
      id = R.id.ad_app_bar_back_btn;
      ImageView adAppBarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (adAppBarBackBtn == null) {
        break missingId;
      }

      id = R.id.ad_app_bar_favorite_btn;
      ImageView adAppBarFavoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (adAppBarFavoriteBtn == null) {
        break missingId;
      }

      id = R.id.ad_app_bar_map_btn;
      ImageView adAppBarMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (adAppBarMapBtn == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as adAppBar.
      return new AirportDetailsMenuBinding((RelativeLayout) rootView, adAppBar, adAppBarBackBtn,
          adAppBarFavoriteBtn, adAppBarMapBtn, adTitle);
    }
    // id still holds the last value assigned before the break. For example, if ad_app_bar_map_btn
    // is missing, that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
