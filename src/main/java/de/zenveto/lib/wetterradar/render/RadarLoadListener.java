/*
 * Callback told when a named layer's radar image is ready.
 */
package de.zenveto.lib.wetterradar.render;

import de.zenveto.lib.wetterradar.data.RadarImage;

public interface RadarLoadListener {
	void onLayerReady(String layerName, boolean zoomedIn, RadarImage result);
}
