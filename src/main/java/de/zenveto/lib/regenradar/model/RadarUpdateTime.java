/*
 * Keeps the time of the last update in a static field shared by all callers; it is null until set.
 */
package de.zenveto.lib.regenradar.model;

import java.util.Date;

/**
 * Hält den Zeitpunkt des letzten Updates.
 */
public class RadarUpdateTime 
{

	private static Date lastUpdate;

	public static Date getLastUpdate() 
	{
		return lastUpdate;
	}

	public static void setLastUpdate(Date lastUpdate) 
	{
		RadarUpdateTime.lastUpdate = lastUpdate;
	}
	
}
