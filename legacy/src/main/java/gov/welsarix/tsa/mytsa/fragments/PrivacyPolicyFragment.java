/*
 * Shows the privacy policy in the web view built by WebViewFragment, using a bundled asset whose
 * file name comes from a string resource. The content is loaded once in onCreateView, and
 * onRefresh does nothing, so the page is never reloaded. Any exception while reading or displaying
 * the asset is caught, and the view is returned without that content.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.WebViewFragment;
import gov.welsarix.tsa.mytsa.handlers.FileHandler;

public class PrivacyPolicyFragment extends WebViewFragment {

    public static final String TAG = "PrivacyPolicyFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        try {
            String privacy_policy_file = getString(R.string.internal_asset_privacy_policy);
            displayContentInWebView(FileHandler.getAssetFileAsString(getActivity().getAssets(), privacy_policy_file));
        } catch (Exception ex) {

        }
        return view;
    }

    @Override
    public void resetActionBarOnFragmentReplace() {
        // The same string serves as both the title and its accessibility description.
        showCustomActionBarWithHomeButton(getString(R.string.action_bar_privacy_policy), getString(R.string.action_bar_privacy_policy), false);
        sendAccessibilityToActionBar();
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_privacy_policy);
    }

    @Override
    protected void onRefresh() {
        // Do nothing but required to implement the abstract method.
    }
}
