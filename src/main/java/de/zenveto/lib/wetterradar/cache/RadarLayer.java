/*
 * Drawable layer of a cache entry, rendered to a bitmap of a given size and placed by bounds.
 */
package de.zenveto.lib.wetterradar.cache;

import android.graphics.Bitmap;

public interface RadarLayer extends CacheResource {
   Bitmap render(int width, int height, boolean scale);

   void setVisible(boolean visible);

   void setName(String name);

   void setBounds(float left, float top, float right, float bottom);

   void recycle();
}
