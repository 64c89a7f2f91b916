/*
 * Static settings for the server requests; the getters fall back to 360 frames and 60 minutes
 * while those fields are still zero.
 */
package de.zenveto.lib.regenradar.model;

/**
 * Configuration for the server requests.
 */
public class RadarConfig
{
	public static String serverHost;
	
	public static int minFrames;
	public static int maxFrames;
	public static int refreshMinutes;
	public static int imageWidth;
	
	public static int getMaxFrames()
	{
		int result = 360;
		if (maxFrames != 0)
		{
			result = maxFrames;
		}
		return result;
	}
	
	public static int getRefreshMinutes()
	{
		int result = 60;
		if (refreshMinutes != 0)
		{
			result = refreshMinutes;
		}
		return result;
	}
}
