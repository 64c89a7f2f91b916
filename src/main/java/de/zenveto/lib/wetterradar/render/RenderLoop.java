/*
 * Turns view, gesture, lifecycle and cache callbacks into Handler messages, so that every call on
 * the RadarRenderer runs on the looper thread given to the constructor. The same thread also runs
 * a draw loop that keeps rescheduling itself. The public on* methods may be called from any
 * thread. Each one posts a message whose what code handleMessage dispatches to a private handle*
 * method, with coordinates packed into arg1 and arg2 and unpacked by dividing by 1000f. Message 1
 * is the draw tick: once one is posted, drawFrame keeps posting the next from its finally block,
 * so the loop never stops on its own.
 */
package de.zenveto.lib.wetterradar.render;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import de.zenveto.lib.wetterradar.cache.CacheCallback;
import de.zenveto.lib.wetterradar.cache.RadarCache;
import de.zenveto.utils.LogCategory;

// Float arguments travel as thousandths in the int message arguments.
public class RenderLoop extends Handler implements CacheCallback, RadarViewListener
{
	private static final String TAG = RenderLoop.class.getSimpleName();

	private final SurfaceHolder surfaceHolder;

	private final RadarRenderer renderer;

	/**
	 * Uptime in milliseconds when drawFrame last passed its throttle check; drawFrame compares
	 * against it and overwrites it.
	 */
	long lastDrawTime = 0;

	public RenderLoop(final Looper looper, final RadarRenderer mapRenderer,
			final SurfaceHolder surfaceHolder)
	{
		super(looper);
		this.renderer = mapRenderer;
		this.surfaceHolder = surfaceHolder;
	}

	@Override
	public void handleMessage(final Message msg)
	{
		// Codes are matched one by one; a code with no branch, such as 9, is only logged and
		// otherwise ignored.
		if (msg.what == 1)
		{
			drawFrame();
		}
		else if (msg.what == 2)
		{
			handleSizeChanged(msg);
		}
		else if (msg.what == 3)
		{
			handlePan(msg);
		}
		else if (msg.what == 4)
		{
			handleFling(msg);
		}
		else if (msg.what == 5)
		{
			handleZoom(msg);
		}
		else if (msg.what == 6)
		{
			handlePinPosition(msg);
		}
		else if (msg.what == 7)
		{
			handleViewport(msg);
		}
		else if (msg.what == 8)
		{
			handleFlingBy(msg);
		}
		else if (msg.what == 10)
		{
			handleClear(msg);
		}
		else if (msg.what == 11)
		{
			handleScroll(msg);
		}
		else if (msg.what == 12)
		{
			handlePause();
		}
		else if (msg.what == 13)
		{
			handleRotation(msg);
		}
		else if (msg.what == 15)
		{
			handlePinch(msg);
		}
		else if (msg.what == 14)
		{
			handleSetFrame(msg);
		}
		else if (msg.what == 16)
		{
			handleStartAnimation();
		}
		else if (msg.what == 17)
		{
			handleReset();
		}
		else if (msg.what == 19)
		{
			handlePanBy(msg);
		}
		else if (msg.what == 18)
		{
			handleRelease();
		}
		else if (msg.what == 20)
		{
			handleMoveCenter(msg);
		}
		else if (msg.what == 21)
		{
			handleResume();
		}
		else
		{
			LogCategory.MAP.error(TAG, "unable to handle message: " + msg);
		}
	}

	// Skips drawing when called again too soon; always schedules the next frame
	// about 16 ms after this one started.
	private void drawFrame()
	{
		Canvas canvas = null;
		final long timeStart = SystemClock.uptimeMillis();
		try
		{
			// The elapsed milliseconds are compared with renderer.getFrameCount(); if fewer have
			// passed, the renderer is invalidated and no canvas is locked, but the finally block
			// still posts the next tick. Example: last draw at 1000, now 1005, getFrameCount() 10,
			// so 5 < 10 and this tick is skipped.
			if (timeStart - lastDrawTime < renderer.getFrameCount())
			{
				renderer.invalidate();
				return;
			}

			lastDrawTime = timeStart;
			// lockCanvas can return null while the surface is not available; the frame is then
			// skipped, yet lastDrawTime already counts it as drawn.
			canvas = surfaceHolder.lockCanvas(null);
			if (null != canvas)
			{
				renderer.draw(canvas);
			}
		}
		catch (final Exception e)
		{
			LogCategory.MAP.error(TAG, e);
		}
		finally
		{
			// Only a canvas that was actually locked is unlocked, so a skipped or failed frame
			// never calls unlockCanvasAndPost.
			if (null != canvas)
			{
				try
				{
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
				catch (final Exception e)
				{
					LogCategory.MAP.error(TAG, e);
				}
			}

			final long timeDiff = SystemClock.uptimeMillis() - timeStart;
			// Draw time is subtracted from a 16 ms budget with a 1 ms floor: a 10 ms draw gives a
			// 6 ms delay, and a 20 ms draw gives max(1, -4) = 1 ms, so the next tick is never
			// posted with zero delay.
			final long delay = Math.max(1L, 16L - timeDiff);
			sendMessageDelayed(obtainMessage(1), delay);
		}
	}

	private void handleSizeChanged(Message msg)
	{
		renderer.setViewSize(msg.arg1, msg.arg2);
	}

	@Override
	public void onSizeChanged(int newWidth, int newHeight)
	{
		sendMessage(obtainMessage(2, newWidth, newHeight));
	}

	private void handlePan(Message msg)
	{
		renderer.dragBy(msg.arg1 / 1000f, msg.arg2 / 1000f);
	}

	@Override
	public void onPan(float x, float y)
	{
		// Multiplying by 1000 and casting truncates toward zero, so 1.2345f arrives as 1.234f;
		// magnitudes beyond about 2,147,483 saturate at the int limits.
		sendMessage(obtainMessage(3, (int) (x * 1000), (int) (y * 1000)));
	}

	@Override
	public void onFling(float x, float y)
	{
		// Posts code 4, whose handler passes the values to renderer.setCenter.
		sendMessage(obtainMessage(4, (int) (x * 1000), (int) (y * 1000)));
	}

	private void handleFling(Message msg)
	{
		renderer.setCenter(msg.arg1 / 1000f, msg.arg2 / 1000f);
	}

	@Override
	public void onZoom(float delta)
	{
		sendMessage(obtainMessage(5, (int) (delta * 1000), 0));
	}

	private void handleRotation(Message msg)
	{
		renderer.setRotation(msg.arg1 / 1000f);
	}

	private void handleZoom(Message msg)
	{
		renderer.setZoom(msg.arg1 / 1000f);
	}

	private void handlePinPosition(Message msg)
	{
		renderer.setPinPosition(msg.arg1 / 1000f, msg.arg2 / 1000f);
	}

	private void handleViewport(Message msg)
	{
		renderer.setViewport(msg.arg1, msg.arg2);
	}

	@Override
	public void onDragStart(float x, float y)
	{
		// Posts code 8, handled by handleFlingBy, which calls renderer.flingBy.
		sendMessage(obtainMessage(8, (int) (x * 1000), (int) (y * 1000)));
	}

	private void handleFlingBy(Message msg)
	{
		renderer.flingBy(msg.arg1 / 1000f, msg.arg2 / 1000f);
	}

	@Override
	public void onTouchEnd()
	{
		// Posts code 10, which makes the renderer clear.
		sendMessage(obtainMessage(10));
	}

	private void handleClear(Message msg)
	{
		renderer.clear();
	}

	@Override
	public void onPageChanged(int delay)
	{
		// Posts an extra draw tick after delay milliseconds; it enters drawFrame like any other
		// tick and, through the finally block, schedules its own successor.
		sendMessageDelayed(obtainMessage(1), delay);
	}

	@Override
	public void onDrag(float x, float y)
	{
		sendMessage(obtainMessage(11, (int) (x * 1000), (int) (y * 1000)));
	}

	private void handleScroll(Message msg)
	{
		renderer.scrollBy(msg.arg1 / 1000f, msg.arg2 / 1000f);
	}

	@Override
	public void onTouchStart()
	{
		// Posts code 12, handled by handlePause.
		sendMessage(obtainMessage(12));
	}

	private void handlePause()
	{
		renderer.pause();
	}

	public void setFrame(final RadarFrameHolder requestedFrame)
	{
		// The holder travels in msg.obj and is cast back in handleSetFrame, so renderer.setFrame
		// receives it on the looper thread.
		sendMessage(obtainMessage(14, requestedFrame));
	}

	private void handleSetFrame(Message msg)
	{
		renderer.setFrame((RadarFrameHolder) msg.obj);
	}

	@Override
	public void onEntryReady(RadarCache cache, RadarFrame loadedEntry)
	{
		setFrame(new RadarFrameHolder(cache, loadedEntry));
	}

	@Override
	public void onPinch(float originX, float originY, float newSpan)
	{
		// Only the origin is packed as thousandths; newSpan is boxed into msg.obj and unboxed by
		// handlePinch without loss of precision.
		sendMessage(obtainMessage(15, (int) (originX * 1000),
				(int) (originY * 1000), newSpan));
	}

	private void handlePinch(Message msg)
	{
		final float originX = msg.arg1 / 1000f;
		final float originY = msg.arg2 / 1000f;
		final float wanted = (Float) msg.obj;
		renderer.zoomAbout(originX, originY, wanted);
	}

	@Override
	public void onResume()
	{
		// The lifecycle callbacks map as follows: onResume posts 16 (startAnimation), onPause
		// posts 18 (release), onStop posts 17 (reset) and onDestroy posts 21 (resume).
		sendMessage(obtainMessage(16));
	}

	private void handleStartAnimation()
	{
		renderer.startAnimation();
	}

	@Override
	public void onPause()
	{
		sendMessage(obtainMessage(18));
	}

	private void handleRelease()
	{
		renderer.release();
	}

	@Override
	public void onStop()
	{
		sendMessage(obtainMessage(17));
	}

	private void handleReset()
	{
		renderer.reset();
	}

	@Override
	public void onDragEnd(float originX, float originY)
	{
		sendMessage(obtainMessage(19, (int) (originX * 1000),
				(int) (originY * 1000)));
	}

	private void handlePanBy(Message msg)
	{
		renderer.panBy(msg.arg1 / 1000f, msg.arg2 / 1000f);
	}

	@Override
	public void onFlingEnd(float x, float y)
	{
		sendMessage(obtainMessage(20, (int) (x * 1000), (int) (y * 1000)));
	}

	private void handleMoveCenter(Message msg)
	{
		renderer.moveCenter(msg.arg1 / 1000f, msg.arg2 / 1000f);
	}

	@Override
	public void onDestroy()
	{
		sendMessage(obtainMessage(21));
	}

	private void handleResume()
	{
		renderer.resume();
	}

	@Override
	public RadarRenderer getRenderer()
	{
		return renderer;
	}

}
