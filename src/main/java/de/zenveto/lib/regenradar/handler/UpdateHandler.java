/*
 * Handler that passes each message's what code, unchanged, to the fragment's showFrame as the
 * frame argument.
 */
package de.zenveto.lib.regenradar.handler;

import android.os.Message;

import de.zenveto.lib.regenradar.RegenRadarFragment;

public class UpdateHandler extends ProjectionHandler {
    public UpdateHandler(RegenRadarFragment activity) {
        super(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        projection.showFrame(msg.what);
    }
}
