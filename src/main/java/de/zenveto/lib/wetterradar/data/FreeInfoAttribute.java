/*
 * Attribute names FreeInfo.parse recognises; each constant must match the local name exactly.
 */
package de.zenveto.lib.wetterradar.data;

enum FreeInfoAttribute {
    timer,
}
