/*
 * An immutable set of options for one update run. The constructor's refreshSettings argument is
 * stored as refreshConfig.
 */
package de.zenveto.lib.regenradar.update;

public class UpdateParams {
	public final boolean ignoreCache;
	public final boolean refreshConfig;
	public final int pastImages;
	public final int forecastImages;

	public UpdateParams(boolean ignoreCache, boolean refreshSettings, int pastImages, int forecastImages) {
		this.ignoreCache = ignoreCache;
		this.refreshConfig = refreshSettings;
		this.pastImages = pastImages;
		this.forecastImages = forecastImages;
	}
}
