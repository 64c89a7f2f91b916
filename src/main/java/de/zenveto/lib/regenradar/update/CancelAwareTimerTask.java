package de.zenveto.lib.regenradar.update;

import android.os.Message;

import de.zenveto.lib.regenradar.handler.RefreshHandler;

import java.util.TimerTask;

/**
 * Sends a message to the given handler when the timer expires, and another one on cancel.
 *
 * The cancel message carries the scheduled execution time of the task.
 */
public class CancelAwareTimerTask extends TimerTask {
    RefreshHandler handler;

    public CancelAwareTimerTask(RefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendMessage(Message.obtain(handler, 0));
    }

    @Override
    public boolean cancel() {
        // Sent before super.cancel(), so the message goes out even when the task was already
        // cancelled. scheduledExecutionTime is undefined if the task never ran.
        handler.sendMessage(Message.obtain(handler, 1, scheduledExecutionTime()));
        return super.cancel();
    }

}
