/*
 * The single attribute name, id, that Region.fromAttributes recognises; any other name is logged
 * and skipped.
 */
package de.zenveto.lib.wetterradar.data;

enum RegionAttr {
	id
}
