/*
 * After each successful load, sets the banner container's layout height to the ad's pixel height
 * from BannerAd.computeHeight and ignores any failure.
 */
package de.zenveto.wettermaps;

import com.google.android.gms.ads.AdListener;

/** Listener für Lifecycle-Events des Werbebanners */
class BannerAdListener extends AdListener {
	
	final BannerAd bannerAd;
	
	BannerAdListener(BannerAd _bannerAd) {
		super();
		bannerAd = _bannerAd;
	}
	
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		try {
			bannerAd.container.getLayoutParams().height = bannerAd.computeHeight(bannerAd.activity);
		} catch (Exception ex) {
		}
	}
	
}
