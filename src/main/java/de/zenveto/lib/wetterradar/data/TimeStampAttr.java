/*
 * Attribute names that TimeStamp.fromAttributes maps onto its four setters.
 */
package de.zenveto.lib.wetterradar.data;

enum TimeStampAttr {
	id, url, timer, valid
}
