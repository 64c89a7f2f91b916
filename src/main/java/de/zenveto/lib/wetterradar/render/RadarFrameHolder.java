/*
 * Pairs a RadarCache with the RadarFrame it belongs to, so both travel together, as in
 * RadarRenderer.setFrame.
 */
package de.zenveto.lib.wetterradar.render;

import de.zenveto.lib.wetterradar.cache.RadarCache;

public final class RadarFrameHolder {

	private final RadarCache view;
	private final RadarFrame frame;

	public RadarFrameHolder( RadarCache view, RadarFrame frame ) {
		this.view = view;
		this.frame = frame;
	}

	public RadarCache getView() {
		return view;
	}

	public RadarFrame getFrame() {
		return frame;
	}

}
