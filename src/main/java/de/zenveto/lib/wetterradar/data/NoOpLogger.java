/*
 * Logger that discards every message; RadarXmlHandler uses it when it is given none.
 */
package de.zenveto.lib.wetterradar.data;

final class NoOpLogger implements Logger {
    @Override
    public void log(String logMessage) {
    }
}
