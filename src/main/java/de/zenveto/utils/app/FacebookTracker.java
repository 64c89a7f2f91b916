/*
 * Wraps the Facebook app-events logger behind the opt-in flag persisted in AppSettings. The
 * constructor reads that flag, initializes the SDK only when it is on, and then sets the logger's
 * flush behavior to match. setEnabled stores a new flag, updates the field and reapplies the flush
 * behavior. activate and deactivate do nothing while the flag is off, and logger exceptions in
 * these paths are logged rather than thrown.
 */
package de.zenveto.utils.app;

import android.app.Activity;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.helper.AppSettings;

/**
 * A tracker implementation that sends data to Facebook
 */
public class FacebookTracker {
    private boolean enabled;
    private final Context context;


    public FacebookTracker(Context context) {
        this.context = context;
        enabled = AppSettings.isFacebookTrackingEnabled(context);
        if(enabled) {
            FacebookSdk.sdkInitialize(context.getApplicationContext());
        }

        updateFlushBehavior();
    }

    private void updateFlushBehavior() {
        try {
            //Track sessions only if opted-in
            if (!enabled) {
                // EXPLICIT_ONLY keeps logged events queued until an explicit flush instead of
                // sending them automatically.
                AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY);
            } else {
                AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.AUTO);
            }
        } catch (Exception e) {
            LogCategory.logException(e);
        }
    }

    public void deactivate(Activity context) {
        if(enabled) {
            try {
                AppEventsLogger.deactivateApp(context);
            } catch (Exception e) {
                LogCategory.logException(e);
            }
        }
    }

    public void activate(Activity context) {
        if(enabled) {
            try {
                AppEventsLogger.activateApp(context);
            } catch (Exception e) {
                LogCategory.logException(e);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        AppSettings.setFacebookTrackingEnabled(context,enabled);
        this.enabled = enabled;
        updateFlushBehavior();
    }
}
