/*
 * Attribute names RadarImage.parse recognises; cv_0 maps to the composite version.
 */
package de.zenveto.lib.wetterradar.data;

enum RadarImageAttribute {
    base,
    id,
    cv_0;
}
