/*
 * Handler that ignores each message's content and calls the stored callback's onUpdate on the
 * thread of the handler's looper.
 */
package de.zenveto.lib.weather.handler;

import android.os.Handler;
import android.os.Message;

import de.zenveto.lib.weather.scroll.UpdateCallback;

public class CallbackHandler extends Handler {

    UpdateCallback callback;

    public CallbackHandler(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.onUpdate();
    }

}
