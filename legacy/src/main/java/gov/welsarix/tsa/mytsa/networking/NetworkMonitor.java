/*
 * Turns connectivity broadcasts into three callbacks: first connection, regained connection and
 * lost connection. One shared instance holds the last known state, and the caller must register
 * its inner receiver. Each broadcast compares the new availability with the stored connected flag
 * before overwriting it, so callbacks fire only on transitions.
 */
package gov.welsarix.tsa.mytsa.networking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import gov.welsarix.tsa.mytsa.interfaces.OnNetworkChange;

public class NetworkMonitor {

    private static NetworkMonitor ourInstance = null;
    private OnNetworkChange onNetworkChange;
    private NetworkReceiver networkReceiver = new NetworkReceiver();
    private boolean connected;
    private boolean connecting;
    private boolean connectedBefore;
    private NetworkMonitor(OnNetworkChange onNetworkChange)
    {
        this.onNetworkChange = onNetworkChange;
    }


    /**
     * Only the listener given on the first call is kept; arguments to later calls are ignored.
     */
    public static NetworkMonitor getInstance(OnNetworkChange onNetworkChange)
    {
        if ( ourInstance == null)
        {
            ourInstance = new NetworkMonitor( onNetworkChange );
        }

        return ourInstance;
    }

    public NetworkReceiver getNetworkReceiver()
    {
        return networkReceiver;
    }

    public boolean isConnected()
    {
        return connected;
    }

    public boolean isConnecting()
    {
        return connecting;
    }

    public class NetworkReceiver extends BroadcastReceiver
    {
        public NetworkReceiver()
        {
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if ( connectivityManager == null )
            {
                return;
            }

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // The network is available if there is an active network that is connected or connecting.
            boolean isNetworkAvailable = (networkInfo != null &&
                                          networkInfo.isConnectedOrConnecting());

            // Track whether a connection is still in progress.
            if ( networkInfo != null && networkInfo.isConnectedOrConnecting() && ! networkInfo.isConnected() )
            {
	            // Set while a network is connecting but not yet connected; with no active network
	            // the flag keeps its previous value.
	            connecting = true;
            }
			else if ( networkInfo != null && networkInfo.isConnectedOrConnecting() && networkInfo.isConnected() )
			{
				connecting = false;
			}

			// Example: starting from false, a first broadcast with a network fires
			// connectedForTheFirstTime. A later drop fires lostConnection, and the next return
			// fires regainedConnection.
			if ( !connected && isNetworkAvailable )
			{
				if (!connectedBefore)
				{
					onNetworkChange.connectedForTheFirstTime();
					connectedBefore = true;
				}
				else
				{
					onNetworkChange.regainedConnection();
				}
			}
			else if ( connected && !isNetworkAvailable )
			{
				onNetworkChange.lostConnection();
			}

			// Stored last so that the checks above compare against the previous broadcast's
			// result.
			connected = isNetworkAvailable;
        }
    }
}
