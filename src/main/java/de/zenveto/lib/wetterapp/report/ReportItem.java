/*
 * An empty subclass of EmptyParams that adds no members of its own.
 */
package de.zenveto.lib.wetterapp.report;

import de.zenveto.lib.weather.task.EmptyParams;

public class ReportItem extends EmptyParams
{
}
