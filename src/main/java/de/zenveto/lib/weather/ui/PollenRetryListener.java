/*
 * Click handler for the pollen retry button; it reruns the fragment's load, title and connectivity
 * update.
 */
package de.zenveto.lib.weather.ui;

import android.view.View;

class PollenRetryListener implements View.OnClickListener {

    final PollenFragment fragment;

    PollenRetryListener(PollenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Try loading the content again
        fragment.onToolbarCreated();
    }
}
