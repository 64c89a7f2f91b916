/*
 * Collects a label, an x/y scale and a renderer mode, then joins them into one text line and draws
 * it on a canvas. The setters alone change nothing on screen: update must run after them so that
 * the next draw shows the new values.
 */
package de.zenveto.lib.wetterradar.debug;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import de.zenveto.lib.wetterradar.render.RendererMode;

/**
 * Map debug text (cache key, scale, level), drawn by MapRenderer while MAP debug logging is on.
 */
public class DebugOverlay {

    private final Paint paint = new Paint();
    private String label = "";
    private float scaleX;
    private float scaleY;
    private RendererMode mode;
    private String text = "";

    public DebugOverlay() {
        // Magenta at text size 24, set once here and shared by every draw.
        paint.setColor(Color.MAGENTA);
        paint.setTextSize(24f);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setMode(RendererMode mode) {
        this.mode = mode;
    }

    public void update() {
        // With label "k1", scale 2 and 2 and no mode set, the text becomes "k1 2.0x2.0 -".
        text = label + " " + scaleX + "x" + scaleY + " " + (mode == null ? "-" : mode.getId());
    }

    public void draw(Canvas canvas, Corner corner) {
        // The baseline sits 10 pixels in from the left and 10 above the canvas bottom.
        canvas.drawText(text, 10f, canvas.getHeight() - 10f, paint);
    }
}
