package de.zenveto.utils.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.R;
import de.zenveto.utils.helper.WeatherFormatter;
import de.zenveto.utils.http.ApiRequester;
import de.zenveto.utils.http.ClientListener;
import de.zenveto.utils.http.OkHttpApiClient;
import de.zenveto.utils.location.LocationRegistry;

/**
 * A central controller for this application globals
 */
public class WetterApplication extends Application implements ClientListener {

    /**
     * These are read from resources in onCreate. They are false until then, and a flag stays false
     * if reading stops before it.
     */
    private static boolean isDevServer = false;
    private static boolean isStageServer = false;
    private static boolean isDevelopment = false;

    /**
     * Each is created on first use with appContext and then reused. The getters are not
     * synchronized, so concurrent first calls can each construct an instance.
     */
    private static GoogleAnalyticsTracker googleAnalytics;
    private static InfoOnlineTracker infoOnline;
    private static FacebookTracker facebook;
    private static SettingsObserver settingsObserver;
    private static LocationRegistry locationTracker;
    private static WeatherFormatter formatter;
    private static ApiRequester apiClient;

    /**
     * Null before onCreate, so a getter called earlier passes a null context to its constructor.
     */
    protected static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // The flags are read before the API client is built, so code that checks them during
        // construction sees the resource values.
        WetterApplication.readBuildFlags(appContext);
        // Created eagerly, unlike the lazy singletons. The application acts as both the context
        // and the client listener.
        apiClient = new OkHttpApiClient(this, this);
    }

    /**
     * A Tracker implementation of Google Analytics.
     */
    public static GoogleAnalyticsTracker getGoogleAnalytics() {
        if (googleAnalytics == null) {
            googleAnalytics = new GoogleAnalyticsTracker(WetterApplication.appContext);
        }

        return googleAnalytics;
    }

    /**
     * A Tracker implementation of Info Online.
     */
    public static InfoOnlineTracker getInfoOnline() {
        if (infoOnline == null) {
            infoOnline = new InfoOnlineTracker(WetterApplication.appContext);
        }

        return infoOnline;
    }

    /**
     * A Tracker implementation of Facebook.
     */
    public static FacebookTracker getFacebook() {
        if (facebook == null) {
            facebook = new FacebookTracker(WetterApplication.appContext);
        }

        return facebook;
    }

    /**
     * A singleton that observes that preferences and notifies
     * registered listeners when it changes. Other classes can access it
     * to get the active settings.
     */
    public static SettingsObserver getSettingsObserver() {
        if (settingsObserver == null) {
            settingsObserver = new SettingsObserver(appContext);
        }

        return settingsObserver;
    }

    /**
     * The API requester created when the application starts.
     */
    public static ApiRequester getApiClient() {
        return apiClient;
    }

    public static LocationRegistry getLocationTracker() {
        if (locationTracker == null) {
            locationTracker = new LocationRegistry(appContext);
        }
        return locationTracker;
    }

    public static WeatherFormatter getFormatter() {
        if (formatter == null) {
            formatter = new WeatherFormatter(WetterApplication.appContext);
        }

        return formatter;
    }

    /**
     * Read the build flags from the resources
     * Example: getResources().getBoolean(R.bool.isDevServer)
     */
    private static void readBuildFlags(Context context) {
        // Reading stops at the first missing resource. Flags read before it keep their values, and
        // the rest stay false.
        try {
            Resources res = context.getResources();
            isDevServer = res.getBoolean(R.bool.isDevServer);
            isStageServer = res.getBoolean(R.bool.isStageServer);
            isDevelopment = res.getBoolean(R.bool.isDevelopment);
            // The flag values are logged only in development builds.
            if (isDevelopment) {
                Log.d("WetterApp Config", "isDevServer:" + isDevServer);
                Log.d("WetterApp Config", "isStageServer:" + isStageServer);
                Log.d("WetterApp Config", "isDevelopment:" + isDevelopment);
            }
        } catch (Exception e) {
            LogCategory.logException(e);
        }
    }

    /**
     * Check if the app is expecting to use the developer server
     *
     * @return true if feature is enabled: dev server can be used
     */
    public static boolean isDevServerEnabled() {
        return isDevServer;
    }

    /**
     * Check if the app is expecting to use the stage server
     *
     * @return true if feature is enabled: stage server can be used
     */
    public static boolean isStageServerEnabled() {
        return isStageServer;
    }

    /**
     * Check if the app is expecting to run in development mode
     *
     * @return true if development mode is enabled
     */
    public static boolean isDevelopmentEnabled() {
        return isDevelopment;
    }

    /**
     * ClientListener callbacks, with nothing to do at application level.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }
}
