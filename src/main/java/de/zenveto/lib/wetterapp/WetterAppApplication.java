package de.zenveto.lib.wetterapp;

import de.zenveto.lib.wetterradar.RadarService;

public class WetterAppApplication extends RadarService {

    @Override
    public void onCreate() {
        super.onCreate();

        // Called after super.onCreate, so RadarService setup is finished first.
        this.getInfoOnline().init("YOUR_OFFER_ID");
    }
}
