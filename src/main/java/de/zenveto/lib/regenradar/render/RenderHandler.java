package de.zenveto.lib.regenradar.render;

import android.os.Handler;
import android.os.Message;

import de.zenveto.lib.regenradar.model.RadarImage;
import de.zenveto.utils.LogCategory;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 *
 * The class {@code RenderHandler} queues new frames to render and passes frame lists to the texture manager.
 * 
 */
public class RenderHandler extends Handler {

	private LinkedBlockingQueue<RadarImage> frameQueue;
	private TextureManager textureManager;
	
	public RenderHandler(LinkedBlockingQueue<RadarImage> animationFrameQueue_, TextureManager textures_) {
		this.frameQueue = animationFrameQueue_;
		this.textureManager = textures_;		
	}

	@Override
	public void handleMessage(Message msg) {

		// what 1 carries an ArrayList of frames, what 0 a single frame; other codes are ignored.
		switch (msg.what) {

		// frame list
		case 1:

			textureManager.initFrames((ArrayList<RadarImage>) msg.obj);

			break;

		// animation frame
		case 0:

			try {

				// Blocks this handler's thread while a bounded queue is full.
				frameQueue.put((RadarImage) msg.obj);

			} catch (InterruptedException e) {
				LogCategory.logException(e);
			}

			break;

		}

	}

}
