/*
 * When run, makes the given radar image the owner fragment's active image and, if a text was
 * given, shows that image's formatted time.
 */
package de.zenveto.lib.wetterapp.radar;

import de.zenveto.lib.wetterradar.data.RadarImage;

class DeferredTextUpdate
    implements Runnable
{
    final RadarFragment owner;
    final RadarImage radarData;
    final String text;
    final boolean animate;

    DeferredTextUpdate(RadarFragment radarfragment, RadarImage radarimage, String s, boolean flag)
    {
        owner = radarfragment;
        radarData = radarimage;
        text = s;
        animate = flag;
    }

    public void run()
    {
        owner.activeImage = radarData;
        // The text argument only gates the update, because the shown string is formatted from the
        // image. Nothing is shown once the fragment has lost its activity.
        if (text != null && owner.getActivity() != null)
        {
            String s = owner.formatTime(radarData);
            owner.setTimeText(s, animate);
        }
    }
}
