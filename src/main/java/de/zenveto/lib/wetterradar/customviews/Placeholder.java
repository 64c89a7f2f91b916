/*
 * An empty package-private class with no members.
 */
package de.zenveto.lib.wetterradar.customviews;

class Placeholder {}
