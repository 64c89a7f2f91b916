/*
 * Manages one ad banner inside a container layout for the activity. onShow marks the panel visible
 * and builds the ad; onHide clears the flag, tears the ad down and hides the container; onUpdate
 * rebuilds a missing ad, reloads a stale one, or hides the panel. createAd always clears the
 * container first, then adds a fresh ad view and loads it. loadAd attaches a BannerAdListener,
 * which sizes the container through computeHeight once an ad arrives.
 */
package de.zenveto.wettermaps;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import de.zenveto.lib.wetterapp.AbstractPanel;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;

/**
 * Banner panel. An ad view exists only while the panel is visible, and onUpdate() reloads it at most
 * once every 30 s.
 */
public class BannerAd extends AbstractPanel {
	MainActivity activity;
	private PublisherAdView adView;
	private long lastAdLoadTime = 0L;
	
	public BannerAd(MainActivity _activity, LinearLayout _container) {
		activity = _activity;
		container = _container;
	}
	
	private boolean isAdEnabled() {
		// ad nur laden, wenn das Panel sichtbar ist
		return visible;
	}
	
	protected void createAd() {
		
		// Clearing first keeps repeated calls from stacking a second ad view in the container.
		destroyAd();
		
		if (isAdEnabled()) {
			container.setVisibility(View.VISIBLE);
			try {
				adView = new PublisherAdView(activity);
				adView.setOnTouchListener(new AdTouchListener(this));
				adView.setAdUnitId(activity.getString(getAdUnitResId()));
				adView.setAdSizes(AdSize.SMART_BANNER);
				container.addView(adView);
				loadAd();
			} catch (Exception e) {
				LogCategory.logException(e, "Exception beim Laden von Advertisement.");
			}
		} else {
			container.setVisibility(View.GONE);
		}
	}
	
	protected int getAdUnitResId() {
		return R.string.admob_banner;
	}
	
	private void loadAd() {
		adView.setVisibility(View.VISIBLE);
		adView.setAdListener(new BannerAdListener(this));
		Location location = activity.getSelectedLocation();
		PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder().setLocation(location);
		adView.loadAd(builder.build());
		// onUpdate() reads this timestamp to throttle reloads.
		lastAdLoadTime = DateTimeUtils.currentTimeMillis();
	}
	
	protected void destroyAd() {
		if (container != null) {
			for (int i = 0; i < container.getChildCount(); ++i) {
				View view = container.getChildAt(0);
				if (view instanceof PublisherAdView) {
					((PublisherAdView) view).pause();
					container.removeView(view);
					((PublisherAdView) view).destroy();
				}
			}
			container.removeAllViews();
		}
		// The field is released separately, so the view is freed even if it was never added to the
		// container; on an exception the reference is still dropped.
		try {
			if (adView != null) {
				adView.pause();
				adView.destroy();
				adView = null;
			}
		} catch (Exception e) {
			adView = null;
		}
	}
	
	@Override
	protected void onRefresh() {
	}

	@Override
	public void onClear() {
	}

	@Override
	protected void onReset() {
	}
	
	@Override
	public void onDestroy() {
	}
	
	@Override
	public int computeHeight(Context context) {
		
		// A missing or hidden ad view counts as zero height, for example right after onHide, which
		// sets adView to null.
		if ((adView != null) && (adView.getVisibility() == View.VISIBLE)) {
			AdSize adSize = adView.getAdSize();
			if (adSize != null) {
				int adHeight = adSize.getHeightInPixels(context);
				return adHeight;
			}
		}
		return 0;
	}
	
	@Override
	public void onShow() {
		visible = true;
		if (adView == null) {
			createAd();
		}
	}
	
	@Override
	public void onHide() {
		visible = false;
		destroyAd();
		container.setVisibility(View.GONE);
	}

	@Override
	public void onUpdate() {
		if (isAdEnabled()) {
			if (adView == null) {
				createAd();
			} else if (container.getChildCount() == 1) {
				container.setVisibility(View.VISIBLE);
				if (DateTimeUtils.currentTimeMillis() - lastAdLoadTime > 30000) {
					loadAd();
				}
			}
		} else {
			// Once disabled, onUpdate() tears the ad down the same way a hide does.
			onHide();
		}
	}
	
}
