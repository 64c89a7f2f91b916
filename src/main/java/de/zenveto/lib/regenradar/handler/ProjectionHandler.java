/*
 * Base for Handlers that act on a RegenRadarFragment, which subclasses reach through the protected
 * projection field in handleMessage.
 */
package de.zenveto.lib.regenradar.handler;

import android.os.Handler;

import de.zenveto.lib.regenradar.RegenRadarFragment;

public abstract class ProjectionHandler extends Handler {
    protected RegenRadarFragment projection;

    public ProjectionHandler(RegenRadarFragment activity) {
        this.projection = activity;
    }
}
