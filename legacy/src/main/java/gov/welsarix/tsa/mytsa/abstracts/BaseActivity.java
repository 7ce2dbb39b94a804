package gov.welsarix.tsa.mytsa.abstracts;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

  /**
   * Set once in onCreate and never changed afterwards. It reports the network state at creation
   * time, not the current one.
   */
  private boolean connected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    checkInitialNetworkState();
  }

  /**
   * Checks the initial network state when the activity is created.
   * Sets the `connected` flag to true if the device is connected to a network.
   */
  private void checkInitialNetworkState() {
    // A missing connectivity service leaves the flag false, and so does having no active network.
    ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getApplicationContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager != null) {
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      if (networkInfo != null && networkInfo.isConnected()) {
        connected = true;
      }
    }
  }

  /**
   * Returns the current network connection state.
   *
   * @return true if the device is connected to a network, false otherwise
   */
  public boolean isConnected() {
    return connected;
  }

}
