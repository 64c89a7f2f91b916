/*
 * Creates MapRenderer instances for the regional and global radar maps, filling in a default
 * RadarState, frame and zero view size when the caller passes null. The constructor decodes the
 * pin and topo background once and builds a MapProjection from the frame factory's source region.
 * Regional states place their centre through that projection, while global states use fixed pixel
 * coordinates. Every renderer gets its own DebugOverlay, Viewport and RadarScroller.
 */
package de.zenveto.lib.wetterradar.render;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.zenveto.lib.wetterradar.R;
import de.zenveto.lib.wetterradar.debug.DebugOverlay;
import de.zenveto.lib.wetterradar.map.render.MapRenderer;
import de.zenveto.lib.wetterradar.map.render.Viewport;
import de.zenveto.lib.wetterradar.util.FloatVector;
import de.zenveto.lib.wetterradar.util.GeoLocation;
import de.zenveto.lib.wetterradar.util.MapProjection;

import java.io.IOException;
import java.io.InputStream;

public final class RadarModelFactory {

	/**
	 * 315 is half of the 630 by 630 pixel global frame that RadarFrameFactory builds, so global
	 * states start at its centre.
	 */
	private static FloatVector defaultSize = new FloatVector( 315, 315 );
	private final Bitmap pinBitmap;
	private final Resources resources;
	private final Context context;
	private final RadarFrameFactory frameFactory;
	private MapProjection projection;
	private FloatVector initialPoint;
	private Bitmap topoBackground;

	public RadarModelFactory( Context context, RadarFrameFactory frameFactory ) {
		this.context = context;
		this.frameFactory = frameFactory;
		this.resources = context.getResources();
		this.topoBackground = decodeRaw( R.drawable.topo_bg_wr_1150 );
		this.pinBitmap = BitmapFactory.decodeResource( resources, R.drawable.pin );
		this.projection = new MapProjection( this.frameFactory.getSourceInfo().getGeoBounds(), this.frameFactory.getSourceInfo().getSize() );
		// The starting centre for default regional states, projected once from fixed coordinates.
		this.initialPoint = projection.toPixel( 51.0f, 9.5f );
	}

	public MapProjection getProjection() {
		return projection;
	}

	public RadarRenderer createFrame( RadarState state, Integer viewWidth, Integer viewHeight ) {
		if( state == null ) state = defaultState();
		final int width = viewWidth == null ? 0 : viewWidth;
		final int height = viewHeight == null ? 0 : viewHeight;

		// A state restored by RadarState.load carries no frame, so one is supplied here.
		RadarFrame frame = state.frame == null ? defaultFrame() : state.frame;

		return new MapRenderer( context, new DebugOverlay(), new Viewport(), frame, new RadarScroller( context ), pinBitmap, topoBackground, state, width, height );
	}

	private RadarState defaultState() {
		RadarState state = new RadarState();
		state.setCenter( initialPoint.horizontal, initialPoint.vertical );
		state.frame = defaultFrame();
		state.zoom = state.frame.getZoomLevel();
		state.autoCenter = true;
		return state;
	}

	private RadarFrame defaultFrame() {
		return frameFactory.buildDefaultFrame();
	}

	public RadarRenderer createFrameAt( GeoLocation geo, Float zoom, RadarFrame frame, Integer width, Integer height ) {
		RadarState state = stateAt( geo );
		state.frame = frame != null ? frame : defaultFrame();
		state.zoom = zoom != null ? zoom : state.frame.getZoomLevel();
		// An explicit location turns auto-centring off and drops a pin at the same pixel point,
		// using the frame's starting zoom unless one is given.
		state.autoCenter = false;
		return createFrame( state, width, height );
	}

	private RadarState stateAt( GeoLocation geo ) {
		RadarState state = new RadarState();
		FloatVector coordinate = projection.toPixel( geo );
		state.setCenter( coordinate.horizontal, coordinate.vertical );
		state.setPin( coordinate.horizontal, coordinate.vertical );
		return state;
	}

	public RadarRenderer createGlobalFrame( RadarState state, Integer width, Integer height ) {
		if( state == null ) state = globalDefaultState();
		int renderWidth = width == null ? 0 : width;
		int renderHeight = height == null ? 0 : height;

		RadarFrame frame = state.frame == null ? globalDefaultFrame() : state.frame;
		// Unlike the topo background, the global background is decoded again on every call.
		Bitmap background = decodeRaw( R.drawable.wradar_global_background );
		return new MapRenderer( context, new DebugOverlay(), new Viewport(), frame, new RadarScroller( context ), pinBitmap, background, state, renderWidth, renderHeight );
	}

	private RadarState globalDefaultState() {
		RadarState state = new RadarState();
		state.setCenter( defaultSize.horizontal, defaultSize.vertical );
		state.frame = globalDefaultFrame();
		state.zoom = state.frame.getZoomLevel();
		state.autoCenter = true;
		return state;
	}

	private RadarFrame globalDefaultFrame() {
		return frameFactory.buildGlobalFrame();
	}

	/**
	 * Reads the raw resource bytes and decodes them without the density scaling that
	 * decodeResource applies; the stream is closed even when decoding throws, and a failing close
	 * is ignored.
	 */
	private Bitmap decodeRaw( int id ) {
		InputStream in = resources.openRawResource( id );
		try {
			return BitmapFactory.decodeStream( in );
		} finally {
			try {
				in.close();
			} catch( IOException ignored ) {
			}
		}
	}
}
