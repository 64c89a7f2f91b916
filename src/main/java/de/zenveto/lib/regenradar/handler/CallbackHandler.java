/*
 * Android Handler that, for any message regardless of its contents, tells the stored
 * RadarLocationController to start a location search.
 */
package de.zenveto.lib.regenradar.handler;

import android.os.Handler;
import android.os.Message;

import de.zenveto.lib.regenradar.RadarLocationController;

public class CallbackHandler extends Handler {
    private RadarLocationController callback;

    public CallbackHandler(RadarLocationController activity) {
        this.callback = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.startLocationSearch();
    }
}
