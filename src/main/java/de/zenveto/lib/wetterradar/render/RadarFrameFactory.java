/*
 * Creates RadarFrame objects for a regional radar map, a fixed global map and zoom-specific layer
 * stacks. Zoom values are multiplied by the screen density at construction. Background layers take
 * their scale from the pixel width of a bundled bitmap divided by the frame width. Each build
 * method uses a fresh RadarFrameBuilder, so the frames share no layer lists.
 */
package de.zenveto.lib.wetterradar.render;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import de.zenveto.lib.wetterradar.data.Region;
import de.zenveto.lib.wetterradar.data.TileSizes;
import de.zenveto.lib.wetterradar.data.Zoom;

public final class RadarFrameFactory {

	private final Resources resources;
	private final float density;
	private final RadarSize defaultSize;
	private final ZoomRange layerConfig;
	private final Region sourceInfo;
	private final int opacity;
	private final ZoomRange globalConfig;
	private final RadarSize globalSize;

	public RadarFrameFactory( Resources resources, Zoom zoom, Region info, TileSizes tileSizes ) {
		this.resources = resources;
		this.density = this.resources.getDisplayMetrics().density;
		float minZoom = zoom.getMinValue();
		float defaultZoom = zoom.getDefaultValue();
		float maxZoom = zoom.getMaxValue();
		layerConfig = new ZoomRange( scale( minZoom ), scale( maxZoom ), scale( defaultZoom ) );
		defaultSize = new RadarSize( info.getSize().getWidth(), info.getSize().getHeight() );
		sourceInfo = info;
		// This value is later passed as both of the last two TileGeometry arguments of every zoom
		// layer.
		opacity = tileSizes.getDef();

		// The global map uses a fixed range of 0 to 1.5 with default 1, scaled like the regional
		// one.
		globalConfig = new ZoomRange( scale( 0.0f ), scale( 1.5f ), scale( 1.0f ) );
		globalSize = new RadarSize( 630, 630 );
	}

	public Region getSourceInfo() {
		return sourceInfo;
	}

	/**
	 * Converts a zoom into density-scaled units; e.g. density 2 turns 1.5 into 3.0.
	 */
	private float scale( float zoom ) {
		return density * zoom;
	}

	private TileGeometry createTopoLayer( RadarSize size ) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bitmap's dimensions are decoded, so no pixel memory is allocated; outWidth and
		// outHeight reflect decodeResource's density scaling.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource( resources, de.zenveto.lib.wetterradar.R.drawable.topo_bg_wr_1150, options );
		// e.g. a bitmap 1200 px wide on a 600 px frame gives scale 2.0.
		float scale = (float) options.outWidth / size.getWidth();
		return new TileGeometry( "f", size, scale, options.outWidth, options.outHeight );
	}

	private TileGeometry createGlobalLayer( RadarSize size ) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource( resources, de.zenveto.lib.wetterradar.R.drawable.wradar_global_background, options );
		float scale = (float) options.outWidth / size.getWidth();
		return new TileGeometry( "f", size, scale, options.outWidth, options.outHeight );
	}

	public RadarFrame buildDefaultFrame() {
		RadarFrameBuilder frameBuilder = new RadarFrameBuilder();
		frameBuilder.setSize( defaultSize );
		TileGeometry topoLayer = createTopoLayer( defaultSize );
		frameBuilder.addLayer( topoLayer, layerConfig );
		frameBuilder.setConfig( layerConfig );
		return frameBuilder.build();
	}

	public RadarFrame buildGlobalFrame() {
		RadarFrameBuilder frameBuilder = new RadarFrameBuilder();
		frameBuilder.setSize( globalSize );
		TileGeometry globalLayer = createGlobalLayer( globalSize );
		frameBuilder.addLayer( globalLayer, globalConfig );
		frameBuilder.setConfig( globalConfig );
		return frameBuilder.build();
	}

	public RadarFrame buildFrame( Zoom zoom, Region info ) {
		return buildFrameWithOpacity( zoom, info, opacity );
	}

	public RadarFrame buildFrameWithOpacity( Zoom zoom, Region info, int opacity ) {
		RadarFrameBuilder frameBuilder = new RadarFrameBuilder();
		RadarSize size = info == null ? defaultSize : new RadarSize( info.getSize().getWidth(), info.getSize().getHeight() );
		frameBuilder.setSize( size );

		String[] layers = zoom.getParamValue();
		float[] values = zoom.getValues();
		ZoomLayout styles = new ZoomLayout( zoom, density );

		// Layer names and values are read in parallel, so paramValue needs at least as many
		// entries as getValues.
		for( int i = 0; i < values.length; i++ ) {
			TileGeometry geometry = new TileGeometry( layers[i], size, values[i], opacity, opacity );
			frameBuilder.addLayer( geometry, styles.getRange( layers[i] ) );
		}

		ZoomRange config = styles.getOverallRange();
		frameBuilder.setConfig( config );

		// The topo layer is added last with an all-zero range, which places it after every zoom
		// layer in the frame's layer order.
		TileGeometry topoLayer = createTopoLayer( size );
		frameBuilder.addLayer( topoLayer, new ZoomRange( 0, 0, 0 ) );

		return frameBuilder.build();
	}
}
