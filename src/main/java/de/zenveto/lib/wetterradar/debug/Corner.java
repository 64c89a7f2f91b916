package de.zenveto.lib.wetterradar.debug;

/**
 * Screen corner the debug overlay is drawn in.
 */
public enum Corner {
    LowerLeft
}
