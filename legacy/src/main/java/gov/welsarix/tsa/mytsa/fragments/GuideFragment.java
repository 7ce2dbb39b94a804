/*
 * Shows one guide, chosen by its title, in the shared web view. The title comes from saved state,
 * or else from the fragment's arguments, and is the key into GuideCache. Cached content is shown
 * at once. Otherwise, when connected and not in offline mode, all guides are requested with this
 * fragment as callback. That callback replaces the cache and shows the matching guide. Title and
 * destination are saved with the instance state so a recreated fragment shows the same guide.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.WebViewFragment;
import gov.welsarix.tsa.mytsa.cache.GuideCache;
import gov.welsarix.tsa.mytsa.handlers.GuideHandler;
import gov.welsarix.tsa.mytsa.interfaces.OnGuideTaskComplete;
import gov.welsarix.tsa.mytsa.models.GuideModel;

import java.util.List;

public class GuideFragment extends WebViewFragment implements OnGuideTaskComplete {

  public final static String TITLE_KEY = "TITLE";
  public final static String DESTINATION_KEY = "DESTINATION";
  public static final String TAG = "GuideFragment";
  private String title;
  private String destination;
  /**
   * True from the request started in onCreateView until onGuideTaskComplete; onRefresh starts no
   * request while it is set.
   */
  private boolean updating;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // inflate the view
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // restore state
    if (null == savedInstanceState) {
      // Saved state takes precedence, and the creation arguments are used only on a first start.
      savedInstanceState = getArguments();
    }

    if (null != savedInstanceState) {
      title = savedInstanceState.getString(TITLE_KEY);
      destination = savedInstanceState.getString(DESTINATION_KEY);
    }
    GuideModel model = GuideCache.getInstance().get(title);


    // Both a cached model and its content are needed; a model whose content is null is treated as
    // not cached.
    if ((null != model) && (null != model.getContent())) {
      displayContentInWebView(model.getContent());
    } else {
      // try and get this guide
      if (isConnected() && !isOfflineMode()) {
        // get the guide
        updating = true;
        // Nothing is requested when offline or in offline mode, and the web view is left without
        // content.
        GuideHandler.getInstance().getGuides(this, getActivity());
      }
    }

    return view;
  }

  @Override
  protected void onRefresh() {
    // Prevents a second request while the first is still running.
    if (!updating) {
      GuideHandler.getInstance().getGuides(this, getActivity());
    }
  }

  @Override
  public void resetActionBarOnFragmentReplace() {
    //Set up custom action bar
    showCustomActionBarWithHomeButton(
        title,
        title, false);

    // make action bar accessible
    sendAccessibilityToActionBar();
  }

  @Override
  public String getGoogleAnalyticsIdentifier() {
    return getString(R.string.ga_guide_detail);
  }

  @Override
  public void onGuideTaskComplete(List<GuideModel> guides) {
    // clear the updating flag
    updating = false;

    // cache the items
    GuideCache.getInstance().setAllGuides(guides);

    // display the content
    GuideModel model = GuideCache.getInstance().get(this.title);
    // When no guide matches the title after the update, the web view keeps what it showed.
    if (null != model) {
      displayContentInWebView(model.getContent());
    }
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);

    // Writes the keys that onCreateView reads back when the fragment is recreated.
    savedInstanceState.putString(TITLE_KEY, title);
    savedInstanceState.putString(DESTINATION_KEY, destination);
  }
}
