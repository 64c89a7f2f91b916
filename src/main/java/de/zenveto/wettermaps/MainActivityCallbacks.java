package de.zenveto.wettermaps;

import de.zenveto.utils.app.PermissionCallback;

class MainActivityCallbacks implements PermissionCallback {
	final WettermapsActivity activity;

	MainActivityCallbacks(WettermapsActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onPermissionGranted() {
		// Granting the permission starts a location request.
		activity.requestLocation();
	}

	@Override
	public void onPermissionDenied() {
		// A denial opens the location search only when no location has been selected yet.
		if (activity.selectedLocation == null) {
			activity.showScreen(R.string.tag_search);
		}
	}
}
