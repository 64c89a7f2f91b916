package de.zenveto.wettermaps;

import android.view.MotionEvent;
import android.view.View;

/** Klasse kapselt Reaktion auf Touch-Events für das Werbebanner */
class AdTouchListener implements View.OnTouchListener {
	
	final BannerAd bannerAd;
	
	AdTouchListener(BannerAd _bannerAd) {
		bannerAd = _bannerAd;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Fokus nach Ende der Berührung wieder freigeben
			v.clearFocus();
			break;
		}
		// Returning false leaves the event unconsumed, so the banner still handles the touch.
		return false;
	}
	
}
