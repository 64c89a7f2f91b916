/*
 * Collects a size, layers in the order added and an overall zoom range, then creates a RadarFrame;
 * setConfig must come before build, which reads the range's min, default and max.
 */
package de.zenveto.lib.wetterradar.render;

import java.util.ArrayList;
import java.util.List;

public final class RadarFrameBuilder {

	private final List<RendererMode> layers = new ArrayList<RendererMode>();
	private RadarSize size;
	private ZoomRange config;

	public RadarFrameBuilder addLayer( TileGeometry geometry, ZoomRange range ) {
		layers.add( new RendererMode( geometry, range.getDefault(), range.getMin(), range.getMax() ) );
		return this;
	}

	public RadarFrameBuilder setConfig( ZoomRange zoomRange ) {
		this.config = zoomRange;
		return this;
	}

	public RadarFrameBuilder setSize( RadarSize size ) {
		this.size = size;
		return this;
	}

	public RadarFrame build() {
		return new RadarFrame( size, layers.toArray( new RendererMode[0] ), config.getMin(), config.getDefault(), config.getMax() );
	}
}
