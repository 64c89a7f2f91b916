/*
 * Lists the attribute names that Background.fromAttributes accepts through valueOf.
 */
package de.zenveto.lib.wetterradar.data;

enum BackgroundAttribute
{
    url,
    version
}
