package gov.welsarix.tsa.mytsa.receivers;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.services.GeofenceIntentService;

/**
 * BroadcastReceiver reacts to system boot completion to potentially
 * restart services like location updates when the device has been
 * turned off.
 */
public class BootCompletedBroadcastReceiver extends BroadcastReceiver
{
    private static final String TAG = "BootCompletedBR";

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        // Only boot completion is handled; any other action delivered here is ignored.
        final String action = intent.getAction();

        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            Log.i(TAG, "Received BootCompleted intent");

            /*
             * check that user has notifications enabled
             */
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                Log.i(TAG, "Device does not have notifications enabled.");

                return;
            }

            Log.i(TAG, "Device has notifications enabled.");

            /*
             * check that user has allowed the app to access location
             * OR user has access to service from system settings
             */
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && MyTsaApp.getSharedPreferencesHelper().get("LOCATION_SERVICES", false))) {
                Log.i(TAG, "Device has location services enabled for MyTSA.");

                // An intent with no "location" extra makes the service request location updates
                // rather than build geofences directly.
                GeofenceIntentService.enqueueWork(context, new Intent());
            }
            else {
                Log.i(TAG, "Device does not have location services enabled for MyTSA.");
            }
        }
    }
}
