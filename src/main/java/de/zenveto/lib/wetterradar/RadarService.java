/*
 * Application base class that owns the radar cache, its frame factory and the periodic config
 * check. getLoader lazily builds the frame factory, the CacheModel, a six-thread executor and the
 * clean-cache receiver. refreshConfig schedules the next clean-cache alarm and asks the
 * ConfigChecker whether the config changed. It then refills the cache and saves the config to
 * preferences as needed. onCreate must run before these, since it resolves the clean-cache action
 * and registers the premium and preference listeners.
 */
package de.zenveto.lib.wetterradar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import de.zenveto.lib.wetterradar.account.ConfigCheckResult;
import de.zenveto.lib.wetterradar.account.ConfigChecker;
import de.zenveto.lib.wetterradar.cache.CacheModel;
import de.zenveto.lib.wetterradar.cache.CacheUpdater;
import de.zenveto.lib.wetterradar.cache.LifoDeque;
import de.zenveto.lib.wetterradar.data.Base;
import de.zenveto.lib.wetterradar.data.Config;
import de.zenveto.lib.wetterradar.data.Region;
import de.zenveto.lib.wetterradar.data.TileSizes;
import de.zenveto.lib.wetterradar.data.Zoom;
import de.zenveto.lib.wetterradar.render.RadarFrameFactory;
import de.zenveto.lib.wetterradar.render.RadarModelFactory;
import de.zenveto.lib.wetterradar.util.MapProjection;
import de.zenveto.lib.wetterradar.util.RelativeDateFormat;
import de.zenveto.utils.LogCategory;

import java.beans.PropertyChangeListener;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class RadarService extends RadarApplication
{
    static final String tag = RadarService.class.getSimpleName();
    protected ConfigChecker updater;
    CacheModel loader;
    boolean pendingReload;
    private String cleanCacheAction;
    private PropertyChangeListener premiumListener;
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    private RadarModelFactory notifier;
    private RadarFrameFactory components;
    private ExecutorService executor;

    private BlockingQueue<Runnable> createWorkQueue()
    {
        return new LifoDeque<>();
    }

    private ConfigChecker getUpdater()
    {
        // Created on first use from ticketService and userState; later calls reuse the same
        // checker.
        if (updater == null)
        {
            updater = new ConfigChecker(ticketService, userState);
        }
        return updater;
    }

    private void registerPremiumListener()
    {
        premiumListener = new PremiumChangeListener(this);
        userState.addListener(premiumListener);
    }

    private void registerPrefsListener()
    {
        prefsListener = new PreferenceChangeListener(this);
        settings.registerListener(prefsListener);
    }

    /**
     * With request code 0 and the same action, a later call reuses the same PendingIntent, so
     * AlarmManager replaces the pending alarm instead of adding a second one.
     */
    private void scheduleAlarm(long l)
    {
        // RTC_WAKEUP, wall-clock l seconds ahead: 600 fires 600000 ms from now.
        // RadarReceiver hears it only after getLoader has registered it.
        PendingIntent pendingintent = PendingIntent.getBroadcast(this, 0, new Intent(cleanCacheAction), 0);
        ((AlarmManager)getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(l), pendingintent);
    }

    private void scheduleNextCheck()
    {
        Config config = ticketService.getConfig();
        if (config != null)
        {
            // The config's validity, in seconds, sets how far ahead the alarm fires; with no
            // config, no alarm is set.
            scheduleAlarm(config.getTimeStamp().getValid());
        }
    }

    /**
     * Reached only after CONFIG_UPDATED, when ticketService holds a config.
     */
    private void saveConfig()
    {
        Config config = ticketService.getConfig();
        android.content.SharedPreferences sharedpreferences = settings.getPrefs();
        // The meteo base is saved with the current premium flag. formatPremiumUntil reads it back
        // with that flag, but only while no factory has been built yet.
        config.findBase("meteo").save(sharedpreferences, userState.isPremium());
        config.findRegion("std").save(sharedpreferences);
        config.getFooter().save(sharedpreferences);
    }

    /**
     * Feeds the current config into the cache through getLoader, which builds the loader on first
     * use; the flag becomes feedCache's second argument.
     */
    private void applyConfig(boolean flag)
    {
        (new CacheUpdater(getLoader(), formatPremiumUntil())).feedCache(ticketService.getConfig(), flag, userState.isPremium());
    }

    public RadarFrameFactory formatPremiumUntil()
    {
        // Built once from saved preferences; later calls return the same factory even if the
        // premium flag has changed since.
        if (components == null)
        {
            Base base = Base.load(settings.getPrefs(), "meteo", userState.isPremium());
            Zoom zoom = base.getZoom();
            Region region = Region.load(settings.getPrefs(), base.getRegion());
            TileSizes tilesizes = TileSizes.load(settings.getPrefs());
            components = new RadarFrameFactory(getResources(), zoom, region, tilesizes);
        }
        return components;
    }

    public CacheModel getLoader()
    {
        // The first call creates the loader, executor and receiver together. Later calls return
        // the same loader, so the receiver is registered once.
        if (loader == null)
        {
            components = formatPremiumUntil();
            loader = new CacheModel(userState, settings, components.buildDefaultFrame());
            // Core and maximum size are both six, and core threads do not time out by default, so
            // the 1000 ms keep-alive never applies. Extra tasks wait in the queue from
            // createWorkQueue.
            executor = new ThreadPoolExecutor(6, 6, 1000L, TimeUnit.MILLISECONDS, createWorkQueue());
            loader.setLoader(ticketService, executor);
            registerReceiver(new RadarReceiver(this), new IntentFilter(cleanCacheAction));
        }
        return loader;
    }
    
    public static MapProjection formatLoginStatus()
    { 
    	// Reads the default shared preferences through the static appContext, so it needs no
    	// instance. It uses the region named by the non-premium meteo base.
    	SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(appContext); 
    	Region region = Region.load(sharedpreferences, Base.load(sharedpreferences, "meteo", false).getRegion()); 
    	return new MapProjection(region.getGeoBounds(), region.getSize()); 
    } 


    /**
     * The shell activity in front, set by both shells on resume.
     */
    public void setActivity(android.app.Activity activity)
    {
        this.activity = activity;
    }

    android.app.Activity activity;

    public RadarModelFactory getNotifier()
    {
        if (notifier == null)
        {
            // Created once, sharing the same frame factory as the loader.
            notifier = new RadarModelFactory(this, formatPremiumUntil());
        }
        return notifier;
    }

    public boolean refreshConfig()
    {
        // Returns true only for CONFIG_STILL_VALID and CONFIG_UPDATED; offline, NOT_AUTHORIZED and
        // any other result return false.
        boolean upToDate = false;
        // The next alarm and the check time are set before the connectivity test, so they update
        // even when offline.
        scheduleNextCheck();
        recordUpdateTime();
        if (connected)
        {
            // The loaded flag is read before it is cleared below; CONFIG_UPDATED passes this value
            // to applyConfig.
            boolean flag = getUserState().isConfigLoaded();
            ConfigCheckResult configcheckresult = getUpdater().checkConfig(flag);
            // Cleared after every online check whatever the result, so the next check sees false
            // unless setConfigLoaded(true) is called in between.
            userState.setConfigLoaded(false);
            switch (configcheckresult)
            {
            case CONFIG_STILL_VALID:
                // the cache was cleared by the alarm, so it is filled again from the current config
                if (pendingReload)
                {
                    applyConfig(false);
                    pendingReload = false;
                }
                upToDate = true;
                break;

            case CONFIG_UPDATED:
                // An updated config refills the cache and then saves base, region and footer to
                // preferences; pendingReload is left unchanged.
                applyConfig(flag);
                saveConfig();
                upToDate = true;
                break;

            case NOT_AUTHORIZED:
                break;

            default:
                // Any result other than the three handled cases is only logged and leaves the
                // return value false.
                LogCategory.NET.error(tag, (new StringBuilder("unhandled update result: ")).append(configcheckresult).toString());
                break;
            }
        }
        return upToDate;
    }

    protected void recordUpdateTime()
    {
        // uptimeMillis restarts at boot and excludes deep sleep, so the stored value is not a
        // wall-clock time.
        settings.setConfigCheckTime(SystemClock.uptimeMillis());
    }

    public void onCreate()
    {
        super.onCreate();
        Resources resources = getResources();
        // scheduleAlarm and getLoader both build their intent and filter from this action, so they
        // have to run after onCreate.
        cleanCacheAction = resources.getString(R.string.background_receiver_weatherradar_clean_cache);
        // The relative date labels are static, so they apply process-wide once set here from this
        // app's resources.
        RelativeDateFormat.setTomorrowLabel(resources.getString(R.string.weather_time_tomorrow));
        RelativeDateFormat.setTodayLabel(resources.getString(R.string.weather_time_today));
        RelativeDateFormat.setYesterdayLabel(resources.getString(R.string.time_and_date_yesterday));
        registerPremiumListener();
        registerPrefsListener();
    }

}
