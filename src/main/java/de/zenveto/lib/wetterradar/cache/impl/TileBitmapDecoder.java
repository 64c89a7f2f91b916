/*
 * Decodes one downloaded tile stream into a Bitmap for NetworkTileLoader, but only if the tile's
 * filter still wants it at decode time. The decode options reuse the loader's per-thread buffer
 * and choose the pixel format from the pro state.
 */
package de.zenveto.lib.wetterradar.cache.impl;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.zenveto.lib.wetterradar.api.BitmapDecoder;
import de.zenveto.utils.LogCategory;

import java.io.BufferedInputStream;
import java.io.InputStream;

class TileBitmapDecoder implements BitmapDecoder {
    final TileFilter filter;
    final NetworkTileLoader owner;
    final int tileX, tileY;

    TileBitmapDecoder(NetworkTileLoader owner, TileFilter filter, int x, int y) {
        this.owner = owner;
        this.filter = filter;
        this.tileX = x;
        this.tileY = y;
    }

    @Override
    public Bitmap decode(InputStream stream) {
        Bitmap bitmap = null;
        // Checked again after the download has started, so a tile that has left the viewport in
        // the meantime yields null, and loadTile creates no Tile for it.
        if (filter.isWanted(tileX, tileY)) {
            // The buffer size matches the 16000-byte per-thread decode buffer.
            BufferedInputStream input = new BufferedInputStream(stream, 16000);
            bitmap = BitmapFactory.decodeStream(input, null, decodeOptions());
        } else {
            String msg = "tile not important anymore, skip decoding: ";
            LogCategory.NET.debug(NetworkTileLoader.logTag, msg + tileX + "," + tileY);
        }
        return bitmap;
    }

    @TargetApi(10)
    private BitmapFactory.Options decodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inScaled = false;
        options.inDither = false;
        options.inTempStorage = owner.buffers.get();
        // Uses ARGB_8888 for pro users, otherwise RGB_565, which takes half the memory per pixel.
        options.inPreferredConfig = owner.connectivity.isPro() ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        options.inPreferQualityOverSpeed = true;
        return options;
    }
}
