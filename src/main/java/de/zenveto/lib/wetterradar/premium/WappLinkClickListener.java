/*
 * Button handler that calls AppLinks.openWetterAppAt on the hosting activity with a null location.
 */
package de.zenveto.lib.wetterradar.premium;

import android.app.Activity;
import android.location.Location;
import android.view.View;

import de.zenveto.utils.AppLinks;

class WappLinkClickListener implements View.OnClickListener {
    final WappLinkFragment fragment;

    WappLinkClickListener(WappLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppLinks.openWetterAppAt((Activity) fragment.getActivity(), (Location) null);
    }
}
