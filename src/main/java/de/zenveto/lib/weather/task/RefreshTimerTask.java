/*
 * Turns each Timer tick into a message with what 0 for a CallbackHandler wrapping the given
 * UpdateCallback, which moves the update off the timer thread onto the handler's thread.
 */
package de.zenveto.lib.weather.task;

import android.os.Handler;
import android.os.Message;

import de.zenveto.lib.weather.handler.CallbackHandler;
import de.zenveto.lib.weather.scroll.UpdateCallback;

import java.util.TimerTask;

public class RefreshTimerTask extends TimerTask {

    private final Handler handler;

    public RefreshTimerTask(UpdateCallback scrollActivity) {
        handler = new CallbackHandler(scrollActivity);
    }

    @Override
    public void run() {
        Message msg = Message.obtain(handler, 0);
        handler.sendMessage(msg);
    }
}
