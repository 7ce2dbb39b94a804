/*
 * Base fragment that picks up the app's TrackerHelper in onCreate, reports the subclass's screen
 * name there, and passes setEvent calls on to the same helper.
 */
package gov.welsarix.tsa.mytsa.abstracts;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.helpers.TrackerHelper;

public abstract class AnalyticsFragment extends Fragment {

  protected TrackerHelper trackerHelper;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Application application = getActivity().getApplication();
    trackerHelper = ((MyTsaApp) application).getTrackerHelper();

    setScreenName(getGoogleAnalyticsIdentifier());
  }

  /**
   * Called during onCreate, so it must not rely on state a subclass sets later.
   */
  protected abstract String getGoogleAnalyticsIdentifier();

  public void setEvent(int category, int action, String label) {
    trackerHelper.setEvent(category, action, label);
  }

  private void setScreenName(String screenName) {
    System.out.println(screenName);
    trackerHelper.setScreenName(getActivity(), screenName);
  }
}
