/*
 * Pairs a report page with a flag that the update task passes to the fetch as its cached argument.
 */
package de.zenveto.lib.wetterapp.report;

import de.zenveto.lib.wetterapp.widget.PageType;

public class ReportHolder
{

    public boolean cached;
    public PageType report;

    public ReportHolder(PageType pagetype, boolean flag)
    {
        report = pagetype;
        cached = flag;
    }
}
