package de.zenveto.utils.app;

import android.content.Context;

import com.google.android.gms.analytics.h;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.o;
import com.google.android.gms.analytics.p;
import com.google.android.gms.analytics.t;

import de.zenveto.utils.DateUtils2;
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
    private final h tracker;
    private final t screenTracker;
    private final o ecommerce;
    private final l exceptionTracker;
    private final Context context;

    private p timingTracker;
    private HashMap<String, Long> downloadTimers;

    public GoogleAnalyticsTracker(Context context) {
        this.context = context;

        tracker = h.a(context);

        //How often the device will send tracking data to
        // the google analytics server
        tracker.b(context.getResources().getInteger(R.integer.ga_dispatchPeriod));

        // Application tracker
        screenTracker = tracker.a(R.xml.analytics);

        // Stop tracking if the user opted out
        tracker.b(!AppSettings.isGoogleAnalyticsEnabled(context));

        //Ecommerce
        ecommerce = new o();

        //Exceptions
        exceptionTracker = new l();

        timingTracker = new p();
        downloadTimers = new HashMap<String, Long>();
    }

    /**
     * opt is saved as the enabled setting and its negation is passed on, the same mapping the
     * constructor uses.
     */
    public void setOptOut(boolean opt) {
        AppSettings.setGoogleAnalyticsEnabled(opt, context);
        tracker.b(!opt);
    }

    /**
     * Starting again for the same path overwrites the earlier start time.
     */
    public void startTimer(String path) {
        downloadTimers.put(path, DateUtils2.currentTimeMillis());
    }

    /**
     * Sends elapsed milliseconds. Example: start 1000, end 1350 sends 350. A stop without a start
     * does nothing.
     */
    public void stopTimer(String path) {
        if (downloadTimers.containsKey(path)) {
            long end = DateUtils2.currentTimeMillis();
            Long start = downloadTimers.get(path);
            if (start != null) {
                try {
                    screenTracker.a(timingTracker.b("download")
                            .a(end - start)
                            .a(path)
                            .a());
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
        screenTracker.a(name);
        screenTracker.a(ecommerce.a());
    }

    /**
     * Sends an event built from the three given strings
     */
    @Override
    public void onStrings(String className, String fileName, String methodName) {
        screenTracker.a(
                exceptionTracker
                        .a(className)
                        .b(fileName)
                        .c(methodName)
                        .a());
    }

    /**
     * time is passed through unchanged. The AppLinks callers send 100 for an installed-app launch
     * and 0 for a store redirect.
     */
    public void trackTiming(String category, String interval, String name, long time) {
        screenTracker.a(exceptionTracker.a(category).b(interval).c(name).a(time).a());
    }

}
