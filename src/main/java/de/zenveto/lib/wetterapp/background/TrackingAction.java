/*
 * Refreshes all widgets through the widget provider with the manager's enabled flag, then moves
 * the manager straight on to its tracking-done state.
 */
package de.zenveto.lib.wetterapp.background;

import android.content.Context;

import de.zenveto.widget.AbstractWidgetProvider;

public class TrackingAction extends UpdateState {

    public TrackingAction(UpdateManager manager) {
        super(manager);
    }

    @Override
    public void update(Context context) {
        AbstractWidgetProvider.updateAllWidgets(context, manager.enabled);
        finish();
    }

    public void finish() {
        manager.setState(manager.states.TRACKING_DONE);
    }
}
