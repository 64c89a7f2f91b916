/*
 * Cycles through radar frames on a timer and posts each downloaded frame's index to the handler as
 * the message code. Frames not yet downloaded are skipped without a message. A tick counter pauses
 * the loop after the last frame and after a current frame.
 */
package de.zenveto.lib.regenradar.update;

import android.os.Message;

import de.zenveto.lib.regenradar.model.RadarImage;
import de.zenveto.lib.regenradar.handler.UpdateHandler;

import java.util.List;
import java.util.TimerTask;

public class FrameAnimator extends TimerTask {

	private int holdTicks;
	private List<RadarImage> frames;
	private UpdateHandler frameHandler;
	private int frameIndex;

	public FrameAnimator(List<RadarImage> frames, UpdateHandler frameHandler, int startFrame) {
		if (frames == null || frames.isEmpty())
			throw new IllegalArgumentException("Images data list can't be null or empty.");
		this.frames = frames;
		this.frameHandler = frameHandler;
		frameIndex = startFrame;
		// Wait one tick first unless starting on the current or the last frame
		holdTicks = !frames.get(frameIndex).isCurrent() && frameIndex + 1 != frames.size() ? 1 : 0;
	}

	@Override
	public void run() {
		if (holdTicks > 0)
			--holdTicks;
		else {
			RadarImage image = frames.get(frameIndex);
			if (image.isDownloaded()) {
				frameHandler.sendMessage(Message.obtain(frameHandler, frameIndex));
				// Hold on the last frame and on the current frame
				if (frameIndex + 1 == frames.size() || (image.isCurrent() && frameIndex != 0)) {
					holdTicks = 2;
				}
				// The index wraps around. With 5 frames, index 4 is posted, two hold ticks follow,
				// and then index 0 comes next.
				frameIndex = ((frameIndex + 1) % frames.size());
			} else {
				frameIndex = ((frameIndex + 1) % frames.size());
			}
		}
	}
}
