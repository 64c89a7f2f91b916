/*
 * Click listener that hands every click on its view to the owning AboutDialog's onViewClicked
 * handler.
 */
package de.zenveto.utils.fragments;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final AboutDialog owner;

    AboutClickListener(AboutDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onViewClicked(v);
    }
}
