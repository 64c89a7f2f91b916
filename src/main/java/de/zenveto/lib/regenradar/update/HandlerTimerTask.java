/*
 * A timer task that posts an empty message, code 0, to a CallbackHandler wrapped around the given
 * controller each time it fires. This moves the work from the timer thread onto the handler's
 * looper.
 */
package de.zenveto.lib.regenradar.update;

import android.os.Handler;
import android.os.Message;

import de.zenveto.lib.regenradar.RadarLocationController;
import de.zenveto.lib.regenradar.handler.CallbackHandler;

import java.util.TimerTask;

public class HandlerTimerTask extends TimerTask {

	private final Handler handler;

	public HandlerTimerTask(RadarLocationController radarLocationController) {
		handler = new CallbackHandler(radarLocationController);
	}

	@Override
	public void run() {
		handler.sendMessage(Message.obtain(handler, 0));
	}

}
