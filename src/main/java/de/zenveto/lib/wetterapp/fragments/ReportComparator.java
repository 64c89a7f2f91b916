/*
 * Sorts teaser page types by the timestamps that NewsFragment.addTeaser sets.
 */
package de.zenveto.lib.wetterapp.fragments;

import de.zenveto.lib.wetterapp.widget.PageType;

import java.util.Comparator;

class ReportComparator implements Comparator<PageType> {
    final NewsFragment newsFragment;

    ReportComparator(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    public int compare(PageType r1, PageType r2) {
        return compareReports(r1, r2);
    }

    // newest report first
    public int compareReports(PageType rep1, PageType rep2) {
        // Returns the sign of the difference: rep1 at 2000 and rep2 at 1000 give -1000 and so -1,
        // which puts rep1 first; equal timestamps give 0.
        long diff = rep2.getTimeStamp() - rep1.getTimeStamp();
        return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
    }
}
