package de.zenveto.lib.regenradar.model;

import android.content.Context;

import de.zenveto.lib.regenradar.settings.RadarPreferences;

/**
 * Holds the radar parameters.
 * 
 */
public class RadarParams 
{
	public static int leftIndex = 0;
	public static int rightIndex = 0;
	public static String baseUrl;
	public static float north;
	public static float south;
	public static float east;
	public static float west;

	/**
	 * @param c Context.
	 * @param n nördlicher Wert.
	 * @param e östlicher Wert.
	 * @param s südlicher Wert.
	 * @param w westlicher Wert. 
	 */
	public static void setBounds(Context c, float n, float e, float s, float w)
	{
		north = n;
		south = s;
		east = e;
		west = w;
		RadarPreferences.saveBounds(c, n, e, s, w);
	}
}
