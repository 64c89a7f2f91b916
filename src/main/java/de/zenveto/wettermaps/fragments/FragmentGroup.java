package de.zenveto.wettermaps.fragments;

/** Page groups of the Wettermaps shell, in rising page level (FragmentHost.getLevel). */
public enum FragmentGroup {
	ROOT, MAIN, MAP, LEGEND
}
