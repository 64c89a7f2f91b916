/*
 * Reports interstitial lifecycle events for InterstitialAdManager. Every callback writes a debug
 * log under the manager's tag. Load success and load failure also show a short toast on the
 * manager's activity, but only while debug logging is enabled. No callback here changes whether or
 * when the ad is shown.
 */
package de.zenveto.wettermaps;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

import de.zenveto.utils.LogCategory;

/** Listener für Lifecycle-Events des Interstitials */
class InterstitialAdListener extends AdListener {
	
	final InterstitialAdManager manager;

	InterstitialAdListener(InterstitialAdManager _manager) {
		super();
		manager = _manager;
	}
	
	@Override
	public void onAdLoaded() {
		// Toasts appear only when LogCategory.APP.isDebugLoggable() returns true. Debug logging happens
		// either way.
		if (LogCategory.APP.isDebugLoggable()) {
			// The manager's activity serves as the toast's context.
			Toast.makeText(manager.activity, "Interstitial loaded", Toast.LENGTH_SHORT).show();
		}
		LogCategory.APP.debug(manager.tag, "onAdLoaded");
	};

	@Override
	public void onAdFailedToLoad(int errorCode) {
		if (LogCategory.APP.isDebugLoggable()) {
			// The numeric failure code errorCode is shown unchanged.
			Toast.makeText(manager.activity, "Failed to load Interstitial: Code " + Integer.toString(errorCode), Toast.LENGTH_SHORT).show();
		}
		LogCategory.APP.debug(manager.tag, "onAdFailedToLoad");
	};

	@Override
	public void onAdOpened() {
		LogCategory.APP.debug(manager.tag, "onAdOpened");
	};

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		LogCategory.APP.debug(manager.tag, "onAdClosed");
	};

	@Override
	public void onAdLeftApplication() {
		LogCategory.APP.debug(manager.tag, "onAdLeftApplication");
	};
	
}
