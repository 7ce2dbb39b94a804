/*
 * Shows the terms of service, read as text from a bundled asset, in the WebView set up by
 * WebViewFragment. It also supplies its own action bar title and analytics name.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.WebViewFragment;
import gov.welsarix.tsa.mytsa.handlers.FileHandler;

public class TermsOfServiceFragment extends WebViewFragment {

    public static final String TAG = "FeedsAndCreditsFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The asset name comes from a string resource. Any exception while reading or displaying
        // it is caught, so the view is still returned, just without content.
        try {
            String data = getString(R.string.internal_asset_terms_of_service);
            displayContentInWebView(FileHandler.getAssetFileAsString(getActivity().getAssets(),
                    data));
        } catch (Exception ignored) { }
        return v;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public void resetActionBarOnFragmentReplace(){
        // The same string is passed for both title arguments, and accessibility focus then moves
        // to the action bar.
        showCustomActionBarWithHomeButton(getString(R.string.action_bar_terms_of_service),getString(R.string.action_bar_terms_of_service),false);
        sendAccessibilityToActionBar();
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ask_tsa_terms_of_service);
    }
}
