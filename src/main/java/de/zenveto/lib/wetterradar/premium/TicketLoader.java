/*
 * Background loader that asks the application to refresh ticket info; its null result only signals
 * completion to TicketInfoFragment.
 */
package de.zenveto.lib.wetterradar.premium;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

class TicketLoader extends AsyncTaskLoader {
    final TicketInfoFragment owner;

    TicketLoader(TicketInfoFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public Object loadInBackground() {
        return refreshTicketData();
    }

    /**
     * Skips the refresh when the owner has no application, but still completes so the display is
     * redrawn.
     */
    public Void refreshTicketData() {
        if (owner.getApp() != null) {
            owner.getApp().refreshTicketInfo();
        }
        return null;
    }
}
