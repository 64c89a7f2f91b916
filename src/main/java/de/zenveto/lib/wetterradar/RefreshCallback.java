/*
 * After each config check, reposts the refresher on the handler after the app's update interval in
 * seconds. A zero or negative interval ends the cycle.
 */
package de.zenveto.lib.wetterradar;

import de.zenveto.lib.wetterradar.account.ConfigCheckListener;

class RefreshCallback
    implements ConfigCheckListener
{
    final PeriodicRefresher owner;

    RefreshCallback(PeriodicRefresher periodicrefresher)
    {
        owner = periodicrefresher;
    }

    public void onResult(Boolean isUpdated)
    {
        long interval = owner.owner.app.getUpdateInterval();
        if (interval > 0L)
        {
            // An interval of 300 delays the next run by 300000 ms.
            owner.owner.handler.postDelayed(owner, 1000L * interval);
        }
    }
}
