package de.zenveto.lib.wetterapp;

import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.lib.wetterradar.RadarService;

public class WetterAppApplication extends RadarService {

    @Override
    public void onCreate() {
        super.onCreate();

        // Called after super.onCreate, so RadarService setup is finished first.
        this.getInfoOnline().start("YOUR_OFFER_ID");
        // The one database instance that ForecastDatabase and WeatherDatabase hand out as well.
        WidgetDatabase.getInstance(this);
    }
}
