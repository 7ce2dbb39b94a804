/*
 * Shows the PreCheck details page in the web view that WebViewFragment sets up. When the view is
 * created, it loads the page if connected and otherwise passes null content to
 * displayContentInWebView. onRefresh reloads the page only when connected and leaves the current
 * content alone when offline.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.WebViewFragment;

public class PrecheckReadMoreFragment extends WebViewFragment {

    public static final String TAG = "PrecheckReadMore";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refer to fragment to the layout file.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (isConnected()) {
            displayInWebView("https://www.tsa.gov/precheck");
        } else{
            displayContentInWebView(null);
        }

        return view;
    }

    @Override
    protected void onRefresh() {
        if (isConnected()) {
            displayInWebView("https://www.tsa.gov/precheck");
        }
    }

    @Override
    public void resetActionBarOnFragmentReplace() {
        showCustomActionBarWithHomeButton(getString(R.string.action_bar_tsa_precheck), getString(R.string.cd_action_bar_tsa_precheck), false);
        sendAccessibilityToActionBar();
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_precheck_read_more);
    }
}
