/*
 * Collects min, def and max strings into a map and turns them into a Zoom through Zoom.fromMap;
 * build can run repeatedly, making a new Zoom each time.
 */
package de.zenveto.lib.wetterradar.data;

import java.util.HashMap;

public final class ZoomBuilder
{
    private final HashMap<ZoomAttribute, String> mFields = new HashMap<>();
    private String mValues;

    public ZoomBuilder withRange(String min, String def, String max) {
        mFields.put(ZoomAttribute.min, min);
        mFields.put(ZoomAttribute.def, def);
        mFields.put(ZoomAttribute.max, max);

        return this;
    }

    public Zoom build() {
        Zoom zoom = Zoom.fromMap(mFields);
        if (mValues != null)
            zoom.setValues(mValues);

        return zoom;
    }
}
