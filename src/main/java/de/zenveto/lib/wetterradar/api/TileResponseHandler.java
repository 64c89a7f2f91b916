/*
 * Response handler for one tile request: it logs the tile URL and hands the response stream to the
 * decoder the caller of getTile supplied, returning whatever Bitmap that decoder produces.
 * Response headers are not consulted.
 */
package de.zenveto.lib.wetterradar.api;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.http.BaseResponseHandler;

class TileResponseHandler extends BaseResponseHandler<Bitmap>
{
  final RadarApiClient client;
  final String tileUrl;
  final BitmapDecoder decoder;

  TileResponseHandler(RadarApiClient client, String tileUrl, BitmapDecoder decoder)
  {
    this.client = client;
    this.tileUrl = tileUrl;
    this.decoder = decoder;
  }

  @Override
  public Bitmap parseResponse(InputStream stream, Map<String, List<String>> headers)
  {
    return decode(stream, headers);
  }

  public Bitmap decode(InputStream in, @SuppressWarnings("UnusedParameters") Map<String, List<String>> headers)
  {
    LogCategory.NET.debug(RadarApiClient.TAG, "start decoding tile at " + tileUrl);
    return decoder.decode(in);
  }
}
