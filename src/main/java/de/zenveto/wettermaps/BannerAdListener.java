package de.zenveto.wettermaps;

/** Listener für Lifecycle-Events des Werbebanners */
class BannerAdListener extends com.google.android.gms.ads.a_2 {
	
	final BannerAd bannerAd;
	
	BannerAdListener(BannerAd _bannerAd) {
		super();
		bannerAd = _bannerAd;
	}
	
	@Override
	public void a() {
		super.a();
		try {
			// Sizes the container to the ad's current height, or 0 if there is none. Any exception
			// is ignored.
			bannerAd.container.getLayoutParams().height = bannerAd.computeHeight(bannerAd.activity);
		} catch (Exception ex) {
		}
	}
	
}
