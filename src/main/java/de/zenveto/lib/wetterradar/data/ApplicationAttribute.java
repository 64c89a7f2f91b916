/*
 * Lists the attribute names that Application.fromAttributes accepts through valueOf.
 */
package de.zenveto.lib.wetterradar.data;

enum ApplicationAttribute
{
    title
}
