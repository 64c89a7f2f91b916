/*
 * Passes each teaser click to onTeaserClick, which picks the report from the clicked view's id.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;

class NewsReportClickListener implements View.OnClickListener {
    final NewsFragment newsFragment;

    NewsReportClickListener(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    public void onClick(View v) {
        newsFragment.onTeaserClick(v);
    }
}
