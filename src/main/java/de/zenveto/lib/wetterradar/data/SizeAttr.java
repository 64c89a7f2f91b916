/*
 * Attribute names that Size.fromAttributes maps onto the x, y, width and height setters.
 */
package de.zenveto.lib.wetterradar.data;

enum SizeAttr {
	x, y, width, height
}
