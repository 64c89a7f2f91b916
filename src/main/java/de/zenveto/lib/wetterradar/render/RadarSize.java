/*
 * Immutable width and height of a radar frame in pixels, compared and hashed by both values.
 */
package de.zenveto.lib.wetterradar.render;

import de.zenveto.lib.wetterradar.map.render.Viewport;

public final class RadarSize {

	private final int width;
	private final int height;

	public RadarSize( int width, int height ) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Inclusive on every edge: with width 630, a viewport whose right is 630 fits but 631 does
	 * not, and a negative left or top never fits.
	 */
	public boolean contains( Viewport viewport ) {
		return viewport.getLeft() >= 0 && viewport.getTop() >= 0 && viewport.getRight() <= width && viewport.getBottom() <= height;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + height;
		result = prime * result + width;
		return result;
	}

	@Override
	public boolean equals( Object obj ) {
		if( this == obj ) return true;
		if( obj == null ) return false;
		if( getClass() != obj.getClass() ) return false;
		RadarSize other = (RadarSize) obj;
		if( height != other.height ) return false;
		if( width != other.width ) return false;
		return true;
	}
}
