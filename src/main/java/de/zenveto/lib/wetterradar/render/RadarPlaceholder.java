/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package de.zenveto.lib.wetterradar.render;

class RadarPlaceholder {
}
