package de.zenveto.lib.regenradar.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.zenveto.lib.regenradar.model.RadarImage;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Worker thread that decodes queued frames one at a time and hands each decoded bitmap to the
 * renderer.
 */
public class BitmapLoader extends Thread {
    private LinkedBlockingQueue<RadarImage> queue;
    private Bitmap bitmap;
    private final RadarView view;
    private final Context context;
    private Object lock = new Object();

    public BitmapLoader(Context context, LinkedBlockingQueue<RadarImage> queue, RadarView view) {
        this.queue = queue;
        this.view = view;
        this.context = context;
    }

    public void run() {
        while (true) {
            try {
                // Wait for the next frame to load
                RadarImage frame = queue.take();
                File path = context.getDir("WORegenRadar", Context.MODE_PRIVATE);
                File file = new File(path, frame.getImageFileName());
                // Decode without density scaling
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = false;
                // A bounds-only pass reads the image size so a sample size can be chosen before
                // any pixels are decoded. It is skipped when 2048 textures fit and no downsampling
                // is forced.
                if (TextureManager.maxTextureSize < 2048 || TextureManager.minSampleSize > 1) {
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getPath(), options);
                    options.inSampleSize = TextureManager.computeSampleSize(options);
                }
                // Must be reset, or the second decode would again return only bounds and no
                // bitmap.
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                // The frame is handed over and the render requested while this lock is held, and
                // wakeUp needs the same lock. So the GL thread cannot notify before wait has
                // released it, and the next frame is not decoded until this one has been uploaded.
                synchronized (lock) {
                    view.getRenderer().setFrame(frame, bitmap);
                    view.requestRender();
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    public synchronized void wakeUp() {
        synchronized (lock) {
            lock.notify();
        }
    }
}
