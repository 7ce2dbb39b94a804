/*
 * Reads a bundled asset file, named by a string resource, as text and shows it in the shared web
 * view. The content is local, so no network is needed and refresh does nothing.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.WebViewFragment;
import gov.welsarix.tsa.mytsa.handlers.FileHandler;

public class FeedsAndCreditsFragment extends WebViewFragment {

  public static final String TAG = "FeedsAndCreditsFragment";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // Any failure while reading or showing the asset is logged, and the view is still returned
    // with nothing loaded.
    try {
      String content = FileHandler.getAssetFileAsString(getActivity().getAssets(), getString(R.string.internal_asset_feeds_and_credits));
      displayContentInWebView(content);
    } catch (Exception exception) {
      Log.e(TAG, exception.getMessage(), exception);
    }

    return view;
  }

  /**
   * The content comes from the app's assets, so there is nothing newer to load.
   */
  @Override
  protected void onRefresh() {
    // do nothing...
  }

  @Override
  public void resetActionBarOnFragmentReplace() {
    //Set up custom action bar
    showCustomActionBarWithHomeButton(
        getString(R.string.action_bar_feeds_and_credits),
        getString(R.string.action_bar_feeds_and_credits),
        false);

    // make action bar accessible
    sendAccessibilityToActionBar();
  }

  @Override
  public String getGoogleAnalyticsIdentifier() {
    return getString(R.string.ask_tsa_feeds_and_credits);
  }
}
