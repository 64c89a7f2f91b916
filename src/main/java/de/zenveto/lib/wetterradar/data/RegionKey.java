/*
 * Package-private enum naming the keys id, meteo, url and type as constants.
 */
package de.zenveto.lib.wetterradar.data;

enum RegionKey {
	id, meteo, url, type
}
