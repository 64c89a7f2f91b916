/*
 * Delivers an Android Location together with a FindStatus in one call.
 */
package de.zenveto.utils.callbacks;

import android.location.Location;

import de.zenveto.utils.location.FindStatus;

public interface LocationCallback {
    void onLocation(Location location, FindStatus status);
}
