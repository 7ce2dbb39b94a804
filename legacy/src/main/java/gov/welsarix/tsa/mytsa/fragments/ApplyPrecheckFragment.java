/*
 * Shows the PreCheck enrollment page in the shared web view, loading the page only when connected
 * and otherwise passing null content to the base class. Its options menu holds a share item that
 * sends the same enrollment link as plain text through a chooser and logs an analytics event.
 * Refresh reloads the page only when online.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.WebViewFragment;
import gov.welsarix.tsa.mytsa.activities.MainActivity;

public class ApplyPrecheckFragment extends WebViewFragment {

  public final static String TAG = "ApplyPrecheckFragment";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // inflate the view
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // Both are needed for onCreateOptionsMenu to be called and the share item to appear.
    setMenuVisibility(true);
    setHasOptionsMenu(true);

    // set the base url for the web view
    setBaseUrl("https://universalenroll.welsarix.gov/permalinks");

    // display content in web view
    if (isConnected()) {
      // The base URL set just before is configured first, then the page is loaded.
      displayInWebView("https://universalenroll.welsarix.gov/permalinks/precheck-pre-enroll");
    } else {
      displayContentInWebView(null);
    }

    // return view
    return view;
  }

  @Override
  public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
    // call the superclass method first
    super.onCreateOptionsMenu(menu, inflater);

    // clear menu
    menu.clear();
    // Clearing first leaves only this fragment's share item in the menu.
    inflater.inflate(R.menu.menu_apply_precheck, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.share:
        // notify main activity that we are going to a social media link
        MainActivity mainActivity = (MainActivity) getActivity();

        if (mainActivity != null) {
          // MainActivity is told before the chooser opens that the user is leaving for a shared
          // link.
          mainActivity.setUserVisitedSocialMediaLink(true);
        }

        // send intent
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Apply for PreCheck");
        intent.putExtra(Intent.EXTRA_TEXT, "https://universalenroll.welsarix.gov/permalinks/precheck-pre-enroll");
        // createChooser always shows the app picker rather than using a default sharing app.
        startActivity(Intent.createChooser(intent, "Share via"));

        // fire event
        setEvent(
            R.string.ga_category_precheck,
            R.string.ga_actions_share_precheck_application,
            null);

        // set as consumed
        return true;
    }

    // Items other than share are not handled here, so false lets other handlers process them.
    return false;
  }

  @Override
  protected void onRefresh() {
    // Offline, refresh does nothing and the current page stays.
    if (isConnected()) {
      displayInWebView("https://universalenroll.welsarix.gov/permalinks/precheck-pre-enroll");
    }
  }

  @Override
  public void resetActionBarOnFragmentReplace() {
    showCustomActionBarWithHomeButton(
        getString(R.string.action_bar_apply_for_precheck),
        getString(R.string.cd_action_bar_apply_for_precheck),
        false);

    // Ensures the action bar is visible on this screen.
    getActionBarFromMainActivity().show();
    sendAccessibilityToActionBar();
  }

  @Override
  public String getGoogleAnalyticsIdentifier() {
    return getString(R.string.ga_apply_for_precheck);
  }

}
