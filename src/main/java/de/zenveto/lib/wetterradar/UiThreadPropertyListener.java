/*
 * Base for property listeners that must handle changes on the UI thread. propertyChange is final
 * and only posts the event to the activity as a UiPropertyChangeTask, so subclasses implement
 * onPropertyChanged instead.
 */
package de.zenveto.lib.wetterradar;

import android.app.Activity;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class UiThreadPropertyListener implements PropertyChangeListener {

    Activity activity;

    public UiThreadPropertyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event) {
        activity.runOnUiThread(new UiPropertyChangeTask(this, event));
    }

    protected abstract void onPropertyChanged(PropertyChangeEvent event);

}
