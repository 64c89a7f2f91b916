/*
 * Constants whose names must equal the XML attribute local names that Meteo.fromAttributes
 * accepts.
 */
package de.zenveto.lib.wetterradar.data;

enum MeteoField {
	id, code, name
}
