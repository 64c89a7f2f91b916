/*
 * Keys for Zoom fields, used both as XML attribute names and builder map keys.
 */
package de.zenveto.lib.wetterradar.data;

public enum ZoomAttribute
{
    paramName,
    paramValue,
    min,
    max,
    def,
    force
}
