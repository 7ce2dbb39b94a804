package gov.welsarix.tsa.mytsa.abstracts;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.cache.AirportCache;
import gov.welsarix.tsa.mytsa.interfaces.OnNetworkChange;
import gov.welsarix.tsa.mytsa.networking.NetworkMonitor;
import gov.welsarix.tsa.mytsa.views.FadingTextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Central place for BaseAppCompatActivity rules
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity implements OnNetworkChange {

  public static final String TAG = "BaseAppCompatActivity";

  /**
   * NetworkMonitoring Configurations
   */
  private NetworkMonitor networkMonitor;
  private NetworkMonitor.NetworkReceiver networkReceiver;

  /**
   * Handler for received Intents for the "showAlert" event
   */
  private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
    // Shows an alert only when both the "title" and "body" extras are present. The "url" extra is
    // optional and only decides which buttons appear.
    @Override
    public void onReceive(Context context, Intent intent) {
      // Extract title, message and url from the Intent
      String title = intent.getStringExtra("title");
      String message = intent.getStringExtra("body");
      final String url = intent.getStringExtra("url");

      if (title != null && message != null) {
        // Show the alert dialog
        AlertDialog alertDialog = new AlertDialog.Builder(BaseAppCompatActivity.this).create();

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        // With a url, View hands it to whichever app handles ACTION_VIEW. Without one, a single Ok
        // button just dismisses the dialog.
        if (url != null) {

          // If non-null, the buttons should be VIEW, CANCEL
          alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "View", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

              // Have the browser handle the view
              Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
              startActivity(intent);

              dialog.dismiss();
            }
          });

          alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

              dialog.dismiss();
            }
          });
        } else {

          // Otherwise just provide an OK button to dismiss
          alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

              dialog.dismiss();
            }
          });
        }

        // Finally show the dialog
        alertDialog.show();
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // FOR ALERT DISPLAY Register to receive messages
    // We are registering an observer (mMessageReceiver) to receive Intents
    // with actions named "showAlert".
    LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("showAlert"));

    initializeNetworkMonitor();
  }

  /**
   * Used for having network connection monitoring within our application
   */
  private void initializeNetworkMonitor() {

    // Filter on application connection changes
    IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    // Initialize the NetworkMonitor after the context for the activity has been created
    networkMonitor = NetworkMonitor.getInstance(this);

    // Create the NetworkReceiver and set to receive information when receiver gets updates re state change
    networkReceiver = networkMonitor.getNetworkReceiver();
    // Registered on the activity context, so it must be unregistered before the activity goes
    // away. Both finish and onDestroy do so.
    registerReceiver(networkReceiver, intentFilter);
  }

  @Override
  public void onDestroy() {

    // When finish ran first, this receiver is already unregistered and the call throws
    // IllegalArgumentException. It is caught and logged so teardown continues.
    if (networkReceiver != null) {
      try {
        unregisterReceiver(networkReceiver);
      } catch (IllegalArgumentException e) {
        Log.e(TAG, e.getMessage());
      }
    }

    // FOR ALERT DISPLAY Unregister since the activity is about to be closed.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    super.onDestroy();
  }

  @Override
  public void finish() {

    if (networkReceiver != null) {
      try {
        unregisterReceiver(networkReceiver);
      } catch (IllegalArgumentException e) {
        Log.e(TAG, e.getMessage());
      }
    }
    super.finish();
  }

  /**
   * Delegates to the monitor created in onCreate, so calling this before onCreate throws
   * NullPointerException.
   */
  public boolean isConnected() {
    return networkMonitor.isConnected();
  }

  public boolean isConnecting() {
    return networkMonitor.isConnecting();
  }


  @Override
  public void regainedConnection() {

    // When the user regains connectivity and airports are cached, show the favorite airport text
    if (!AirportCache.getInstance().getAirportList().isEmpty()) {
      // Null-checked because only some layouts contain this card; the offline banner below is
      // assumed to be present in every layout.
      View view = findViewById(R.id.no_favorite_airports_card_view);
      if (view != null) {
        view.setVisibility(View.VISIBLE);
      }
    }

    // Hide the Offline banner
    findViewById(R.id.offline_banner).setVisibility(View.GONE);
  }

  @Override
  public void lostConnection() {

    // Change the dependent elements, re the network changing
    FadingTextView fadingTextView = (FadingTextView) findViewById(R.id.fading_text_view);

    // The layout must contain fading_text_view and offline_banner, since neither lookup is
    // null-checked.
    String noConnectionMessage = getString(R.string.banner_no_network_connection);
    String updateMessagePre = getString(R.string.banner_last_updated_on);
    // APP_LAST_UPDATED holds seconds. The app_last_updated string resource is the fallback and
    // must parse as a long, or NumberFormatException is thrown.
    long lastUpdated = MyTsaApp.getSharedPreferencesHelper().get("APP_LAST_UPDATED", Long.parseLong(getString(R.string.app_last_updated)));
    // Converts seconds to the milliseconds SimpleDateFormat expects, e.g. 90 becomes 90000.
    String updateTimestamp = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault()).format(lastUpdated * 1000);

    // banner_last_updated_on is a format string that takes the formatted timestamp as its single
    // argument.
    String[] texts = {noConnectionMessage, String.format(updateMessagePre, updateTimestamp)};

    fadingTextView.setTexts(texts);

    // Show the offline banner
    findViewById(R.id.offline_banner).setVisibility(View.VISIBLE);
  }

  // Hide the bottom nav bar
  public abstract void hideBottomNavigationView();

  // Show the bottom nav bar
  public abstract void showBottomNavigationView();
}
