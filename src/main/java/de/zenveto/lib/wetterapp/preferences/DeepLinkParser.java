/*
 * Turns an incoming link into the fragment to open and the arguments for it, both chosen by the
 * first path segment. getLaunchFragment starts from the stored launch fragment and changes it only
 * for the expected host. getDeepLinkArguments reads the path and query of a link from any host.
 */
package de.zenveto.lib.wetterapp.preferences;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import de.zenveto.lib.wetterapp.fragments.MenuItems;
import de.zenveto.lib.wetterapp.widget.PageType;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.fragments.FragmentHost;

import java.util.List;

public class DeepLinkParser {
    public static FragmentHost getLaunchFragment(Context context, Uri link) {
        FragmentHost launchFragment = AppPreferences.getLaunchFragment(context);
        // Reports the lowercased link with the host prefix removed, before any host check.
        WetterApplication.getGoogleAnalytics().onStrings("AppIndexing", "Uri", link.toString().toLowerCase().replace("http://weather.example", ""));
        // The host is compared case-insensitively, and path segments are lowercased too, so WETTER
        // matches wetter.
        if (link.getHost().toLowerCase().equals("weather.example")) {
            List<String> segments = link.getPathSegments();

            // A bare host opens the weather fragment; an unknown first segment keeps the stored
            // launch fragment.
            if (segments.size() == 0) {
                launchFragment = MenuItems.weatherItem;
            } else {
                // Several segments share one fragment; for instance, all four report paths open
                // the news fragment.
                switch (segments.get(0).toLowerCase()) {
                    case "wetterprognose":
                    case "wettertrend":
                    case "wetter":
                        launchFragment = MenuItems.weatherItem;
                        break;
                    case "regenradar-prognose":
                    case "regenradar":
                        launchFragment = MenuItems.radarItem;
                        break;
                    case "wetterbericht":
                    case "wetter-wochenende":
                    case "14-tage-wetter":
                    case "wetternews":
                        launchFragment = MenuItems.newsItem;
                        break;
                    case "wetterticker":
                        launchFragment = MenuItems.tickerItem;
                        break;
                    case "wetterradar":
                        launchFragment = MenuItems.weatherRadarItem;
                        break;
                }
            }
        }
        return launchFragment;
    }

    public static Bundle getDeepLinkArguments(Uri link) {
        Bundle bundle = new Bundle();
        List<String> segments = link.getPathSegments();
        // Example: the path wetterbericht/berlin gives report GERMANY and name berlin, while a
        // three-segment path gets the report but no name.
        if (segments.size() >= 1) {
            switch (segments.get(0).toLowerCase()) {
                case "wetterbericht":
                    bundle.putSerializable("report", PageType.GERMANY);
                    break;
                case "14-tage-wetter":
                    bundle.putSerializable("report", PageType.TREND);
                    break;
                case "wetternews":
                    bundle.putSerializable("report", PageType.TOP);
                    break;
                case "wetter-wochenende":
                    bundle.putSerializable("report", PageType.WEEKEND);
                    break;
                case "wetter":
                case "wetterprognose":
                    bundle.putBoolean("trend", false);
                    break;
                case "wettertrend":
                    bundle.putBoolean("trend", true);
                    break;
                case "regenradar":
                    bundle.putBoolean("loop", false);
                    break;
                case "regenradar-prognose":
                    bundle.putBoolean("loop", true);
                    break;
            }
        }

        if (segments.size() == 2) {
            bundle.putString("name", segments.get(1));
        }

        // Query parameters are copied last, as strings, so a query key such as trend replaces the
        // boolean set above with a string value.
        for (String key : link.getQueryParameterNames()) {
            bundle.putString(key, link.getQueryParameter(key));
        }
        return bundle;
    }
}
