/*
 * Passes each spinner selection's position to the warnings fragment's selectLocation. An empty
 * selection is ignored.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final WarningsPreferenceFragment owner;

    SpinnerSelectionListener(WarningsPreferenceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Forwards the adapter position, not the row id.
        owner.selectLocation(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
        // not needed
    }
}
