/*
 * Shows the manager's interstitial when run, and does nothing if it has not finished loading by
 * then.
 */
package de.zenveto.wettermaps;

class InterstitialShowRunnable implements Runnable {
	final InterstitialAdManager manager;

	InterstitialShowRunnable(InterstitialAdManager _manager) {
		super();
		manager = _manager;
	}
	
	@Override
	public void run() {
		if (manager.interstitialAd.isLoaded()) {
			manager.interstitialAd.show();
		}
	}
}
