/*
 * Pairs a decoded bitmap with an id string; NetworkTileLoader uses the tile URL as the id and
 * matches it again when the tile is disposed.
 */
package de.zenveto.lib.wetterradar.cache.impl;

import android.graphics.Bitmap;

class Tile {
    private final Bitmap bitmap;
    private final String id;

    public Tile(Bitmap bitmap, String id) {
        this.bitmap = bitmap;
        this.id = id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Tile [mBitmap=" + bitmap + ", mId=" + id + "]";
    }
}
