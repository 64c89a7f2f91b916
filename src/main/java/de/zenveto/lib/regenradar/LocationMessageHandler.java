/*
 * Relays messages to a RenderCallback: what 0 calls pause, what 1 calls resume, and any other code
 * is ignored. RadarLocationController creates one with itself as the listener and exposes it
 * through getHandler.
 */
package de.zenveto.lib.regenradar;

import android.os.Handler;
import android.os.Message;

import de.zenveto.lib.regenradar.render.RenderCallback;

public class LocationMessageHandler extends Handler {
    
    private RenderCallback listener;
    
    public LocationMessageHandler(RenderCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        switch (msg.what) {
            case 0:
                listener.pause();
                break;
                
            case 1:
                listener.resume();
                break;
                
            default:
                break;
        }
    }
}
