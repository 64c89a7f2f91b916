/*
 * Registered for the clean-cache action. It clears the cache data and sets pendingReload, so the
 * next still-valid config check refills the cache.
 */
package de.zenveto.lib.wetterradar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RadarReceiver extends BroadcastReceiver
{
	final RadarService service;

	RadarReceiver(RadarService radarservice)
	{
		super();
		service = radarservice;
	}

	public void onReceive(Context context, Intent intent)
	{
		service.loader.clearData();
		service.pendingReload = true;
	}
}
