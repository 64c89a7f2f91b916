package de.zenveto.lib.regenradar.model;

/**
 * Intervalle in Millisekunden.
 */
public class RadarIntervals
{
	/**
	 * Values are milliseconds, e.g. 1000 * 60 * 15 = 900000 ms.
	 */
	public static long refreshIntervalMs = 1000 * 60 * 15; // 15 Minuten

	public static long frameIntervalMs = 1000 * 30; // 30 Sekunden

	public static long retryIntervalMs = 1000 * 30; // 30 Sekunden
	
}
