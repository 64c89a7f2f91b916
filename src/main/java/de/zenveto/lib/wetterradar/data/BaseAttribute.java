/*
 * Lists the attribute names that Base.fromAttributes accepts through valueOf.
 */
package de.zenveto.lib.wetterradar.data;

enum BaseAttribute
{
    id,
    region
}
