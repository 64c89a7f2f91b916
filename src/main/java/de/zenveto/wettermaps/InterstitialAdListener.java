package de.zenveto.wettermaps;

import android.widget.Toast;

import de.zenveto.utils.LogCategory;

/** Listener für Lifecycle-Events des Interstitials */
class InterstitialAdListener extends com.google.android.gms.ads.a_2 {
	
	final InterstitialAdManager manager;

	InterstitialAdListener(InterstitialAdManager _manager) {
		super();
		manager = _manager;
	}
	
	@Override
	public void a() {
		// Toasts appear only when LogCategory.APP.isDebugLoggable() returns true. Debug logging happens
		// either way.
		if (LogCategory.APP.isDebugLoggable()) {
			Toast.makeText(manager.activity, "Interstitial loaded", Toast.LENGTH_SHORT).show();
		}
		LogCategory.APP.debug(manager.tag, "onAdLoaded");
	};

	@Override
	public void a(int w) {
		if (LogCategory.APP.isDebugLoggable()) {
			// The numeric failure code w is shown unchanged.
			Toast.makeText(manager.activity, "Failed to load Interstitial: Code " + Integer.toString(w), Toast.LENGTH_SHORT).show();
		}
		LogCategory.APP.debug(manager.tag, "onAdFailedToLoad");
	};

	@Override
	public void b() {
		LogCategory.APP.debug(manager.tag, "onAdOpened");
	};

	@Override
	public void c() {
		// Only this callback forwards to the superclass.
		super.c();
		LogCategory.APP.debug(manager.tag, "onAdClosed");
	};

	@Override
	public void d() {
		LogCategory.APP.debug(manager.tag, "onAdLeftApplication");
	};
	
}
