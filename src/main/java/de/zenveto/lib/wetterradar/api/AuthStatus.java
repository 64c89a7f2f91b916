/*
 * Keys for the server-setup URLs; each constant's name doubles as a JSON field name.
 */
package de.zenveto.lib.wetterradar.api;

public enum AuthStatus {
    authorized, unauthorized
}
