/*
 * Decides what a press on the location button does, based on the controller's state. When centred
 * on a GPS fix it hides the overlay. When the overlay is hidden, or a refresh timer is pending, it
 * re-centres the map. Otherwise it checks location permission and location support before starting
 * a search. If either check fails, it falls back to DISABLED.
 */
package de.zenveto.lib.regenradar;

import android.view.View;
import android.widget.Toast;

import de.zenveto.utils.app.PermissionHelper;
import de.zenveto.utils.location.GpsLocator;

/**
 * Handles location button presses.
 */
class LocationClickListener implements View.OnClickListener {

    final RadarLocationController controller;

    LocationClickListener(RadarLocationController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller.state == LocationFixState.GPS_AND_CENTERED) {
            // hide the location overlay of the current fix
            controller.setState(LocationFixState.GPS_AND_HIDDEN);

        } else if (controller.state == LocationFixState.GPS_AND_HIDDEN) {
            controller.moveToLocation(true);

        } else if (controller.timer != null) {
            // a location refresh is already scheduled
            controller.moveToLocation(true);

        } else {
            // Clearing this makes the next fix centre with a pan, because onFix passes
            // !centeredOnUser to applyLocation.
            controller.centeredOnUser = false;
            boolean permission = PermissionHelper.hasLocationPermission(controller.host);
            if (permission) {
                if (GpsLocator.hasLocationSupport(controller.host)) {
                    // Reset so that a failure toast from onFix can appear again for this new
                    // search.
                    controller.messageShown = false;
                    controller.startLocationSearch();
                } else {
                    Toast.makeText(controller.host,
                            R.string.search_message_location_services_disabled, Toast.LENGTH_SHORT).show();
                    controller.setState(LocationFixState.DISABLED);
                }
            } else {
                controller.host.getPermissionHelper().requestLocationPermission(
                        new LocationServiceCallback(this));
                // The button shows DISABLED at once; if the permission is granted later,
                // LocationServiceCallback starts the search.
                controller.setState(LocationFixState.DISABLED);
            }
        }
    }
}
