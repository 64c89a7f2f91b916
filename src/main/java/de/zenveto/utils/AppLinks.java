/*
 * Sends the user to other apps or to store listings by starting view intents on the given
 * Activity. Each store method picks a branch from the isStoreAmazon boolean resource and first
 * tries a store-client link. If no activity can handle that link, it retries with a second link
 * from the resources. The launch methods look up the installed app's launch intent and fall back
 * to the matching store method when that fails, while isPackageInstalled answers the same question
 * without opening anything. The launch methods and the WetterApp, WetterApp Pro and WetterMaps
 * store methods also send an event through the shared Google Analytics tracker from
 * WetterApplication.
 */
package de.zenveto.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;

import de.zenveto.utils.app.WetterApplication;

public class AppLinks {

    /**
     * Opens the store page of this application
     */
    public static void openBaseStore(Activity context) {
        Resources res = context.getResources();
        if (res.getBoolean(R.bool.isStoreAmazon)) {
            // The client link is formatted with this app's package name. If no installed app can
            // view it, startActivity throws ActivityNotFoundException and the catch retries with
            // the base_url_amazon link.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.base_url_amazon_client, context.getPackageName())));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.base_url_amazon, context.getPackageName()))));
            }

        } else {
            // Both links in this branch are formatted with the package name first and then the
            // conversion_source string.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.base_url_market, context.getPackageName(), context.getString(R.string.conversion_source))));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.base_url_playstore, context.getPackageName(), context.getString(R.string.conversion_source)))));
            }

        }
    }

    public static boolean isPackageInstalled(Activity context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line means it is present. Flags 0 requests no extra package
            // details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWetterAppInstalled(Activity context) {
        // The same package name is used by openWetterAppAt to get its launch intent.
        return isPackageInstalled(context, "de.zenveto.wetterapp");
    }

    public static boolean isWetterAppProInstalled(Activity context) {
        return isPackageInstalled(context, "de.zenveto.wetterapppro");
    }

    /**
     * Opens WetterApp at Location
     */
    public static void openWetterAppAt(Activity context, Location location) {
        try {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity. The following putExtra or setFlags call then throws
            // NullPointerException, and the broad catch turns that into a redirect to
            // openWetterAppStore.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("de.zenveto.wetterapp");
            // Without a location the app is opened with no lat and lon extras; when present, both
            // are stored as doubles.
            if (location != null) {
                intent.putExtra("lat", location.getLatitude());
                intent.putExtra("lon", location.getLongitude());
            }
            // Combining CLEAR_TOP with SINGLE_TOP lets an instance already on top of its task be
            // reused rather than stacked again.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            // This event is sent only after startActivity has returned without throwing. Value 100
            // marks a launch of the installed app, while the store methods send 0.
            WetterApplication.getGoogleAnalytics().trackEvent("WetterApp", "open", "installed", 100);
        } catch (Exception e) {
            //No WetterApp installed, redirect to store
            AppLinks.openWetterAppStore(context);
        }
    }

    /**
     * Opens the store page of WetterApp
     */
    public static void openWetterAppStore(Activity context) {
        Resources res = context.getResources();
        if (res.getBoolean(R.bool.isStoreAmazon)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.link_wetterapp_amazon_client)));
            // The event is sent before the start attempt, so it is recorded even if both links
            // fail to open.
            WetterApplication.getGoogleAnalytics().trackEvent("WetterApp", "open", "amazon", 0);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.link_wetterapp_amazon))));
            }

        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.link_wetterapp_market)));
            WetterApplication.getGoogleAnalytics().trackEvent("WetterApp", "open", "store", 0);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.link_wetterapp_playstore))));
            }

        }
    }

    public static void openWetterAppProAt(Activity context, Location location) {
        try {
            // This follows the same flow as openWetterAppAt for the Pro package: a null launch
            // intent makes the next call throw and sends the user to openWetterAppProStore.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("de.zenveto.wetterapppro");
            if (location != null) {
                intent.putExtra("lat", location.getLatitude());
                intent.putExtra("lon", location.getLongitude());
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            WetterApplication.getGoogleAnalytics().trackEvent("WetterApp Pro", "open", "installed", 100);
        } catch (Exception e) {
            // WetterApp Pro not installed. Redirect to store
            AppLinks.openWetterAppProStore(context);
        }
    }

    public static void openWetterAppProStore(Activity context) {
        Resources res = context.getResources();
        if (res.getBoolean(R.bool.isStoreAmazon)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.link_wetterapppro_amazon_client)));
            WetterApplication.getGoogleAnalytics().trackEvent("WetterApp", "open", "amazon", 0);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.link_wetterapppro_amazon))));
            }

        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.link_wetterapppro_market)));
            WetterApplication.getGoogleAnalytics().trackEvent("WetterApp Pro", "open", "store", 0);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.link_wetterapppro_playstore))));
            }

        }
    }

    /**
     * Unlike the launch methods, this has no installed-app check and always opens a WetterMaps
     * store link.
     */
    public static void openWetterMaps(Activity context) {
        Resources res = context.getResources();
        if (res.getBoolean(R.bool.isStoreAmazon)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.link_wettermaps_amazon_client)));
            WetterApplication.getGoogleAnalytics().trackEvent("WetterMaps", "open", "amazon", 0);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.link_wettermaps_amazon))));
            }

        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.link_wettermaps_market)));
            WetterApplication.getGoogleAnalytics().trackEvent("WetterMaps", "open", "store", 0);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.link_wettermaps_playstore))));
            }

        }
    }
}
