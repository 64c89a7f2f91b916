package de.zenveto.lib.wetterradar.customviews;

import android.view.MotionEvent;

import de.zenveto.lib.wetterradar.render.RadarLoadListener;
import de.zenveto.lib.wetterradar.render.RadarRenderer;

public interface MapViewHolder extends RadarLoadListener {

    /**
     * Retrieves the instance of mapView's backend.
     *
     * @return map backend
     */
    RadarRenderer getMapController();

    /**
     * Hands the backend of the map to the holder.
     *
     * @param mapController map backend
     */
    void onMapAttached(RadarRenderer mapController);

    /**
     * Releases the backend of the map.
     *
     * @param mapController map backend
     */
    void onMapDetached(RadarRenderer mapController);

    /**
     * Decides what to do on user input.
     *
     * @param type recognized gesture
     * @param e motion event
     * @return true, if gesture was handled
     */
    boolean handleGesture(GestureType type, MotionEvent e);
}
