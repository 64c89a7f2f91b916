/*
 * Runs the app's main screen: it hosts one content page and, on large screens, at most one dialog
 * page inside a navigation drawer layout, and picks which page and stored location to show from
 * deep links, launch extras, saved state or preferences. handleIntent only records the chosen page
 * in currentPage, because switchPage holds pages back while pendingLayout is set. The drawer
 * layout's first finished layout reports its size through onValues, which clears pendingLayout and
 * calls restorePendingPage to show it. switchPage keeps a level-based back stack that
 * onBackPressed walks, and pendingPage remembers where to return after the search page. The
 * banner, the listeners added in onResume and the location observer are set up and torn down in
 * matching lifecycle callbacks.
 */
package de.zenveto.lib.wetterapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import de.zenveto.lib.regenradar.RegenRadarFragment;
import de.zenveto.lib.weather.BaseWeatherFragment;
import de.zenveto.lib.weather.WeatherFragment;
import de.zenveto.lib.wetterapp.background.AlarmReceiver;
import de.zenveto.lib.wetterapp.background.UpdateService;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.lib.wetterapp.preferences.DeepLinkParser;
import de.zenveto.lib.wetterapp.fragments.FragmentFactory;
import de.zenveto.lib.wetterapp.fragments.MenuItems;
import de.zenveto.lib.wetterapp.fragments.NavigationDrawerCallbacks;
import de.zenveto.lib.wetterapp.fragments.NavigationDrawerFragment2;
import de.zenveto.lib.wetterapp.fragments.NewsFragment;
import de.zenveto.lib.wetterapp.fragments.PreferencesFragment;
import de.zenveto.lib.wetterapp.fragments.SelfieFragment;
import de.zenveto.lib.wetterapp.fragments.TickerFragment;
import de.zenveto.lib.wetterapp.fragments.UploaderDialogFragment;
import de.zenveto.lib.wetterapp.net.DataLoader;
import de.zenveto.lib.wetterapp.radar.RadarFragment;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.RadarService;
import de.zenveto.lib.wetterradar.RadarApplication;
import de.zenveto.lib.wetterradar.WeatherRadarFragment;
import de.zenveto.lib.wetterradar.promo.PromoController;
import de.zenveto.lib.wetterradar.premium.PremiumFragment;
import de.zenveto.utils.AppLinks;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.PermissionResultListener;
import de.zenveto.utils.app.RatingPrompt;
import de.zenveto.utils.app.VersionChecker;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.customviews.ActionBarView;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.ContactFragment;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.fragments.LocationSearchFragment;
import de.zenveto.utils.callbacks.BooleanCallback;
import de.zenveto.utils.callbacks.EventCallback;
import de.zenveto.utils.callbacks.FiveValueCallback;
import de.zenveto.utils.callbacks.IntCallback;
import de.zenveto.utils.callbacks.ReadyCheck;
import de.zenveto.utils.callbacks.StateListener;
import de.zenveto.utils.social.ShareHelper;
import de.zenveto.utils.http.SearchArea;
import de.zenveto.utils.location.GIDLocation;
import de.zenveto.utils.location.LocationObserver;
import de.zenveto.utils.location.LocationOptionsBuilder;
import de.zenveto.utils.location.LocationResult;
import de.zenveto.utils.location.LocationResultBuilder;
import de.zenveto.utils.location.LocationSearchTask;
import de.zenveto.utils.location.MatchResult;
import de.zenveto.utils.location.QueryCallback;
import de.zenveto.utils.location.QueryType;
import de.zenveto.utils.receiver.InternetConnectionReceiver;

import org.json.JSONObject;

import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.Stack;
import java.util.Timer;

public abstract class MainActivityBase extends BaseWeatherFragment implements NavigationDrawerCallbacks,
        PermissionResultListener, BooleanCallback, FiveValueCallback, EventCallback, IntCallback, StateListener,
        QueryCallback, LocationObserver {
    /**
     * Page shown for lat/lon and city launch extras; subclasses may replace it before onCreate
     * reads it.
     */
    protected FragmentHost defaultPage = MenuItems.weatherItem;
    protected LinearLayout bannerLayout;
    /**
     * Banner made by createBannerView; null while banners are off, and every use checks for null
     * first.
     */
    protected AbstractPanel bannerView;
    /**
     * Set in onSaveInstanceState and cleared again in onResume.
     */
    protected boolean stateSaved;
    /**
     * Fallback for isActivityDestroyed on API levels below 17, set in onDestroy.
     */
    protected boolean destroyed;
    protected BaseDialogFragment dialogFragment;
    /**
     * Read from preferences in onCreate; when true, onCreate runs its first-run block and clears
     * the preference.
     */
    protected boolean initPending;
    private ActionBarView actionBarHeader;
    /**
     * Content page currently in the fragment container; switchPage sets it and reloadPage clears
     * it.
     */
    private BaseDialogFragment contentFragment;
    /**
     * Pages in navigation order; pushBackStack keeps the levels rising from bottom to top and
     * onBackPressed pops it.
     */
    private Stack<FragmentHost> backStack;
    /**
     * Page chosen but not yet shown; restorePendingPage consumes it and switchPage sets it while
     * pendingLayout holds pages back.
     */
    private FragmentHost currentPage;
    /**
     * Content size in pixels from onValues, passed to every new content page as the "width" and
     * "height" arguments.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * True for LARGE or bigger screen layouts; such screens may rotate freely and show dialog
     * pages as dialogs.
     */
    private boolean largeDisplay;
    /**
     * Orientation seen at the last finished layout; switchPage and onConfigurationChanged compare
     * against it.
     */
    private int lastOrientation;
    /**
     * Set in onStop, so onResume can refresh a dynamic location after the activity came back.
     */
    private boolean wasStopped;
    /**
     * True only after a deep link was handled; it keeps the back arrow in the action bar and lets
     * one back press leave the activity.
     */
    private boolean intentHandled = false;
    private boolean homeUpEnabled;
    /**
     * Dialog page restored from saved state, shown by restorePendingPage after the content page.
     */
    private FragmentHost pendingDialogPage;
    /**
     * Page to return to after the search page, chosen by showPage or onSearchRequested and used by
     * updateView.
     */
    private FragmentHost pendingPage;
    /**
     * Set by reloadPage around switchPage so that the open dialog page is not removed.
     */
    private boolean resettingPage = false;
    private DrawerLayoutCallback drawerLayout;
    private boolean bannerEnabled;
    private Timer timer;
    private boolean backPressedOnce;

    private DataLoader trackingManager;

    private AppState networkMonitor;
    private NavigationDrawerFragment2 leftDrawerFragment;
    private Bundle pendingArguments;
    final String logTag = MainActivityBase.class.getSimpleName();
    GIDLocation location;
    private PropertyChangeListener connectionListener;
    /**
     * True until the drawer layout has reported a finished layout; while set, switchPage only
     * records the page.
     */
    private boolean pendingLayout;
    private UploaderDialogFragment uploader = null;
    /**
     * System.nanoTime() at the last onStop, 0 before the first stop and after a new intent used
     * it.
     */
    private long lastStopTime = 0;

    abstract protected AbstractPanel createBannerView(LinearLayout layout);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The superclass gets null, so it restores nothing itself; the saved bundle is read only
        // by handleIntent further down.
        super.onCreate(null);
        // Runs before any layout, so a small screen never draws in landscape first.
        setOrientationForScreen();

        // Paired with removeObserver in onDestroy; location changes arrive in onLocationChanged
        // and onCurrentLocation.
        WetterApplication.getLocationTracker().addObserver(this);

        initPending = AppPreferences.isInitPending(getApplicationContext());
        contentFragment = null;
        destroyed = false;
        stateSaved = false;
        wasStopped = false;
        // Needs the application object to implement RadarService, or this cast throws.
        networkMonitor = ((RadarService) getApplicationContext()).getUserState();
        this.backStack = new Stack<>();
        // Banners start on for users without pro access; updateBannerState later keeps this in
        // step with the monitor.
        bannerEnabled = !networkMonitor.hasProAccess();
        // Holds pages back until the layout notice set on the next line reaches onValues.
        pendingLayout = true;
        drawerLayout = (DrawerLayoutCallback) View.inflate(this, R.layout.main, null);
        drawerLayout.setLayoutNotice(this);
        drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.wo_color_primary_dark));
        setContentView(drawerLayout);
        bannerLayout = (LinearLayout) findViewById(R.id.bannerLayout);
        // The drawer fragment comes from the inflated layout, so it exists only after
        // setContentView.
        leftDrawerFragment = (NavigationDrawerFragment2) getSupportFragmentManager().findFragmentById(R.id.left_drawer);
        setTitle(R.string.app_name);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // set custom view into action bar
        actionBarHeader = new ActionBarView(getApplicationContext());
        actionBarHeader.setGlobalContextNameDrawable(R.drawable.app_header);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(actionBarHeader);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        // The drawer icon is the start state; setConnectionState swaps it for a back arrow when
        // needed.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Passes the drawer layout and action bar view to the drawer fragment.
        leftDrawerFragment.setDrawerLayout(drawerLayout);
        leftDrawerFragment.setOverlay(actionBarHeader);

        WidgetDatabase dynamicDatabase = WidgetDatabase.getInstance(getApplicationContext());

        // First-run block: the flag is cleared first so a failure below does not repeat the block
        // on every start.
        if (initPending) {
            AppPreferences.setInitPending(false, getApplicationContext());
            // Stores default map bounds; the four numbers are passed through as given.
            AppPreferences.saveBounds(this, 55.76f, 19.012f, 45.44f, 2.0f);
            AppPreferences.clearExecutionTime(this);

            // The finally block starts the clean-up service even when the database clean-up
            // throws.
            try {
                dynamicDatabase.cleanUp(this);
            } catch (Exception e) {
                LogCategory.logException(e);
            } finally {
                Intent refresh = new Intent(getApplicationContext(), UpdateService.class);
                refresh.setAction("de.zenveto.wetterapppro.fragments.Init.CleanUp");
                startService(refresh);
            }
        }

        // Location deletions from the database arrive in onInt; removeListener in onDestroy undoes
        // this.
        dynamicDatabase.addListener(this);
        // Chooses the first page and location; nothing is shown here, since pendingLayout is still
        // true.
        handleIntent(getIntent(), savedInstanceState, dynamicDatabase, false);

        // listen to connection state changes
        createConnectionListener();

        // Needs leftDrawerFragment, because it rebuilds the drawer menu.
        updateBannerState();

        trackingManager = DataLoader.getInstance(getApplicationContext());

        // The update check runs only when the device language is German.
        if ("de".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            VersionChecker checker = new VersionChecker(this);
            checker.checkForUpdate();
        }

        RatingPrompt ratingPrompt = new RatingPrompt(this);
        ratingPrompt.showIfDue();

        logDisplayMetrics();

        // handle language change
        if (!Locale.getDefault().getLanguage().equals(AppPreferences.getLanguageCode(this))) {
            handleLanguageChange();
        }

        // The string names the caller of the update scheduling.
        AlarmReceiver.scheduleUpdates(this, "MainActivity onCreate");
    }

    private void logDisplayMetrics() {
        if (WetterApplication.isDevelopmentEnabled()) {
            Log.d("WetterApp", "Density: " + getResources().getDisplayMetrics().density +
                    ", DensityDpi: " + getResources().getDisplayMetrics().densityDpi);
        }
    }

    private void setOrientationForScreen() {
        // Masks out the screen size bits; both LARGE and XLARGE pass the check below.
        int orientation = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        if (orientation >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            largeDisplay = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Chooses page and location in this order: a deep link, lat/lon extras, a "City" extra, then a
     * new intent within 30 minutes of onStop, saved state, and last preferences plus the stored
     * locations. Each intent case returns early, so later cases run only when the ones before it
     * do not match.
     */
    private void handleIntent(final Intent intent, final Bundle savedInstanceState, final WidgetDatabase database,
                              final boolean onNewIntent) {
        // Reset on every call; only the deep-link branch sets it again.
        intentHandled = false;

        if (intent != null) {
            if (intent.getData() != null) {
                Uri uri = intent.getData();

                // Only deep links whose host matches are handled here; other data falls through to
                // the extras checks.
                if (uri.getHost() != null && uri.getHost().contains("weather.example")) {
                    // set content fragment
                    currentPage = DeepLinkParser.getLaunchFragment(getApplicationContext(), uri);
                    Cursor cursor;
                    Bundle deepLinkArguments = DeepLinkParser.getDeepLinkArguments(uri);

                    // A "name" argument starts a city search whose result arrives in
                    // onQueryResult; the page stays as the deep link chose it.
                    if (deepLinkArguments.getString("name") != null) {
                        // search city
                        searchCity(deepLinkArguments.getString("name"));
                    } else {
                        // use search fragment or current position if it's a weather deep link
                        if (MenuItems.weatherItem.equals(currentPage)) {
                            if (AppPreferences.isDynamicLocationEnabled(getApplicationContext())) {
                                cursor = database.getDynamicLocations();

                                if (cursor != null) {
                                    setLocationFromCursor(cursor, true);
                                }

                                requestLocation();
                            } else {
                                cursor = database.getFirstLocation();

                                if (cursor != null) {
                                    setLocationFromCursor(cursor, false);
                                } else {
                                    currentPage = MenuItems.searchItem;
                                }
                            }
                        }
                    }

                    // pass deep link arguments to the page
                    if (!deepLinkArguments.isEmpty()) {
                        // Kept only when non-empty; switchPage or showDialogPage hands these to
                        // the next page it creates.
                        pendingArguments = deepLinkArguments;
                    }

                    // handled intent?
                    intentHandled = true;
                    // intentHandled is already true, so this shows the back arrow, and the home
                    // button then goes back instead of opening the drawer.
                    setConnectionState(true);
                    invalidateOptionsMenu();
					return;
                }
            }

            if (intent.hasExtra("lat") && intent.hasExtra("lon")) {
                // The defaults are never used, since both extras were checked; the doubles are
                // narrowed to float for GIDLocation.
                float lat = (float) intent.getDoubleExtra("lat", Float.MAX_VALUE);
                float lon = (float) intent.getDoubleExtra("lon", Float.MAX_VALUE);

                currentPage = defaultPage;
                // The search task resolves the coordinates and reports to onQueryResult, which
                // sets the location.
                loadLocationAndShow(new GIDLocation(lat, lon, null, false));
                return;
            } else if (intent.hasExtra("City")) {
                Cursor cursor;
                // -1 marks a missing or unusable id and falls back to the first stored location.
                int cityId = intent.getIntExtra("City", -1);
                boolean isDynamic = intent.getBooleanExtra("Dynamic", false);

                if (cityId != -1) {
                    // yes, we have a city id

                    if (isDynamic) {
                        // A dynamic city ignores the id and loads the dynamic location entries
                        // instead.
                        cursor = database.getDynamicLocations();
                    } else {
                        cursor = database.getLocationById(cityId);
                    }

                    // An id with no stored row also falls back to the first location and drops the
                    // dynamic flag.
                    if (cursor == null) {
                        cursor = database.getFirstLocation();

                        // failed to load specific location
                        isDynamic = false;
                    }
                } else {
                    cursor = database.getFirstLocation();

                    // failed to load specific location
                    isDynamic = false;
                }

                // Without any stored location the user is sent to search.
                if (cursor != null) {
                    setLocationFromCursor(cursor, isDynamic);
                    currentPage = defaultPage;
                } else {
                    currentPage = MenuItems.searchItem;
                }

                // in app warning clicked
                if (intent.hasExtra("warning")) {
                    // A weather page already shown gets the warning at once; otherwise the warning
                    // waits in pendingArguments for the next page created.
                    if (contentFragment instanceof WeatherFragment) {
                        WeatherFragment weatherFragment = (WeatherFragment) contentFragment;
                        weatherFragment.setWarning(intent.getStringExtra("warning"));
                    } else {
                        if (pendingArguments == null) {
                            pendingArguments = new Bundle();
                        }

                        pendingArguments.putString("warning", intent.getStringExtra("warning"));
                    }
                }

                return;
            }
        }

        // On this path intentHandled is still false, because the deep-link branch returns, so this
        // sets the drawer icon again.
        setConnectionState(intentHandled);

        // The nanosecond gap times 1e-6 gives milliseconds, compared with 30 * 60 * 1e3 =
        // 1,800,000 ms; for example, a new intent 10 minutes after onStop keeps the current page
        // and location and only resets lastStopTime.
        if (onNewIntent && (System.nanoTime() - lastStopTime) * (1e-6) < 30 * 60 * 1e3) {
            lastStopTime = 0;
        } else if (savedInstanceState != null) {
            int backStackElements[];
            int cityId = savedInstanceState.getInt("selectedCity");
            boolean isDynamic = savedInstanceState.getBoolean("selectedCityDynamic");
            Cursor cursor;

            // getInt gives 0 for a missing key, so no saved city, or id 0, means the first stored
            // location.
            if (cityId <= 0) {
                cursor = database.getFirstLocation();
                isDynamic = false;
            } else {
                if (isDynamic) {
                    cursor = database.getDynamicLocations();
                } else {
                    cursor = database.getLocationById(cityId);
                }

                if (cursor == null) {
                    cursor = database.getFirstLocation();
                    isDynamic = false; // failed to load specific location
                }
            }

            // getIntArray gives null when the key is missing; the loop then throws and the
            // exception is only logged, which leaves the back stack empty.
            try {
                backStackElements = savedInstanceState.getIntArray("backStack");

                for (int element : backStackElements) {
                    backStack.add(FragmentFactory.fragmentForId(element));
                }
            } catch (Exception e) {
                LogCategory.logException(e);
            }

            int currentId = savedInstanceState.getInt("activeFragment");
            int dialogId = savedInstanceState.getInt("activeDialog");

            // 0 means no content page was saved; the location decides between the default flow and
            // search.
            if (currentId == 0) {
                if (cursor != null) {
                    setLocationFromCursor(cursor, isDynamic);
                } else {
                    currentPage = MenuItems.searchItem;
                }
            } else {
                currentPage = FragmentFactory.fragmentForId(currentId);

                // An id the factory does not know falls back to the launch page from preferences.
                if (currentPage == null) {
                    currentPage = AppPreferences.getLaunchFragment(getApplicationContext());
                }

                if (cursor != null) {
                    setLocationFromCursor(cursor, isDynamic);
                } else if (MenuItems.weatherItem.equals(currentPage)) {
                    currentPage = MenuItems.searchItem;
                }
            }

            // The dialog page waits in pendingDialogPage until restorePendingPage shows it after
            // the content page.
            if (dialogId != 0) {
                pendingDialogPage = FragmentFactory.fragmentForId(dialogId);
            }
        } else {
            // Fresh start: the launch page from preferences and the stored location decide the
            // first screen.
            if (AppPreferences.isDynamicLocationEnabled(getApplicationContext())) {
                currentPage = AppPreferences.getLaunchFragment(getApplicationContext());

                Cursor cursor = database.getDynamicLocations();

                currentPage = AppPreferences.getLaunchFragment(getApplicationContext());

                if (cursor != null) {
                    setLocationFromCursor(cursor, true);
                } else if (!getPermissionHelper().checkLocationPermission() && AppPreferences.hasAskedForLocationPermission
                        (getApplicationContext())) {
                    currentPage = MenuItems.searchItem;
                }

                // Asks for a fix, or asks once for permission.
                requestLocation();
            } else {
                currentPage = AppPreferences.getLaunchFragment(getApplicationContext());
                Cursor cursor = database.getFirstLocation();

                if (cursor != null) {
                    setLocationFromCursor(cursor, false);
                } else {
                    currentPage = MenuItems.searchItem;
                }
            }
        }
    }

    /**
     * Makes the cursor's row the current tracked location and closes the cursor, so callers must
     * not use it afterwards; a null cursor opens the search page instead.
     */
    final void setLocationFromCursor(Cursor cursor, boolean isDynamic) {
        if (cursor != null) {
            WetterApplication.getLocationTracker().setCurrent(new GIDLocation(cursor, isDynamic));
            cursor.close();
        } else {
            showScreen(R.string.tag_search);
        }
    }

    /**
     * Creates and shows the banner view if banners are enabled and none exists yet.
     */
    protected void setupBanner() {
        // The null check keeps repeated calls, for example from updateBannerState, from building a
        // second banner.
        if (bannerEnabled && bannerView == null) {
            bannerView = createBannerView(bannerLayout);
            bannerView.onShow();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 17 is the one checkPlayServices passes to the services error dialog;
        // marking init pending makes the next onCreate run the first-run block.
        switch (requestCode) {
            case 17:
                AppPreferences.setInitPending(true, getApplicationContext());
                break;

            // Logs a share analytics event named after the kind of page currently shown.
            case 42:
                if (contentFragment instanceof WeatherFragment) {
                    WetterApplication.getGoogleAnalytics().trackEvent("Weather", "click", "share", 1);
                } else if (contentFragment instanceof RegenRadarFragment) {
                    WetterApplication.getGoogleAnalytics().trackEvent("Radar", "click", "share", 1);
                } else if (contentFragment instanceof TickerFragment) {
                    WetterApplication.getGoogleAnalytics().trackEvent("Ticker", "click", "share", 1);
                } else if (contentFragment instanceof RadarFragment) {
                    WetterApplication.getGoogleAnalytics().trackEvent("Weatherradar", "click", "share", 1);
                } else if (contentFragment instanceof WeatherRadarFragment) {
                    WetterApplication.getGoogleAnalytics().trackEvent("Weatherradar", "click", "share", 1);
                } else if (contentFragment instanceof SelfieFragment) {
                    WetterApplication.getGoogleAnalytics().trackEvent("Selfie", "click", "share", 1);
                }

                break;

            // Leaves the contact page through updateView only if it still waits to submit.
            case 101:
                if (contentFragment instanceof ContactFragment) {
                    ContactFragment contactFragment = (ContactFragment) contentFragment;
                    if (contactFragment.isPendingSubmit()) {
                        updateView();
                    }
                }

                break;

            // The file picker result goes to the uploader kept by switchPage or showUploadDialog;
            // without one it is dropped.
            case 1005:
                if (uploader != null) {
                    uploader.handleFileResult(resultCode, data);
                }

                break;

            // The result goes to a premium page, whether it is the content page or the dialog.
            case 10001:
                if (contentFragment instanceof PremiumFragment) {
                    ((PremiumFragment) contentFragment).forwardActivityResult(requestCode, resultCode, data);
                } else if (dialogFragment instanceof PremiumFragment) {
                    ((PremiumFragment) dialogFragment).forwardActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Runs without saved state; the true flag enables the 30-minute check against
        // lastStopTime.
        handleIntent(intent, null, WidgetDatabase.getInstance(this), true);

        // show new page immediately
        if (currentPage != null) {
            // Shows the page chosen by handleIntent now instead of waiting for a layout pass.
            restorePendingPage();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        WetterApplication.getInfoOnline().showSurvey(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        WetterApplication.getFacebook().activate(this);

        // Both listeners and the network listener below are removed again in onPause.
        trackingManager.addListener(this);
        InternetConnectionReceiver.addListener(getApplicationContext(), this);
        // Each resume starts a new double-press sequence for leaving with back.
        backPressedOnce = false;

        // After a stop, a dynamic location may be out of date; refreshIfStale decides whether to
        // ask for a new fix.
        if (location != null && location.isDynamic() && wasStopped) {
            refreshIfStale();
            wasStopped = false;
        }

        if (bannerView != null) {
            bannerView.refresh();
        }

        // Saved state has been written only up to the next resume, so it is cleared here.
        stateSaved = false;
        refreshContent();

        networkMonitor.addListener(connectionListener);
        ((RadarService) getApplicationContext()).setActivity(this);

        checkPlayServices();

        PromoController promoController = new PromoController(this);
        promoController.refreshPromos();
    }

    private void checkPlayServices() {
        // The services check is skipped when either the resource flag or the preference marks a
        // build for another store.
        if (!getResources().getBoolean(R.bool.isStoreAmazon) && !AppPreferences.isAmazonStore(getApplicationContext())) {
            int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());

            // Only missing, outdated or disabled services show the error dialog; other result
            // codes pass silently.
            if (resultCode == ConnectionResult.SERVICE_MISSING || resultCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                    || resultCode == ConnectionResult.SERVICE_DISABLED) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 17).show();
                // Marks init pending so the next onCreate runs the first-run block again.
                AppPreferences.setInitPending(true, getApplicationContext());
            }
        }
    }

    @Override
    public void refreshContent() {
        // Syncs the drawer's selected row and the options menu with the content page.
        if (contentFragment != null) {
            updateDrawerSelection(contentFragment.getFragmentHost());
        }
    }

    private void refreshIfStale() {
        // The stored value is compared with now as a time in milliseconds; a gap above 30 * 60 *
        // 1000 = 1,800,000 ms, 30 minutes, requests a new fix.
        long lastUpdate = AppPreferences.getDynamicLocationUpdateInterval(getApplicationContext());
        long now = DateTimeUtils.currentTimeMillis();

        if (now - lastUpdate > 30 * 60 * 1000) {
            requestLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        WetterApplication.getFacebook().deactivate(this);

        // The banner is cleared here and refreshed again in onResume.
        if (bannerView != null) {
            bannerView.onClear();
        }

        cancelTimer();

        InternetConnectionReceiver.removeListener(this);
        trackingManager.removeListener(this);
        networkMonitor.removeListener(connectionListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        WetterApplication.getInfoOnline().stop();
        wasStopped = true;
        // Read by handleIntent on the next new intent for its 30-minute check.
        lastStopTime = System.nanoTime();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Set first, so code running during this call sees that state is being saved.
        stateSaved = true;
        // Page ids in bottom-to-top order; handleIntent rebuilds the stack from them in the same
        // order.
        int[] backStackElements = new int[backStack.toArray().length];
        int i = 0;

        for (Object object : backStack.toArray()) {
            FragmentHost page = (FragmentHost) object;
            backStackElements[i++] = page.getId();
        }

        outState.putIntArray("backStack", backStackElements);

        // Only a visible dialog page is saved; a hidden one is not restored.
        if (dialogFragment != null && dialogFragment.isVisible()) {
            outState.putInt("activeDialog", dialogFragment.getFragmentHost().getId());
        }

        if (contentFragment != null) {
            outState.putInt("activeFragment", contentFragment.getFragmentHost().getId());
        }

        // Without a location the city keys stay missing, and the restore path reads 0 and uses the
        // first stored location.
        if (location != null) {
            outState.putInt("selectedCity", location.getLocationId());
            outState.putBoolean("selectedCityDynamic", location.isDynamic());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Lets the banner release its resources.
        if (bannerView != null) {
            bannerView.onDestroy();
        }

        // Kept for isActivityDestroyed on API levels where isDestroyed does not exist.
        destroyed = true;
        wasStopped = false;

        // Ends the shared access given to other apps when content was shared.
        ShareHelper.revokeSharedPermission(getApplicationContext());
        WidgetDatabase.getInstance(getApplicationContext()).removeListener(this);
        WetterApplication.getLocationTracker().removeObserver(this);
    }

    public boolean isActivityDestroyed() {
        // isDestroyed exists from API 17; older versions rely on the flag set in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyed();
        } else {
            return destroyed;
        }
    }

    @Override
    public void updateView() {
        // Large screen with a visible dialog page: the content page below changes only if it is
        // not already the weather page.
        if (largeDisplay && dialogFragment != null && dialogFragment.isVisible()) {
            if (!(contentFragment instanceof WeatherFragment)) {
                if (MenuItems.radarItem.equals(pendingPage)) {
                    showScreen(R.string.tag_regenradar);
                } else if (MenuItems.weatherRadarItem.equals(pendingPage)) {
                    showScreen(R.string.tag_wetterradar);
                } else if (pendingPage != null) {
                    switchPage(pendingPage);
                    pendingPage = null;
                } else {
                    switchPage(MenuItems.weatherItem);
                }
            }

            // The preferences page is reopened through switchPage; any other return closes the
            // dialog page.
            if (pendingPage != null && MenuItems.preferencesItem.equals(pendingPage)) {
                switchPage(pendingPage);
            } else if (dialogFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(dialogFragment);
                dialogFragment = null;
                transaction.commitAllowingStateLoss();
            }

            refreshContent();
        } else {
            // Small screens, or no visible dialog page, always switch the content page.
            if (MenuItems.radarItem.equals(pendingPage)) {
                showScreen(R.string.tag_regenradar);
            } else if (MenuItems.weatherRadarItem.equals(pendingPage)) {
                showScreen(R.string.tag_wetterradar);
            } else if (pendingPage != null) {
                switchPage(pendingPage);
                pendingPage = null;
            } else {
                switchPage(MenuItems.weatherItem);
            }

            if (dialogFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(dialogFragment);
                dialogFragment = null;
                transaction.commitAllowingStateLoss();
                refreshContent();
            }
        }
    }

    @Override
    public void showScreen(final int id, Bundle args) {
        showPage(FragmentFactory.fragmentForId(id), args);
    }

    private void showPage(FragmentHost page, Bundle args) {
        // New arguments are merged into pending ones; on equal keys the new values win.
        if (args != null) {
            if (pendingArguments == null) {
                pendingArguments = args;
            } else {
                pendingArguments.putAll(args);
            }
        }

        // the contact page gets the app's e-mail appendix
        if (MenuItems.contactFormItem.equals(page)) {
            if (pendingArguments == null) {
                pendingArguments = new Bundle();
            }

            pendingArguments.putString("appendix", ((RadarApplication) getApplication()).buildEmailBody());
        } else if (MenuItems.weatherRadarItem.equals(page)) {
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();

                // A location outside the regional radar area but with valid coordinates gets the
                // global radar page instead.
                if (!WeatherRadarFragment.isInsideRadarArea(this, latitude, longitude) && RadarFragment.isValidCoordinate
                        (this, latitude, longitude)) {
                    page = FragmentFactory.fragmentForName(this, getString(R.string.tag_wetterradar_global));
                }
            }
        } else if (MenuItems.searchItem.equals(page)) {
            // remember previous fragment to return to it later on
            if ((contentFragment instanceof PreferencesFragment || dialogFragment instanceof PreferencesFragment) &&
                    (args != null && args.containsKey("area"))) {
                pendingPage = MenuItems.preferencesItem;
            } else if (contentFragment instanceof RegenRadarFragment) {
                pendingPage = MenuItems.radarItem;
            } else if (contentFragment instanceof WeatherRadarFragment || contentFragment instanceof RadarFragment) {
                pendingPage = MenuItems.weatherRadarItem;
            } else {
                pendingPage = MenuItems.weatherItem;
            }
        }

        switchPage(page);
    }

    /**
     * Shows a page: while layout is pending it only records the page; otherwise it sets
     * orientation, updates the back stack, and either opens a dialog page or replaces the content
     * page in one transaction. It does nothing after destroy or for a null page.
     */
    protected synchronized void switchPage(final FragmentHost page) {
        if (isActivityDestroyed() || page == null) {
            return;
        }

        // do not show fragments until layout has finished
        if (pendingLayout) {
            currentPage = page;
        } else {
            if (MenuItems.weatherItem.equals(page)) {
                // A small screen in landscape first rotates to portrait and waits for a new
                // layout, which shows the weather page through onValues and restorePendingPage.
                if (!largeDisplay && lastOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Switch to portrait first and show the weather page once layout has finished.
                    pendingLayout = true;
                    drawerLayout.setLayoutNotice(this);
                    currentPage = MenuItems.weatherItem;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return;
                }

                if (!largeDisplay) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }

            // Each page switch starts with the drawer icon state; only setConnectionState changes
            // it back.
            homeUpEnabled = false;

            // A fragment already attached under the page's tag is reused instead of created again.
            BaseDialogFragment contentFragment = (BaseDialogFragment) getSupportFragmentManager().findFragmentByTag(page
                    .getTag(getApplicationContext()));

            pushBackStack(page);

            // On large screens dialog pages open above the current content and do not replace it.
            if (largeDisplay && page.isDialog()) {
                // dialog page
                showDialogPage(page);
            } else {
                // content page
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                // The dialog page is removed with the content switch, except during reloadPage.
                if (dialogFragment != null && !resettingPage) {
                    transaction.remove(dialogFragment);
                    dialogFragment = null;
                }

                if (contentFragment == null) {
                    contentFragment = FragmentFactory.createFragment(page);

                    // From KitKat on, the uploader opens in the browser and no content page is
                    // added.
                    if (contentFragment instanceof UploaderDialogFragment) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            openUploaderUrl();
                            return;
                        }

                        uploader = (UploaderDialogFragment) contentFragment;
                    }

                    Bundle args = new Bundle();

                    // Pending arguments belong to this new page only and are cleared after use.
                    if (pendingArguments != null) {
                        args = pendingArguments;
                        pendingArguments = null;
                    }

                    args.putInt("width", screenWidth);
                    args.putInt("height", screenHeight);
                    args.putBoolean("largeDisplay", largeDisplay);
                    // ORIENTATION_PORTRAIT is 1 and ORIENTATION_LANDSCAPE is 2, so the value is 1
                    // for portrait and 0 for landscape.
                    args.putInt("orientation", (getResources().getConfiguration().orientation % 2));

                    contentFragment.setArguments(args);
                    this.contentFragment = contentFragment;
                    transaction.replace(R.id.fragment_container, contentFragment, page.getTag(getApplicationContext()));
                } else if (this.contentFragment != contentFragment) {
                    this.contentFragment = contentFragment;
                    transaction.replace(R.id.fragment_container, contentFragment, page.getTag(getApplicationContext()));
                } else {
                    transaction.commitAllowingStateLoss();

                    if (contentFragment instanceof NewsFragment || contentFragment instanceof
                            WeatherFragment) {
                        ((ReadyCheck) contentFragment).isReady();
                    }

                    return;
                }

                // One commit covers both the dialog removal and the container replacement; state
                // loss is allowed because this may run after onSaveInstanceState.
                transaction.commitAllowingStateLoss();

                if (bannerView != null) {
                    bannerView.onUpdate();
                }

                updateDrawerSelection(page);
            }
        }
    }

    private void pushBackStack( FragmentHost page) {
        // Dialog pages on large screens stay off the stack. Otherwise every entry of equal or
        // higher level is popped first: a stack with levels 0, 1, 2 and a new level-1 page becomes
        // 0, 1.
        if (!page.isDialog() || !largeDisplay) {
            // Remove current page and its follow up pages.
            while (!backStack.isEmpty() && backStack.peek().getLevel() >= page.getLevel()) {
                backStack.pop();
            }

            backStack.add(page);
        }
    }

    private void updateDrawerSelection( FragmentHost position) {
        // The options menu is rebuilt too, because onCreateOptionsMenu depends on the content
        // page.
        leftDrawerFragment.selectMenuItem(position);
        invalidateOptionsMenu();
    }

    private void showUploadDialog() {
        // Below KitKat the uploader is a dialog tagged "dialog", and any older fragment with that
        // tag is removed first; from KitKat on a browser opens instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog");

            if (fragment != null) {
                transaction.remove(fragment);
            }

            uploader = UploaderDialogFragment.newInstance();
            dialogFragment = uploader;
            dialogFragment.show(transaction, "dialog");
        } else {
            openUploaderUrl();
        }
    }

    private void openUploaderUrl() {
        // The link comes from a string resource; without an app to open it, a toast is shown
        // instead of a crash.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.uploader_url)));

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, R.string.wo_string_no_app_for_intent, Toast.LENGTH_LONG).show();
        }
    }

    private void showDialogPage( FragmentHost page) {
        // The uploader page takes its own path through showUploadDialog.
        if (MenuItems.uploaderItem.equals(page)) {
            showUploadDialog();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog");

            if (fragment != null) {
                transaction.remove(fragment);
            }

            dialogFragment = FragmentFactory.createDialog(page);
            // Pending arguments go to this dialog, so the next content page does not get them.
            dialogFragment.setArguments(pendingArguments);
            pendingArguments = null;
            dialogFragment.show(transaction, "dialog");
        }
    }

    @Override
    public boolean onSearchRequested() {
        boolean result;

        // Brings up search field inside search fragment.
        if (contentFragment instanceof LocationSearchFragment || dialogFragment instanceof LocationSearchFragment) {
            result = super.onSearchRequested();
        } else {
            // Remember previous fragment / caller.
            if (contentFragment instanceof RegenRadarFragment) {
                pendingPage = MenuItems.radarItem;
            } else if (contentFragment instanceof WeatherRadarFragment) {
                pendingPage = MenuItems.weatherRadarItem;
            } else {
                pendingPage = MenuItems.weatherItem;
            }

            // Bring up search screen
            switchPage(MenuItems.searchItem);
            result = true;
        }

        return result;
    }

    private void restorePendingPage() {
        // Both fields are cleared before showScreen, so switchPage can set currentPage again if
        // layout is still pending; the dialog page follows the content page so it opens above it.
        if (currentPage != null) {
            FragmentHost page = currentPage;
            FragmentHost dialog = pendingDialogPage;

            pendingDialogPage = null;
            currentPage = null;
            showScreen(page.getId());

            if (dialog != null) {
                showScreen(dialog.getId());
            }
        }
    }

    /**
     * Rebuilds a page from scratch: the current content page is removed first, so switchPage's
     * lookup by tag misses and a new instance is made.
     */
    final void reloadPage( FragmentHost page) {
        if (contentFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(contentFragment);
            transaction.commitAllowingStateLoss();

            // Wait until the removal has been executed.
            getSupportFragmentManager().executePendingTransactions();

            contentFragment = null;
        }

        // Keeps the dialog page open while the content page is rebuilt.
        resettingPage = true;
        switchPage(page);
        resettingPage = false;
        drawerLayout.forceLayout();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A new orientation waits for a new layout, whose size onValues stores before pages are
        // shown again.
        if (lastOrientation != newConfig.orientation) {
            pendingLayout = true;
            drawerLayout.setLayoutNotice(this);

            if (bannerView != null) {
                bannerView.resetHeight();
            }
        } else if (newConfig.locale != Locale.getDefault()) {
            // Display locale has changed.
            Locale.setDefault(newConfig.locale);

            Configuration config = getResources().getConfiguration();
            config.locale = newConfig.locale;
            getResources().updateConfiguration(config, null);

            actionBarHeader.setGlobalContextNameDrawable(getResources().getDrawable(R.drawable.app_header));
            WetterApplication.getSettingsObserver().reloadSettings(getApplicationContext());
            updateBannerState();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // With the drawer closed and a content page shown, the menu matches the page and the
        // method returns without reaching super; otherwise super builds the menu.
        boolean result = false;

        if (!leftDrawerFragment.isDrawerOpen()) {
            resetMenuItems();

            if (contentFragment != null) {
                if (contentFragment instanceof WeatherFragment || contentFragment instanceof RegenRadarFragment ||
                        contentFragment instanceof WeatherRadarFragment || contentFragment instanceof RadarFragment) {
                    // share
                    getMenuInflater().inflate(R.menu.share, menu);
                } else if (contentFragment instanceof NewsFragment || contentFragment instanceof TickerFragment) {
                    getMenuInflater().inflate(R.menu.news, menu);
                }

                // update action bar
                if (menu.hasVisibleItems()) {
                    actionBarHeader.setMenuItemCount(menu.size());
                    return true;
                }

                actionBarHeader.setMenuItemCount(0);
                return result;
            }
        }

        // Reapplies the drawer icon or back arrow stored in homeUpEnabled.
        setConnectionState(homeUpEnabled);
        result = super.onCreateOptionsMenu(menu);

        return result;
    }

    private void resetMenuItems() {
        actionBarHeader.onStop();
    }

    @Override
    public boolean onOptionsItemSelected( final MenuItem item) {
        boolean result = true;
        int id = item.getItemId();

        // handle additional menu options
        if (id == R.id.menu_action_share) {
            // Radar pages share their own screenshot; the selfie page only hides its controls;
            // other pages share a picture of the window.
            if (contentFragment instanceof RegenRadarFragment) {
                RegenRadarFragment radarFragment = (RegenRadarFragment) contentFragment;
                radarFragment.captureScreenshot(drawerLayout);
            } else if (contentFragment instanceof WeatherRadarFragment) {
                WeatherRadarFragment radarFragment = (WeatherRadarFragment) contentFragment;
                radarFragment.shareScreenshot(drawerLayout);
            } else if (contentFragment instanceof RadarFragment) {
                RadarFragment radarFragment = (RadarFragment) contentFragment;
                radarFragment.shareScreenshot(drawerLayout);
            } else if (contentFragment instanceof SelfieFragment) {
                SelfieFragment selfieFragment = (SelfieFragment) contentFragment;
                selfieFragment.hideControls();
            } else {
                // When sharing the window's decor view throws a NullPointerException, the drawer
                // layout is shared instead.
                try {
                    ShareHelper.shareView(this, getWindow().getDecorView());
                } catch (NullPointerException e) {
                    ShareHelper.shareView(this, drawerLayout);
                }
            }

            result = super.onOptionsItemSelected(item);
        } else if (id == R.id.menu_action_upload) {
            showScreen(R.string.tag_uploader);
        } else if (id == android.R.id.home) {
            // display drawer if we're currently on top of the fragment stack
            if (intentHandled || homeUpEnabled) {
                onBackPressed();
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean result = true;

        // The hardware menu key opens or closes the drawer and logs an analytics event.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // toggle the navigation drawer
            leftDrawerFragment.toggleDrawer();
            WetterApplication.getGoogleAnalytics().trackEvent("Hardware", "click", "menu", 1);
        } else if (contentFragment instanceof SelfieFragment && (keyCode == KeyEvent.KEYCODE_CAMERA || keyCode ==
                KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            // handle hardware camera buttons
            SelfieFragment selfieFragment = (SelfieFragment) contentFragment;
            selfieFragment.handleShutter();
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        boolean handled = false;

        if (leftDrawerFragment.isDrawerOpen()) {
            leftDrawerFragment.closeDrawer();
            handled = true;
        } else {
            // ask active fragments
            for (ReadyCheck callback : listeners) {
                handled = handled || callback.isReady();
            }
        }

        // Go back to the previous page if there is one.
        if (!handled && backStack.size() > 1) {
            backStack.pop(); // get rid of the fragment currently displayed
            switchPage(backStack.peek());
            handled = true;
        }

        // Do not call super implementation if back press was handled.
        if (!handled) {
            // The first unhandled press shows a toast and sets backPressedOnce; onResume and any
            // handled press clear it again.
            if (backPressedOnce || intentHandled) {
                super.onBackPressed();
            } else {
                Toast.makeText(getApplicationContext(), R.string.wo_string_message_push_back_again, Toast.LENGTH_SHORT)
                        .show();
                backPressedOnce = true;
            }
        } else {
            backPressedOnce = false;
        }
    }

    @Override
    public void onPermissionRequired() {
        View view = null;

        if (dialogFragment != null && dialogFragment.getDialog() != null) {
            view = dialogFragment.getDialog().getCurrentFocus();
        }

        if (view == null) {
            view = getCurrentFocus();
        }

        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void reloadData() {
        showUploadWarningIfNeeded();

        // allow/enforce pro banners
        updateBannerState();
    }

    /**
     * Shows a snackbar about the deleted active warning location, once.
     */
    private void showUploadWarningIfNeeded() {
        // The preference is cleared before the snackbar shows, so it appears once.
        if (!AppPreferences.isLocaleOverrideEnabled(this) && AppPreferences.isWarningsEnabled(this)) {
            AppPreferences.setWarningsEnabled(this, false);
            Snackbar snackbar = Snackbar.make(drawerLayout.findViewById(R.id.layout_root), R.string
                    .warnings_locations_delete_active_location, 5000);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    private void handleLanguageChange() {
        // On a language change with warnings enabled, the override flag is set and reloadData then
        // shows the snackbar.
        if (!AppPreferences.isLocaleOverrideEnabled(this) && AppPreferences.isWarningsEnabled(this)) {
            AppPreferences.setLocaleOverrideEnabled(getApplicationContext(), true);
            reloadData();
        }
    }

    /**
     * Rebuilds the drawer menu and creates or destroys the banner when pro access changed, then
     * passes the opt-in to the survey service.
     */
    public void updateBannerState() {
        boolean hasProVersion = networkMonitor.hasProAccess();

        // refresh the drawer menu
        leftDrawerFragment.rebuildMenu();

        // hasProVersion equal to bannerEnabled means the state changed; for example pro true with
        // banner on sets bannerEnabled to false and destroys the banner. A user without pro and
        // without a banner view also gets one.
        if (hasProVersion == bannerEnabled || (!hasProVersion && bannerView == null)) {
            bannerEnabled = !hasProVersion;

            if (bannerEnabled) {
                setupBanner();
            } else if (bannerView != null) {
                bannerView.onDestroy();
                bannerView = null;
            }

            // notify weather fragment
            if (contentFragment instanceof WeatherFragment) {
                // A weather page is told about the change on the UI thread.
                this.runOnUiThread(new StartupRunnable(this));
            }
        }

        WetterApplication.getInfoOnline().setOptIn(!hasProVersion, false);
    }

    /**
     * Cancels the refresh timer of this activity.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    public void setConnectionState(boolean success) {
        if (intentHandled) {
            success = true;
        }

        homeUpEnabled = success;

        if (success) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24px);
            getSupportActionBar().setHomeActionContentDescription(R.string.browser_navi_back);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
            getSupportActionBar().setHomeActionContentDescription(R.string.cd_actionbar_menu_open);
        }
    }

    private void createConnectionListener() {
        // Created once in onCreate, and added and removed with the network monitor in onResume and
        // onPause.
        connectionListener = new PremiumStateListener(this, this, this);
    }

    /**
     * Requests the current location, or asks once for the location permission if it is missing.
     */
    /* package */ final void requestLocation() {
        // With permission the tracker looks for a fix and the listener receives the result.
        if (getPermissionHelper().checkLocationPermission()) {
            WetterApplication.getLocationTracker()
                    .find(new LocationOptionsBuilder(new LocationResultListener(this)).build());
        } else {
            // The preference flag limits the prompt to one request per install state; later calls
            // do nothing without permission.
            if (!AppPreferences.hasAskedForLocationPermission(getApplicationContext())) {
                AppPreferences.setAskedForLocationPermission(true, getApplicationContext());
                getPermissionHelper().requestLocationPermission(new SearchCallback(this));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[]
            grantResults) {
        getPermissionHelper().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void searchCity(final String query) {
        // Searches cities by name; the result arrives in onQueryResult.
        LocationResult result = new LocationResultBuilder(this)
                .area(SearchArea.CITIES)
                .name(query)
                .build();

        new LocationSearchTask(this).execute(new LocationResult[]{result});
    }

    final void loadLocationAndShow(final GIDLocation location) {
        // Searches by coordinates; onQueryResult receives the result.
        LocationResult result = new LocationResultBuilder(this)
                .area(SearchArea.CITIES)
                .location(location)
                .build();

        new LocationSearchTask(this).execute(new LocationResult[]{result});
    }

    /**
     * Drawer rows: page rows open their page; the pro row opens the pro app's store page.
     */
    @Override
    public void onNavigationItemSelected(int resItemId) {
        if (resItemId == R.id.menu_ll_weather) {
            // Pages that need an extra check go through showScreen or onSearchRequested; the
            // others switch directly.
            switchPage(MenuItems.weatherItem);
        } else if (resItemId == R.id.menu_ll_search) {
            onSearchRequested();
        } else if (resItemId == R.id.menu_ll_radar) {
            showScreen(R.string.tag_regenradar);
        } else if (resItemId == R.id.menu_ll_weatherradar) {
            showScreen(R.string.tag_wetterradar);
        } else if (resItemId == R.id.menu_ll_news) {
            switchPage(MenuItems.newsItem);
        } else if (resItemId == R.id.menu_ll_ticker) {
            switchPage(MenuItems.tickerItem);
        } else if (resItemId == R.id.menu_ll_selfie) {
            switchPage(MenuItems.selfieItem);
        } else if (resItemId == R.id.menu_ll_preferences) {
            switchPage(MenuItems.preferencesItem);
        } else if (resItemId == R.id.menu_ll_about) {
            switchPage(MenuItems.aboutItem);
        } else if (resItemId == R.id.menu_ll_login) {
            switchPage(MenuItems.loginItem);
        } else if (resItemId == R.id.menu_ll_debug) {
            switchPage(MenuItems.debugItem);
        } else if (resItemId == R.id.menu_ll_wetterapppro) {
            AppLinks.openWetterAppProStore(this);
        }
    }

    /**
     * Layout notice of the drawer layout: the first finished layout gives the content size, ends
     * pendingLayout and shows the page held back until then.
     */
    @Override
    public void onValues(boolean changed, int left, int top, int right, int bottom) {
        // Acts only on a changed layout while pages are held back: for example left 0, right 1080,
        // top 0, bottom 1920 give a 1080 x 1920 content size.
        if (changed && pendingLayout) {
            // The notice is cleared so later layouts do not resize pages; setLayoutNotice turns it
            // on again when needed.
            drawerLayout.clearLayoutNotice();
            screenWidth = right - left;
            screenHeight = bottom - top;
            lastOrientation = getResources().getConfiguration().orientation;
            pendingLayout = false;

            // The page held back during layout is shown now that the size is known.
            restorePendingPage();
            drawerLayout.attach(this, this);
        }
    }

    /**
     * Keyboard shown (true) or hidden: pages and the banner are told.
     */
    @Override
    public void onStateChanged(boolean minimized) {
        // Both pages get the state, since a dialog page can be open above the content page.
        if (contentFragment != null) {
            contentFragment.onVisibilityChanged(minimized);
        }

        if (dialogFragment != null) {
            dialogFragment.onVisibilityChanged(minimized);
        }

        if (bannerView != null) {
            bannerView.setHidden(minimized);
        }
    }

    /**
     * Report events; the news page takes them itself.
     */
    @Override
    public void onEvent(int event, boolean success, Object... params) {
    }

    /**
     * A deleted location: the shown one falls back to the first stored location (or search).
     */
    @Override
    public void onInt(int id) {
        // Only deleting the shown location, or having none, changes the current location; a null
        // cursor from the database opens search.
        if (location == null || location.getLocationId() == id) {
            setLocationFromCursor(WidgetDatabase.getInstance(getApplicationContext()).getFirstLocation(), false);
        }
    }

    /**
     * Connection state from InternetConnectionReceiver.
     */
    @Override
    public void onBoolean(boolean connected) {
        ((RadarApplication) getApplication()).setConnected(connected);
    }

    /**
     * Result of a search by name (deep link) or by coordinates (fix, lat/lon extras).
     */
    @Override
    public void onQueryResult(LocationResult locationResult, JSONObject object, MatchResult result) {
        // The search task may end after the activity is gone; the result is then ignored.
        if (isActivityDestroyed()) {
            return;
        }

        // The dynamic flag comes from the location that was searched for; a name search has none
        // and counts as fixed.
        boolean dynamic = locationResult.getLocation() != null && locationResult.getLocation().isDynamic();

        if (result == MatchResult.MATCH) {
            if (dynamic) {
                setLocationFromCursor(LocationSearchTask.queryAll(this, object, true), true);
            } else {
                // The boolean tells the query whether the search went by something other than a
                // name.
                setLocationFromCursor(LocationSearchTask.queryByGeoId(this, object, locationResult.getType() != QueryType.NAME), false);
            }
        } else {
            // On a failed search a toast is shown, then the dynamic location is used for dynamic
            // searches, else the first stored location or search.
            Toast.makeText(this, R.string.search_message_localization_error, Toast.LENGTH_LONG).show();
            WidgetDatabase database = WidgetDatabase.getInstance(getApplicationContext());
            Cursor cursor = dynamic ? database.getDynamicLocations() : null;

            if (cursor != null) {
                setLocationFromCursor(cursor, true);
            } else {
                setLocationFromCursor(database.getFirstLocation(), false);
            }
        }
    }

    @Override
    public void onLocationChanged(GIDLocation newLocation) {
        // Both observer calls just keep the latest location for saving, paging and the drawer.
        location = newLocation;
    }

    @Override
    public void onCurrentLocation(GIDLocation currentLocation) {
        location = currentLocation;
    }

    @Override
    public void showDialog(String tag, Bundle arguments) {
        // The tag is resolved to a page and opened like any other page, as content or dialog.
        showPage(FragmentFactory.fragmentForName(this, tag), arguments);
    }

    @Override
    public void showError() {
    }

    /**
     * New weather data: the drawer header shows the new cached temperature.
     */
    @Override
    public void reload() {
        // The drawer shows nothing new while no location is known.
        if (location != null) {
            leftDrawerFragment.updateLocation(location);
        }
    }

    /**
     * Height of the banner, 0 without one.
     */
    @Override
    public int getItemCount() {
        // Asks the banner for its height with the application context.
        return bannerView != null ? bannerView.computeHeight(getApplicationContext()) : 0;
    }
}
