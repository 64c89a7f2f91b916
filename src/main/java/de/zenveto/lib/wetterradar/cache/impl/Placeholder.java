/*
 * Declares an empty package-private class with no fields or methods.
 */
package de.zenveto.lib.wetterradar.cache.impl;

class Placeholder {}
