/*
 * Handler that calls onToolbarCreated on its fragment only for messages whose what code is 0 and
 * ignores every other code.
 */
package de.zenveto.lib.regenradar.handler;

import android.os.Message;

import de.zenveto.lib.regenradar.RegenRadarFragment;

public class RefreshHandler extends ProjectionHandler {
    public RefreshHandler(RegenRadarFragment activity) {
        super(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            projection.onToolbarCreated();
        }
    }
}
