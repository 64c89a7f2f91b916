/*
 * Mutable view state of a radar map: zoom, centre, optional pin, auto-centring and the current
 * frame and cache. Only zoom, centre and pin go to SharedPreferences; frame, view and autoCenter
 * are never saved.
 */
package de.zenveto.lib.wetterradar.render;

import android.content.SharedPreferences;

import de.zenveto.lib.wetterradar.cache.RadarCache;

public class RadarState {
	public float zoom;
	public float centerX;
	public float centerY;
	public float pinX;
	public float pinY;
	public boolean hasPin;
	public boolean autoCenter;
	public RadarFrame frame;
	public RadarCache view;

	public static RadarState load( SharedPreferences prefs ) {
		// Returns null unless all six keys exist, so a partly written state is never restored.
		if( !hasSavedState( prefs ) ) return null;

		RadarState state = new RadarState();
		state.zoom = prefs.getFloat( "ZOOM", 1.0f );
		state.centerX = prefs.getFloat( "CENTER_X", 0.0f );
		state.centerY = prefs.getFloat( "CENTER_Y", 0.0f );
		state.hasPin = prefs.getBoolean( "HAS_PIN", false );
		state.pinX = prefs.getFloat( "PIN_X", 0.0f );
		state.pinY = prefs.getFloat( "PIN_Y", 0.0f );
		return state;
	}

	private static boolean hasSavedState( SharedPreferences prefs ) {
		return prefs.contains( "ZOOM" ) && prefs.contains( "CENTER_X" ) && prefs.contains( "CENTER_Y" ) && prefs.contains( "HAS_PIN" ) && prefs.contains( "PIN_X" ) && prefs.contains( "PIN_Y" );
	}

	/**
	 * Only puts values into the editor; the caller must commit or apply it.
	 */
	public void save( SharedPreferences.Editor editor ) {
		editor.putFloat( "ZOOM", zoom );
		editor.putFloat( "CENTER_X", centerX );
		editor.putFloat( "CENTER_Y", centerY );
		editor.putBoolean( "HAS_PIN", hasPin );
		editor.putFloat( "PIN_X", pinX );
		editor.putFloat( "PIN_Y", pinY );
	}

	/**
	 * Setting a pin also marks hasPin, which save persists alongside the coordinates.
	 */
	public void setPin( float pinX, float pinY ) {
		this.pinX = pinX;
		this.pinY = pinY;
		this.hasPin = true;
	}

	public void setCenter( float x, float y ) {
		this.centerX = x;
		this.centerY = y;
	}

	@Override
	public String toString() {
		return "State [mZoom=" + zoom + ", mCenterX=" + centerX + ", mCenterY=" + centerY + ", mPinX=" + pinX + ", mPinY=" + pinY + ", mHasPin=" + hasPin
				+ "]";
	}
}
