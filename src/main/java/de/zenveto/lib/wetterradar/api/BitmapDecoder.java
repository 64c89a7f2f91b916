package de.zenveto.lib.wetterradar.api;

import android.graphics.Bitmap;

import java.io.InputStream;

/**
 * Decoder to decode {@link InputStream} as {@link Bitmap}
 *
 * @see de.zenveto.lib.wetterradar.api.RadarApi#getTile(String, boolean, BitmapDecoder)
 */
@SuppressWarnings("SpellCheckingInspection")
public interface BitmapDecoder
{
  /**
   * decodes stream as bitmap
   *
   * @param in img stream
   * @return decoded bitmap
   */
  Bitmap decode(InputStream in);

}
