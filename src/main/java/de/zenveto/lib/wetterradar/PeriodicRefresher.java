/*
 * While started, posts itself to the owner's handler and each run launches a ConfigCheckTask.
 * RefreshCallback reposts it when the check finishes, which gives a repeating config check. stop
 * clears the flag, drops pending posts and resets the config state. A run reposted after stop
 * finds the flag false and does nothing.
 */
package de.zenveto.lib.wetterradar;

import de.zenveto.lib.wetterradar.account.ConfigCheckTask;

final class PeriodicRefresher
    implements Runnable
{
    final WeatherRadarFragment owner;
    private volatile boolean running;

    PeriodicRefresher(WeatherRadarFragment weatherradarfragment)
    {
        owner = weatherradarfragment;
    }

    public void run()
    {
        // Dropping its own pending posts first keeps duplicate posts from start and the callback
        // from piling up.
        owner.handler.removeCallbacks(this);
        if (running)
        {
            (new ConfigCheckTask(owner.app, new RefreshCallback(this))).execute(new Void[0]);
        }
    }

    public void stop()
    {
        running = false;
        owner.handler.removeCallbacks(this);
        owner.appState.resetConfigState();
    }

    public void start()
    {
        running = true;
        owner.handler.post(this);
    }

    public void restart()
    {
        stop();
        start();
    }
}
