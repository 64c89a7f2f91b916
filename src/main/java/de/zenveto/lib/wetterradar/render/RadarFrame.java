/*
 * Holds one radar frame's pixel size, its ordered renderer layers and three zoom values, with
 * equality and hashing over all five fields so frames compare by content. The order of the layers
 * decides compareLayerOrder.
 */
package de.zenveto.lib.wetterradar.render;

import java.util.Arrays;

public final class RadarFrame {

	private final RadarSize size;
	private final RendererMode[] layers;
	private final float tileWidth;
	private final float tileHeight;
	private final float zoomLevel;

	/**
	 * tileWidth and tileHeight carry the lowest and highest zoom, zoomLevel the starting zoom.
	 */
	RadarFrame( RadarSize size, RendererMode[] layers, float tileWidth, float zoomLevel, float tileHeight ) {
		this.size = size;
		this.layers = layers;
		this.tileWidth = tileWidth;
		this.zoomLevel = zoomLevel;
		this.tileHeight = tileHeight;
	}

	public RadarSize getSize() {
		return size;
	}

	/**
	 * Returns the stored array itself, so callers share it with this frame.
	 */
	public RendererMode[] getLayers() {
		return layers;
	}

	public float getTileWidth() {
		return tileWidth;
	}

	public float getTileHeight() {
		return tileHeight;
	}

	public float getZoomLevel() {
		return zoomLevel;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Floats hash and compare by bit pattern, so NaN matches NaN while 0.0 and -0.0 differ,
		// consistent with equals.
		result = prime * result + Float.floatToIntBits( zoomLevel );
		result = prime * result + ( ( size == null ) ? 0 : size.hashCode() );
		result = prime * result + Float.floatToIntBits( tileHeight );
		result = prime * result + Float.floatToIntBits( tileWidth );
		result = prime * result + Arrays.hashCode( layers );
		return result;
	}

	@Override
	public boolean equals( Object obj ) {
		if( this == obj ) return true;
		if( obj == null ) return false;
		if( getClass() != obj.getClass() ) return false;
		RadarFrame other = (RadarFrame) obj;
		if( Float.floatToIntBits( zoomLevel ) != Float.floatToIntBits( other.zoomLevel ) ) return false;
		if( size == null ) {
			if( other.size != null ) return false;
		} else if( !size.equals( other.size ) ) return false;
		if( Float.floatToIntBits( tileHeight ) != Float.floatToIntBits( other.tileHeight ) ) return false;
		if( Float.floatToIntBits( tileWidth ) != Float.floatToIntBits( other.tileWidth ) ) return false;
		if( !Arrays.equals( layers, other.layers ) ) return false;
		return true;
	}

	/**
	 * Returns -1 if layerA's id appears before layerB's in the layers, 1 if layerB's comes first,
	 * and 0 when the names are equal or neither is found; e.g. layers a, b, f make the comparison
	 * of b and f return -1.
	 */
	public int compareLayerOrder( String layerA, String layerB ) {
		if( !layerA.equals( layerB ) ) {
			for( RendererMode mode : layers ) {
				if( mode.getId().equals( layerA ) ) return -1;
				else if( mode.getId().equals( layerB ) ) return 1;
			}
		}
		return 0;
	}
}
