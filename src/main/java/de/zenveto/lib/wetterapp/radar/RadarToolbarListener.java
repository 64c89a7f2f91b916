/*
 * Callback through which the toolbar fragment reports that its views, including the time label,
 * are ready.
 */
package de.zenveto.lib.wetterapp.radar;

public interface RadarToolbarListener {

    public void onToolbarCreated();
}
