package de.zenveto.utils.app;

import android.app.Activity;
import android.content.Context;

import de.infonline.lib.b_2;
import de.infonline.lib.e;
import de.zenveto.utils.helper.AppSettings;

import java.util.Locale;

/**
 * A tracker implementation that sends data to Info Online.
 */
public class InfoOnlineTracker {
    /**
     * enabled means events are sent now. started means the library was initialized once. optedOut
     * is set only by a non-live opt-out and is never cleared here.
     */
    private boolean enabled = false;
    private boolean started = false;
    private boolean optedOut = false;
    private boolean surveyShown = false;
    private boolean surveyDismissed = false;

    private Context context;
    private String pixelId;

    public InfoOnlineTracker(Context context) {
        this.context = context;
    }

    /**
     * Starts tracking with the given pixel id if it is enabled in the settings
     *
     * @param pixelId
     */
    public void start(String pixelId) {
        // The setting is read on every start. pixelId is kept even when disabled so a later opt-in
        // can initialize.
        enabled = AppSettings.isIvwTrackingEnabled(context);
        this.pixelId = pixelId;
        if (enabled) {
            initialize(context, pixelId);
        }
    }

    /**
     * Marking started makes later opt-ins resume with e.j() instead of initializing again.
     */
    private void initialize(Context context, String pixelId) {
        e.a(context, pixelId, false);
        started = true;
        boolean isDev = WetterApplication.isDevelopmentEnabled();
        e.a(isDev);
    }

    /**
     * Called for a started activity; for a German locale the survey library
     * is initialized once and then called.
     *
     * @param context
     */
    public void showSurvey(Activity context) {
        if (enabled) {
            e.h();
            //Show survey only for german locale
            final Locale current = Locale.getDefault();
            // Only for a German default locale. The library setup runs once per tracker, and the
            // second call runs on every eligible activity.
            if ("de".equalsIgnoreCase(current.getLanguage())) {
                if (!surveyShown) {
                    surveyShown = true;
                    de.peltezo.lib.b_2.a(context, pixelId, WetterApplication.isDevelopmentEnabled());
                }

                de.peltezo.lib.b_2.a();
            }
        }
    }

    /**
     * Called for a stopped activity while tracking is enabled.
     */
    public void stop() {
        if (enabled) {
            e.i();
        }
    }

    /**
     * Sends an event for the given screen if tracking is enabled
     *
     * @param event
     * @param index
     */
    public void trackEvent(b_2 event, String index) {
        if (enabled) {
            e.a(event, index, null);
        }
    }

    //
    // Screen events
    //

    public void trackOrientationChange(String screen) {
        trackEvent(b_2.DeviceOrientationChanged, screen);
    }

    public void trackViewAppeared(String screen) {
        trackEvent(b_2.ViewAppeared, screen);
    }

    public void trackViewRefreshed(String screen) {
        trackEvent(b_2.ViewRefreshed, screen);
    }

    /**
     * @param opt       true to opt in
     * @param isLive    set to true if opt-in state is submitted based on a user's input (either from a settings menu or the first use dialog)
     */
    public void setOptIn(boolean opt, boolean isLive) {
        // A live choice is persisted. A non-live opt-out is only held in memory, yet it blocks
        // every later opt-in on this tracker.
        if (isLive) {
            AppSettings.setIvwTrackingEnabled(context, opt);
        } else if (opt == false) {
            optedOut = true;
        }

        if (enabled) {
            // Opting out while enabled calls e.k() and disables event sending.
            if (!opt) {
                e.k();
                enabled = false;
            }
        } else {
            // Opting in resumes an already started session, or initializes if start() supplied a
            // pixelId. Without a pixelId the tracker stays disabled.
            if (opt && optedOut == false) {
                if (started) {
                    e.j();
                    enabled = true;
                } else {
                    if (pixelId != null) {
                        initialize(context, pixelId);
                        enabled = true;
                    }
                }
            }
        }
    }


    public boolean isOptedOut() {
        return optedOut;
    }
}
