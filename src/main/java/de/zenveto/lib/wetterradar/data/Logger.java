/*
 * Sink for the diagnostic messages RadarXmlHandler emits while parsing.
 */
package de.zenveto.lib.wetterradar.data;

public interface Logger {

    public void log(String logMessage);

}
