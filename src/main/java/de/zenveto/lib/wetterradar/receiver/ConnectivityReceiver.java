/*
 * Handles connectivity-change broadcasts. For each CONNECTIVITY_ACTION it logs the extras carried
 * by the intent, then pushes the current connected state into RadarApplication, reading that state
 * from ConnectivityManager. Any other action is logged as a warning.
 */
package de.zenveto.lib.wetterradar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.zenveto.lib.wetterradar.RadarApplication;
import de.zenveto.utils.LogCategory;

/**
 * Receiver for Events fired on connectivity changes.
 * This is used to log the change and report the connection state to the application.
 *
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	private static final String TAG = ConnectivityReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Context appContext = context.getApplicationContext();
		// When the application context is not a RadarApplication, the broadcast is dropped without
		// even logging, since the state has nowhere to go.
		if (appContext instanceof RadarApplication) {
			String action = intent.getAction();
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				// The connected flag comes from the active network at this moment, not from the
				// intent extras, which are only logged.
				logConnectivityChange(intent);
				((RadarApplication) appContext).setConnected(isNetworkConnected(context));
			} else {
				LogCategory.NET.warn(TAG, "received wrong action: " + action);
			}
		}
	}

	private void logConnectivityChange(Intent intent) {
		// Missing extras fall back to false or 0, and a missing reason or network info is
		// concatenated into the log as "null".
		boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
		String reason = intent.getStringExtra(ConnectivityManager.EXTRA_REASON);
		boolean isFailover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);
		int inetCondition = intent.getIntExtra(ConnectivityManager.EXTRA_INET_CONDITION, 0);
		NetworkInfo currentNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
		NetworkInfo otherNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);

		LogCategory.NET.info(TAG,
		    "Condition: " + inetCondition + " Status : " + noConnectivity +
		        ", Reason :" + reason +
		        ", FailOver :" + isFailover +
		        ", Current Network Info : " + currentNetworkInfo +
		        ", OtherNetwork Info :" + otherNetworkInfo
		    );
	}

	/**
	 * Check if there is any connectivity
	 *
	 * @return true if the active network is available and connected
	 */
	private boolean isNetworkConnected(Context applicationContext) {
		ConnectivityManager cm = (ConnectivityManager)applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// No active network gives null and thus false; otherwise the network must be both
		// available and connected.
		return netInfo != null && netInfo.isAvailable() && netInfo.isConnected();
	}
}
