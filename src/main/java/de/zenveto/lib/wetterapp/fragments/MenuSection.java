package de.zenveto.lib.wetterapp.fragments;

/** Menu sections of the Wetter App shell, in rising page level (FragmentHost.getLevel). */
public enum MenuSection {
    WEATHER, TICKER, RADAR, GENERAL, LEGAL, CONTACT
}
