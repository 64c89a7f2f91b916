package de.zenveto.utils.app;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.R;
import de.zenveto.utils.callbacks.StringCallback;
import de.zenveto.utils.helper.AppSettings;

import java.util.HashMap;

/**
 * A tracker implementation that sends data to Google Analytics
 * <p/>
 * Required components:
 * - "analytics.xml" in the xml folder
 * - integer resource named "ga_dispatchPeriod" specifying time between calls to the Google Analytics server
 */
public class GoogleAnalyticsTracker implements StringCallback{
    private final GoogleAnalytics analytics;
    private final Tracker tracker;
    private final HitBuilders.ScreenViewBuilder screenViewBuilder;
    private final HitBuilders.EventBuilder eventBuilder;
    private final Context context;

    private HitBuilders.TimingBuilder timingBuilder;
    private HashMap<String, Long> downloadTimers;

    public GoogleAnalyticsTracker(Context context) {
        this.context = context;

        analytics = GoogleAnalytics.getInstance(context);

        //How often the device will send tracking data to
        // the google analytics server
        analytics.setLocalDispatchPeriod(context.getResources().getInteger(R.integer.ga_dispatchPeriod));

        // Application tracker
        tracker = analytics.newTracker(R.xml.analytics);

        // Stop tracking if the user opted out
        analytics.setAppOptOut(!AppSettings.isGoogleAnalyticsEnabled(context));

        //Screen views
        screenViewBuilder = new HitBuilders.ScreenViewBuilder();

        //Events
        eventBuilder = new HitBuilders.EventBuilder();

        timingBuilder = new HitBuilders.TimingBuilder();
        downloadTimers = new HashMap<String, Long>();
    }

    /**
     * opt is saved as the enabled setting and its negation is passed on, the same mapping the
     * constructor uses.
     */
    public void setOptOut(boolean opt) {
        AppSettings.setGoogleAnalyticsEnabled(opt, context);
        analytics.setAppOptOut(!opt);
    }

    /**
     * Starting again for the same path overwrites the earlier start time.
     */
    public void startTimer(String path) {
        downloadTimers.put(path, DateTimeUtils.currentTimeMillis());
    }

    /**
     * Sends elapsed milliseconds. Example: start 1000, end 1350 sends 350. A stop without a start
     * does nothing.
     */
    public void stopTimer(String path) {
        if (downloadTimers.containsKey(path)) {
            long end = DateTimeUtils.currentTimeMillis();
            Long start = downloadTimers.get(path);
            if (start != null) {
                try {
                    tracker.send(timingBuilder.setCategory("download")
                            .setValue(end - start)
                            .setVariable(path)
                            .build());
                } catch (Exception e) {
                    LogCategory.logException(e);
                }
            }

            // The entry is removed even when sending fails, so each start is reported at most
            // once.
            downloadTimers.remove(path);
        }
    }

    public void trackScreen(String name) {
        tracker.setScreenName(name);
        tracker.send(screenViewBuilder.build());
    }

    /**
     * Sends an event built from the three given strings
     */
    @Override
    public void onStrings(String className, String fileName, String methodName) {
        tracker.send(
                eventBuilder
                        .setCategory(className)
                        .setAction(fileName)
                        .setLabel(methodName)
                        .build());
    }

    /**
     * value is passed through unchanged. The AppLinks callers send 100 for an installed-app launch
     * and 0 for a store redirect.
     */
    public void trackEvent(String category, String action, String label, long value) {
        tracker.send(eventBuilder.setCategory(category).setAction(action).setLabel(label).setValue(value).build());
    }

}
