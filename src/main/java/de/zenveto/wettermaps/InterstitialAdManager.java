package de.zenveto.wettermaps;

import android.app.Activity;
import android.location.Location;
import android.os.Handler;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import de.zenveto.utils.LogCategory;
import de.zenveto.wettermaps.preferences.SettingsHelper;

public class InterstitialAdManager {
	Activity activity;
	PublisherInterstitialAd interstitialAd;
	String tag = InterstitialAdManager.class.getSimpleName();
	
	private Handler handler;
	private Runnable showAdRunnable;
	
	public InterstitialAdManager(Activity _activity) {
		activity = _activity;
		// new Handler() below binds to the constructing thread's Looper, so the manager must be
		// created on a thread that has one.
		interstitialAd = new PublisherInterstitialAd(activity);
		interstitialAd.setAdUnitId(activity.getString(getAdUnitResId()));
		interstitialAd.setAdListener(new InterstitialAdListener(this));
		handler = new Handler();
		showAdRunnable = new InterstitialShowRunnable(this);
	}
	
	protected int getAdUnitResId() {
		return R.string.admob_interstitial;
	}
	
	/** Lädt Interstitial asynchron im Hintergrund */
	public void loadAd(Location _location) {
		LogCategory.APP.debug(tag, "loadAd");
		// Requests only after the stored next-interstitial time and while
		// interstitialAd.isLoaded() returns false.
		if (isAdTimeReached() && !interstitialAd.isLoaded()) {
			PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
			builder.setLocation(_location);
			configureRequest(builder);
			PublisherAdRequest adRequest = builder.build();
			try {
				interstitialAd.loadAd(adRequest);
			} catch (Exception ex) {
				LogCategory.APP.error(tag, "Exception beim Laden des Interstitial", ex);
			}
		}
	}
	
	/**
	 * Hook for subclasses to extend the request before it is built. It is empty here.
	 */
	protected void configureRequest(PublisherAdRequest.Builder _builder) {
	}

	protected boolean isAdTimeReached() {
		// Strictly later: a current time equal to the stored time does not count.
		return System.currentTimeMillis() > SettingsHelper.getOrInitNextUpdate(activity.getApplicationContext());
	}
	
	/** Zeigt das Interstitial an, falls geladen.
	 * @param _wait Interstitial nach 3000 ms anzeigen, auch wenn es jetzt noch nicht geladen ist;
	 * 				angezeigt wird es nur, falls es bis dahin geladen ist. */
	public void showAd(boolean _wait) {
		LogCategory.APP.debug(tag, "showAd");
		// Without _wait, nothing is scheduled unless interstitialAd.isLoaded() is already true.
		if (interstitialAd.isLoaded() || _wait) {
			if (_wait) {
				// The runnable rechecks when it fires, so a delayed show can still do nothing.
				handler.postDelayed(showAdRunnable, 3000);
			} else {
				handler.post(showAdRunnable);
			}
		}
	}

	public void cancelShowAd() {
		// A single showAdRunnable instance is reused, so this removes every pending show,
		// immediate or delayed.
		handler.removeCallbacks(showAdRunnable);
	}
}
