/*
 * The only attribute name, def, that TileSizes.fromAttributes accepts.
 */
package de.zenveto.lib.wetterradar.data;

enum TileSizeAttr {
	def;
}
