package de.zenveto.lib.wetterradar.render;

/**
 * Zoom limits of a layer or frame: the lowest and highest scale it is used at and the scale it
 * starts at (or is drawn sharpest at).
 */
public final class ZoomRange {

	private final float min;
	private final float max;
	private final float def;

	public ZoomRange( float min, float max, float def ) {
		this.min = min;
		this.max = max;
		this.def = def;
	}

	public float getMin() {
		return min;
	}

	public float getMax() {
		return max;
	}

	public float getDefault() {
		return def;
	}
}
