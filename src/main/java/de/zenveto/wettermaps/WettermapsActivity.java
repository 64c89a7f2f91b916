/*
 * Hosts the app's main screen: it swaps content fragments and dialogs into a drawer layout, keeps
 * a level-ordered back stack of page types, and tracks the selected location and the ad views.
 * Page changes go from menu ids or tags through showScreen or showDialog to openPage and
 * navigateTo. Until onValues has measured the content area, navigateTo only stores the target in
 * currentPage, and openPendingPages opens it later. onSaveInstanceState writes the back stack, the
 * pages and the city to the bundle, and restoreSelection reads them back in onCreate. Location
 * lookups report back through onQueryResult and onInt, which set the current location from a
 * database cursor.
 */
package de.zenveto.wettermaps;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import de.zenveto.lib.weather.BaseWeatherFragment;
import de.zenveto.lib.weather.WeatherFragment;
import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.lib.wetterapp.AbstractPanel;
import de.zenveto.lib.wetterapp.DrawerLayoutCallback;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.RadarApplication;
import de.zenveto.lib.wetterradar.RadarService;
import de.zenveto.lib.wetterradar.WeatherRadarFragment;
import de.zenveto.lib.wetterradar.premium.PremiumFragment;
import de.zenveto.lib.wetterradar.promo.PromoController;
import de.zenveto.utils.AppLinks;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.PermissionResultListener;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.callbacks.FiveValueCallback;
import de.zenveto.utils.callbacks.IntCallback;
import de.zenveto.utils.callbacks.ReadyCheck;
import de.zenveto.utils.callbacks.StateListener;
import de.zenveto.utils.customviews.ActionBarView;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.ContactFragment;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.fragments.LocationSearchFragment;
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
import de.zenveto.utils.social.ShareHelper;
import de.zenveto.wettermaps.fragments.FragmentTypeFactory;
import de.zenveto.wettermaps.fragments.FragmentTypes;
import de.zenveto.wettermaps.fragments.NavigationCallbacks;
import de.zenveto.wettermaps.fragments.NavigationDrawerFragment;
import de.zenveto.wettermaps.reminder.UpdateReminder;
import de.zenveto.wettermaps.preferences.SettingsHelper;

import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.Stack;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public abstract class WettermapsActivity extends BaseWeatherFragment implements PermissionResultListener, FiveValueCallback,
		IntCallback, StateListener, QueryCallback, LocationObserver, NavigationCallbacks {

	/**
	 * Created by showLocationOverlay only when the user has no pro access, and dropped by
	 * hideLocationOverlay; every use checks it for null.
	 */
	protected InterstitialAdManager locationOverlay;
	/**
	 * Non-null only while a banner is shown. showBanner creates it once, and hideBanner drops it
	 * so the next show builds a new panel.
	 */
	protected AbstractPanel bannerView;
    /**
     * Replaced by onCurrentLocation; it is saved as the city id and dynamic flag and passed to the
     * overlay and the store links.
     */
    GIDLocation selectedLocation;
    final String tag = WettermapsActivity.class.getSimpleName();
	protected boolean destroyed;
	protected boolean stateSaved;
	/**
	 * A null cursor is ignored. Otherwise the row becomes the tracker's current location and the
	 * cursor is closed here, so callers must not use it afterwards.
	 */
	void setLocationFromCursor(Cursor cursor, boolean dynamic) {
		if (cursor != null) {
			WetterApplication.getLocationTracker().setCurrent(new GIDLocation(cursor, dynamic));
			cursor.close();
		}
	}

	/**
	 * Idempotent: a second call while a banner exists does nothing, so onShow runs once per
	 * created panel.
	 */
	@SuppressWarnings("ConstantConditions")
	protected void showBanner() {
		if (bannerView == null) {
			bannerView = createBannerView(bannerContainer);
			bannerView.onShow();
		}
	}

	/**
	 * Calls onHide and drops the reference, so a later showBanner builds and shows a new panel.
	 */
	@SuppressWarnings("ConstantConditions")
	protected void hideBanner() {
		if (bannerView != null) {
			bannerView.onHide();
			bannerView = null;
		}
	}

	protected void showLocationOverlay() {
		if (locationOverlay == null) {
			locationOverlay = createLocationOverlay();
		}
	}

	/**
	 * Cancels any pending ad before dropping the manager, so a later showLocationOverlay starts
	 * from a fresh manager.
	 */
	protected void hideLocationOverlay() {
		if (locationOverlay != null) {
			locationOverlay.cancelShowAd();
			locationOverlay = null;
		}
	}

	/**
	 * Does nothing for pro users, where no overlay exists.
	 */
	public void updateLocationOverlay() {
		if (locationOverlay != null) {
			locationOverlay.loadAd(selectedLocation);
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			// Request code 17 is the one checkPlayServices passes to the Play services error
			// dialog, so this runs when that dialog returns.
			case 17:
				// Google Play services error dialog
				SettingsHelper.setGooglePlayServicesEnabled(true, getApplicationContext());
				break;
			case 42:
				// Counts the share under the category of the page that is showing; other pages
				// send no event.
				if (contentFragment instanceof WeatherFragment) {
					WetterApplication.getGoogleAnalytics().trackEvent("Weather", "click", "share", 1L);
				} else if (contentFragment instanceof WeatherRadarFragment) {
					WetterApplication.getGoogleAnalytics().trackEvent("Weatherradar", "click", "share", 1L);
				}
				break;
			case 101:
				// updateView only runs if the contact fragment reports a pending submit.
				if (contentFragment instanceof ContactFragment) {
					if (((ContactFragment) contentFragment).isPendingSubmit()) {
						updateView();
					}
				}
				break;
			// The result goes to the premium fragment whether it is the content page or the open
			// dialog.
			case 10001:
				if (contentFragment instanceof PremiumFragment) {
					((PremiumFragment) contentFragment).forwardActivityResult(requestCode, resultCode, data);
				} else if (dialogFragment instanceof PremiumFragment) {
					((PremiumFragment)dialogFragment).forwardActivityResult(requestCode, resultCode, data);
				}
				break;
		}
	}

	/**
	 * Called with fromScratch true, so a new intent within 180 seconds of the last stop keeps the
	 * current selection. If a page is still waiting for layout, it is opened now; while the layout
	 * is pending, navigateTo only stores it again.
	 */
	@Override protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		restoreSelection(intent, null, ForecastDatabase.getInstance(this), true);
		if (currentPage != null) {
			openPendingPages();
		}
	}

	@Override protected void onStart() {
		super.onStart();
		WetterApplication.getInfoOnline().showSurvey(this);
	}

	@Override protected void onResume() {
		super.onResume();
		WetterApplication.getFacebook().activate(this);
		// refreshOnResume is set in onStop and cleared here, so the staleness check runs only on
		// the first resume after a stop, and only for a dynamic location.
		if (selectedLocation != null && selectedLocation.isDynamic() && refreshOnResume) {
			refreshIfStale();
			refreshOnResume = false;
		}

		if (bannerView != null) {
			bannerView.refresh();
		}

		// Reset here because onSaveInstanceState sets it; the resumed activity can change
		// fragments again.
		stateSaved = false;
		refreshContent();

		// Paired with removeListener in onPause, so the listener only gets events while the
		// activity is in the foreground.
		locationService.addListener(locationListener);
		((RadarService) getApplicationContext()).setActivity(this);
		checkPlayServices();

		new PromoController(this).refreshPromos();
	}

	private void checkPlayServices() {
		// Skipped for sideloaded builds and once the flag is set. onCreate clears the flag when
		// the app version changes, so the check runs again after an update.
		if (!getResources().getBoolean(R.bool.sideload_app) && !SettingsHelper.isGooglePlayServicesEnabled(getApplicationContext())) {
			int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this
					.getApplicationContext());
			switch (resultCode) {
				case ConnectionResult.SERVICE_MISSING:
				case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
				case ConnectionResult.SERVICE_DISABLED:
					// Only missing, outdated or disabled services show the dialog. Request code 17
					// brings the result back to onActivityResult, and the flag is set at once so
					// the dialog is not shown on every resume.
					Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this,
							17);
					errorDialog.show();
					SettingsHelper.setGooglePlayServicesEnabled(true, this.getApplicationContext());
					break;
			}
		}
	}

	/**
	 * Re-selects the content page in the drawer and rebuilds the options menu; without a content
	 * fragment nothing changes.
	 */
	@Override
	public void refreshContent() {
		if (contentFragment != null) {
			updateNavigationTitle(contentFragment.getFragmentHost());
		}
	}

	/**
	 * Requests the current location again if the last update is older than 30 minutes.
	 */
	private void refreshIfStale() {
		// The stored value is compared with the current time as a timestamp in milliseconds.
		long lastUpdate = SettingsHelper.getDynamicLocationUpdateInterval(getApplicationContext());

		// 1000 × 60 × 30 = 1,800,000 ms. A value stored 31 minutes ago gives 1,860,000, which is
		// greater, so a new location is requested.
		final long INTERVAL_30_MINUTES = 1000 * 60 * 30;
		if (DateTimeUtils.currentTimeMillis() - lastUpdate > INTERVAL_30_MINUTES) {
			requestLocation();
		}
	}

	@Override protected void onPause() {
		super.onPause();
		WetterApplication.getFacebook().deactivate(this);
		if (bannerView != null) {
			bannerView.onClear();
		}
		locationService.removeListener(locationListener);
	}

	@Override protected void onStop() {
		super.onStop();
		WetterApplication.getInfoOnline().stop();

		// Lets the next onResume check once whether the dynamic location is stale.
		refreshOnResume = true;
		// Read by restoreSelection to decide whether a new intent came soon after the stop.
		lastStopTime = System.nanoTime();
	}

	/**
	 * Saves only ids: each back stack entry, the visible dialog, the content page and the selected
	 * city. restoreSelection rebuilds the pages from them with FragmentTypeFactory.
	 */
	@SuppressWarnings("ConstantConditions")
	@Override protected void onSaveInstanceState(Bundle outState) {
		stateSaved = true;

		Object[] objects = backStack.toArray();
		int[] ids = new int[objects.length];

		for (int i = 0; i < objects.length; i++) {
			FragmentHost fragmentType = (FragmentHost) objects[i];
			ids[i] = fragmentType.getId();
		}

		outState.putIntArray("backStack", ids);

		// A dialog that exists but is not visible is not saved, so it is not reopened after a
		// restore.
		if (dialogFragment != null && dialogFragment.isVisible()) {
			outState.putInt("activeDialog", dialogFragment.getFragmentHost().getId());
		}

		if (contentFragment != null) {
			outState.putInt("activeFragment", contentFragment.getFragmentHost().getId());
		}

		// Without a selection no city keys are written; restoreSelection then reads 0 and falls
		// back to the first stored location.
		if (selectedLocation != null) {
			outState.putInt("selectedCity", selectedLocation.getLocationId());
			outState.putBoolean("selectedCityDynamic", selectedLocation.isDynamic());
		}

		super.onSaveInstanceState(outState);
	}

	@SuppressWarnings("ConstantConditions")
	@Override protected void onDestroy() {
		super.onDestroy();

		// Also unregisters the database listener and location observer that onCreate added, so
		// neither keeps calling a destroyed activity.
		if (bannerView != null) {
			bannerView.onDestroy();
		}
		destroyed = true;

		refreshOnResume = false;

		ShareHelper.revokeSharedPermission(getApplicationContext());
		ForecastDatabase.getInstance(getApplicationContext()).removeListener(this);
		WetterApplication.getLocationTracker().removeObserver(this);
	}

	/**
	 * On API 17 and newer the platform's isDestroyed is used; older versions rely on the flag set
	 * in onDestroy.
	 */
	public boolean isActivityDestroyed() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? isDestroyed() : destroyed;
	}

	protected Location getSelectedLocation() {
		return selectedLocation;
	}

	@Override public void updateView() {
        // Opens a fixed screen by resource id, then refreshes the drawer selection and menu.
        showScreen(2131165979);
		refreshContent();
	}

	@Override
	public void showDialog(String fragmentTag, Bundle bundle) {
		// Looks the page type up by its tag name; a null result makes navigateTo return without
		// doing anything.
		FragmentHost page = FragmentTypeFactory.findFragmentTypeByName(this, fragmentTag);
		openPage(page, bundle);
	}

	@Override
	public void showScreen(int id, Bundle bundle) {
		FragmentHost page = FragmentTypeFactory.findFragmentTypeById(id);
		openPage(page, bundle);
	}

	/**
	 * Arguments from several calls are merged into pendingArguments. The next newly created
	 * content fragment or dialog takes them and clears them.
	 */
	private void openPage(FragmentHost page, Bundle args) {
		// Later arguments overwrite earlier ones with the same key. If the target fragment already
		// exists, navigateTo does not consume them, so they carry over to the next newly created
		// page.
		if (args != null) {
			if (pendingArguments == null) {
				pendingArguments = args;
			} else {
				pendingArguments.putAll(args);
			}
		}

		// The legend page always gets an "appendix" string from the application's email body, even
		// when no arguments were passed.
		if (FragmentTypes.legend.equals(page)) {
			if (pendingArguments == null) {
				pendingArguments = new Bundle();
			}

			RadarApplication radarApplication = (RadarApplication) getApplication();
			String buildEmailBody = radarApplication.buildEmailBody();
			pendingArguments.putString("appendix", buildEmailBody);
		}

		navigateTo(page);
	}

	/**
	 * Set in configureOrientation for screens of size class large or bigger; on such screens
	 * dialog page types open as floating dialogs.
	 */
	private boolean largeDisplay;
	/**
	 * The content area size measured in onValues, passed to every new fragment as the "width" and
	 * "height" arguments.
	 */
	private int contentHeight;
	private int contentWidth;
	/**
	 * Whether the toolbar shows the up arrow; the home button then goes back instead of opening
	 * the drawer.
	 */
	private boolean homeAsUp;
	private boolean forceUpIndicator = false;
	protected boolean showIntro;
	/**
	 * Arguments waiting for the next new fragment or dialog; consumed and cleared in navigateTo
	 * and showDialogPage.
	 */
	private Bundle pendingArguments;
	private BaseDialogFragment contentFragment;
	protected BaseDialogFragment dialogFragment;
	protected LinearLayout bannerContainer;
	private ActionBarView actionBarTitleView;
	/**
	 * Page types ordered by level: pushing a type first pops every entry of the same or a higher
	 * level, so the stack goes up by level from bottom to top.
	 */
	private Stack<FragmentHost> backStack;
	protected AppState locationService;
	private boolean refreshOnResume;
	/**
	 * True from onCreate and after an orientation change until onValues accepts the new layout;
	 * while true, navigateTo only records the target.
	 */
	private boolean layoutPending;
	/**
	 * When true, navigating to a non-dialog page keeps the current dialog fragment instead of
	 * removing it.
	 */
	private boolean keepDialog = false;

	/**
	 * A null type or a destroyed activity is ignored. While the layout is pending, the latest
	 * target replaces currentPage and is opened later by openPendingPages.
	 */
	protected synchronized void navigateTo(FragmentHost fragmentType) {
		if (isActivityDestroyed() || fragmentType == null) {
			return;
		}

		if (layoutPending) {
			currentPage = fragmentType;
			return;
		}

		// Before home replaces another page, or on a large display, an overlay ad is shown if an
		// overlay exists.
		if (shouldReplaceDialog(fragmentType)) {
			locationOverlay.showAd(false);
		}

		homeAsUp = false;

		// A fragment already in the manager under the page's tag is reused instead of being
		// created again.
		BaseDialogFragment existingFragment = (BaseDialogFragment) getSupportFragmentManager().findFragmentByTag(
				fragmentType.getTag(getApplicationContext()));
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		// The back stack is updated before the transaction, even when the target is already
		// showing.
		pushBackStack(fragmentType);

		// On large displays dialog page types open as a floating dialog, and the content fragment
		// stays in place.
		if (largeDisplay && fragmentType.isDialog()) {
			showDialogPage(fragmentType);
		} else {
			if (dialogFragment != null && !keepDialog) {
				transaction.remove(dialogFragment);
				dialogFragment = null;
			}


			if (bannerView != null) {
				bannerView.onUpdate();
			}

			if (existingFragment == null) {
				BaseDialogFragment fragment = FragmentTypeFactory.createFragment(fragmentType);

				Bundle args;
				// Pending arguments are used once and then cleared, so they never reach a second
				// fragment.
				if (pendingArguments != null) {
					args = pendingArguments;
					pendingArguments = null;
				} else {
					args = new Bundle();
				}

				args.putInt("width", contentWidth);
				args.putInt("height", contentHeight);
				args.putBoolean("largeDisplay", largeDisplay);
				// ORIENTATION_PORTRAIT is 1 and ORIENTATION_LANDSCAPE is 2, so this passes 1 for
				// portrait and 0 for landscape.
				args.putInt("orientation", getResources().getConfiguration().orientation % 2);

				fragment.setArguments(args);
				contentFragment = fragment;

				transaction.replace(R.id.content, fragment, fragmentType.getTag(getApplicationContext()));
			} else {
				// The target is already the content page: the empty transaction is committed and
				// the method returns before the drawer title is updated.
				if (contentFragment == existingFragment) {
					// this fragment is still the correct one
					transaction.commitAllowingStateLoss();
					return;
				}

				contentFragment = existingFragment;

				transaction.replace(R.id.content, existingFragment, fragmentType.getTag(getApplicationContext()));
			}

			updateNavigationTitle(fragmentType);
		}

		// commitAllowingStateLoss lets navigation after onSaveInstanceState go through instead of
		// throwing; such a change may be lost if the activity is recreated.
		transaction.commitAllowingStateLoss();
	}

	private boolean shouldReplaceDialog(FragmentHost fragmentType) {
		// True only when the target is home, an overlay exists, and either the display is large or
		// a different content page is showing.
		return FragmentTypes.home.equals(fragmentType) && (contentFragment != null && !contentFragment.getFragmentHost().equals(fragmentType) ||
		                                                largeDisplay) && locationOverlay != null;
	}

	/**
	 * With levels A=0, B=1, C=1, a stack [A, B] becomes [A, C] when C is pushed, because B's level
	 * is not lower. Pushing A then empties the stack and leaves [A].
	 */
	private void pushBackStack(FragmentHost fragmentType) {
		/*
		 * don't pop some things in large displays if displayed as dialog
		 */
		if (!fragmentType.isDialog() || !largeDisplay) {
			while (!backStack.isEmpty() && backStack.peek().getLevel() >= fragmentType.getLevel()) {
				backStack.pop();
			}
			backStack.add(fragmentType);
		}

	}

	private void updateNavigationTitle(FragmentHost fragmentType) {
		navigationDrawer.selectFragmentType(fragmentType);
		invalidateOptionsMenu();
	}

	/**
	 * Any fragment tagged "dialog" is removed in the same transaction, so at most one floating
	 * dialog is shown. The new dialog takes the pending arguments, which may be null.
	 */
	@SuppressWarnings("ConstantConditions")
	private void showDialogPage(FragmentHost fragmentType) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		Fragment oldDialog = getSupportFragmentManager().findFragmentByTag("dialog");
		if (oldDialog != null) {
			transaction.remove(oldDialog);
		}

		dialogFragment = FragmentTypeFactory.createDialogFragment(fragmentType);
		dialogFragment.setArguments(pendingArguments);
		pendingArguments = null;
		dialogFragment.show(transaction, "dialog");
	}

	@Override
	public void onInt(int id) {
		// The first stored location becomes current only when nothing is selected or the given id
		// matches the selected location.
		if (selectedLocation == null || selectedLocation.getLocationId() == id) {
			ForecastDatabase database = ForecastDatabase.getInstance(getApplicationContext());
			Cursor cursor = database.getFirstLocation();
			setLocationFromCursor(cursor, false);
		}
	}

	@Override
	public boolean onSearchRequested() {
		boolean b = true;
		// The system search only starts while a location search page is showing; otherwise the
		// weather map page opens and true is returned.
		if (contentFragment instanceof LocationSearchFragment || dialogFragment instanceof LocationSearchFragment) {
			b = super.onSearchRequested();
		} else {
			navigateTo(FragmentTypes.weatherMap);
		}

		return b;
	}

	/**
	 * Maps drawer and menu item ids to screens or external links. Several ids lead to the same
	 * screen, and some items also send an analytics event.
	 */
	@SuppressWarnings("ConstantConditions")
	@Override
	public void onItemSelected(int position) {
		if (position == R.id.forecast_menu_item || position == R.id.cp_nav_drawer_location_item) {
			showScreen(2131165974);
			WetterApplication.getGoogleAnalytics().trackEvent("Menu", "click", "search", 1L);
		} else if (position == R.id.forecast_photos_menu_item) {
			showScreen(2131165978);
		} else if (position == R.id.radar_menu_item) {
			showScreen(2131165973);
			WetterApplication.getGoogleAnalytics().trackEvent("Menu", "click", "radar", 1L);
		} else if (position == R.id.wetterradar_menu_item || position == R.id.cp_nav_drawer_maps_item || position == R.id.cp_nav_drawer_home_item) {
            showScreen(2131165979);
			WetterApplication.getGoogleAnalytics().trackEvent("Menu", "click", "weatherradar", 1L);
		} else if (position == R.id.weather_map_menu_item) {
            showScreen(2131165968);
		} else if (position == R.id.months_menu_item || position == R.id.cp_nav_drawer_settings_item) {
            showScreen(2131165970);
		} else if (position == R.id.news_menu_item || position == R.id.cp_nav_drawer_warnings_item) {
            showScreen(2131165963);
		} else if (position == R.id.weather_cams_menu_item || position == R.id.cp_nav_drawer_radar_item) {
            showScreen(2131165971);
		} else if (position == 2131623954) {
            showScreen(2131165976);
		} else if (position == 2131623953) {
            showScreen(2131165975);
		} else if (position == R.id.zenveto_menu_item || position == R.id.cp_nav_drawer_header_item) {
			AppLinks.openWetterAppAt(this, getSelectedLocation());
		} else if (position == R.id.zenveto_pro_menu_item || position == R.id.cp_nav_drawer_header_pro_item) {
			AppLinks.openWetterAppProAt(this, getSelectedLocation());
		} else if (position == R.id.rate_menu_item) {
			AppLinks.openBaseStore(this);
			WetterApplication.getGoogleAnalytics().trackEvent("Menu", "click", "like", 1L);
		} else if (position == R.id.maps_menu_item) {
			startActivity(createMapIntent());
		} else if (position == R.id.fb_menu_item) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_fb))));
		} else if (position == R.id.forecast_nowcast || position == R.id.cp_nav_drawer_all_pages) {
			navigateTo(FragmentTypes.nowcast);
			navigationDrawer.closeDrawer();
		} else if (position == R.id.cp_nav_drawer_legend_item) {
			showScreen(R.string.tag_contact_form);
		}

	}

	/**
	 * With a selected location the geo URL format gets "lat%2Clng", where %2C is a URL-encoded
	 * comma; 52.5 and 13.4 give "52.5%2C13.4". Without a selection the plain maps URL is opened.
	 */
	@SuppressWarnings("ConstantConditions")
	private Intent createMapIntent() {
		Location location = getSelectedLocation();
		if (location != null) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.format_url_maps_geo,
			                                                          location.getLatitude() + "%2C" +
			                                                          location.getLongitude())));
		}

		return new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_maps)));
	}

	protected abstract AbstractPanel createBannerView(LinearLayout container);

	private NavigationDrawerFragment navigationDrawer;

	/**
	 * Saved state is not passed to the superclass; restoreSelection reads this activity's own
	 * bundle keys instead. Page creation waits for the first accepted layout in onValues.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(null);
		configureOrientation();

        // Removed again in onDestroy.
        WetterApplication.getLocationTracker().addObserver(this);

		// A changed app version sets showIntro, and further down clears the Play services flag so
		// the availability check runs again.
		showIntro = SettingsHelper.checkVersionChanged(getApplicationContext());

		contentFragment = null;

		stateSaved = false;
		destroyed = false;

		refreshOnResume = false;

		locationService = ((RadarService) getApplicationContext()).getUserState();

		backStack = new Stack<>();

		// Must be set before the drawer layout is registered, so navigation during start-up is
		// deferred until the content area is measured.
		layoutPending = true;

		drawerLayout = (DrawerLayoutCallback) View.inflate(this, R.layout.activity_home, null);
		// Registers this activity as the FiveValueCallback whose onValues receives the content
		// bounds.
		drawerLayout.setLayoutNotice(this);
		drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.base_main_dark));
		setContentView(drawerLayout);

		bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
		navigationDrawer = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

		setTitle(R.string.app_name);

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar_actionbar));

		actionBarTitleView = new ActionBarView(getApplicationContext());
		actionBarTitleView.setGlobalContextNameDrawable(R.drawable.header);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setCustomView(actionBarTitleView);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);

		actionBar.setHomeAsUpIndicator(R.drawable.ic_hamburger_menu);
		actionBar.setDisplayHomeAsUpEnabled(true);

		navigationDrawer.setDrawerLayout(drawerLayout);
		navigationDrawer.setHeaderView(actionBarTitleView);

		// The database listener added here is removed in onDestroy.
		ForecastDatabase database = ForecastDatabase.getInstance(getApplicationContext());

		if (showIntro) {
			SettingsHelper.setGooglePlayServicesEnabled(false, getApplicationContext());
		}

		database.addListener(this);

		// Picks the location and the pages to open from the saved bundle, the dynamic location
		// setting or the first stored location.
		restoreSelection(getIntent(), savedInstanceState, database, false);


		// Builds the listener that onResume adds to and onPause removes from the location service.
		createLocationListener();

		// Needs locationService and navigationDrawer, which are set above.
		updateBannerState();

		WetterApplication.getInfoOnline().setOptIn(false, false);

		new UpdateReminder(this).showReminderIfDue();

		logDisplayDensity();
	}

	private PropertyChangeListener locationListener;

	private DrawerLayoutCallback drawerLayout;

	private void logDisplayDensity() {
		if (WetterApplication.isDevelopmentEnabled()) {
			Log.d("WetterApp", "Density: " + getResources().getDisplayMetrics().density + ", DensityDpi: " + getResources
					().getDisplayMetrics().densityDpi);
		}
	}

	private FragmentHost currentPage;
	private FragmentHost pendingPage;

	private void configureOrientation() {
		// The screen size bits of screenLayout are compared against the size class ordering, so
		// large and xlarge screens both set largeDisplay.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
			largeDisplay = true;
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
	}

	private long lastStopTime;

	/**
	 * Branches in order: a quick return from a new intent, the saved bundle, dynamic location,
	 * then the first stored location.
	 */
	private void restoreSelection(Intent intent, Bundle savedInstanceState, ForecastDatabase database, boolean fromScratch) {
		Cursor cursor;

		// Elapsed nanoseconds × 1e-5 below 1.8E6 means fewer than 1.8E11 ns, which is 180 seconds.
		// Within that window nothing is reloaded and only the stop time is reset, so a second new
		// intent goes to the other branches.
		if (fromScratch && (System.nanoTime() - lastStopTime) * 1e-5 < 1.8E6) {
			lastStopTime = 0;
		} else if (savedInstanceState != null) {
			boolean dynamic;

			int selectedCity = savedInstanceState.getInt("selectedCity");
			dynamic = savedInstanceState.getBoolean("selectedCityDynamic");

			// A missing or non-positive city id falls back to the first stored location, marked as
			// not dynamic.
			if (selectedCity <= 0) {
				cursor = database.getFirstLocation();
				dynamic = false;
			} else {
				if (dynamic) {
					cursor = database.getDynamicLocations();
				} else {
					cursor = database.getLocationById(selectedCity);
				}

				// A lookup without result also falls back to the first location, so the selection
				// is never left empty when the database has rows.
				if (cursor == null) {
					cursor = database.getFirstLocation();
					dynamic = false;
				}
			}

			// A missing array throws here; the exception is logged and the back stack stays as far
			// as it was filled.
			try {
				int[] backStackIds = savedInstanceState.getIntArray("backStack");
				for (int id : backStackIds) {
					backStack.add(FragmentTypeFactory.findFragmentTypeById(id));
				}
			} catch (Exception e) {
				LogCategory.logException(e);
			}

			int pageId = savedInstanceState.getInt("activeFragment");
			int dialogId = savedInstanceState.getInt("activeDialog");

			// Without a saved content page the home page opens; with one, an unknown id falls back
			// to the default page type from settings.
			if (pageId == 0) {
				if (cursor != null) {
					setLocationFromCursor(cursor, dynamic);
				}
				currentPage = FragmentTypes.home;
			} else {
				currentPage = FragmentTypeFactory.findFragmentTypeById(pageId);
				if (currentPage == null) {
					currentPage = SettingsHelper.getDefaultFragmentType(getApplicationContext());
				}
				if (cursor != null) {
					setLocationFromCursor(cursor, dynamic);
				}
			}

			// The saved dialog becomes pendingPage, which openPendingPages opens after the main
			// page.
			if (dialogId != 0) {
				pendingPage = FragmentTypeFactory.findFragmentTypeById(dialogId);
			}
		} else if (SettingsHelper.isDynamicLocationEnabled(getApplicationContext())) {
			currentPage = SettingsHelper.getDefaultFragmentType(getApplicationContext());
			cursor = database.getDynamicLocations();
			if (cursor != null) {
				setLocationFromCursor(cursor, true);
			}
			requestLocation();
		} else {
			currentPage = SettingsHelper.getDefaultFragmentType(getApplicationContext());
			cursor = database.getFirstLocation();
			if (cursor != null) {
				setLocationFromCursor(cursor, false);
			}
		}
	}

	private int lastOrientation;

    /**
     * Acts only while the drawer reports closed and a layout is pending. The bottom edge must
     * reach at least two thirds of the display height: with 1920 pixels, a bottom of 1200 gives
     * 0.625 and is ignored, while 1800 gives 0.9375 and is accepted.
     */
    @Override
	public void onValues(boolean closed, int left, int top, int right, int bottom) {
		if (closed && layoutPending) {
            double ratio = (double) bottom / getResources().getDisplayMetrics().heightPixels;

            if (!(ratio < 2.0 / 3.0)) {
				// Unregisters itself so later layout passes do not reset the stored size.
				drawerLayout.clearLayoutNotice();

				contentWidth = right - left;
				contentHeight = bottom - top;
				// Stored so onConfigurationChanged can tell an orientation change from other
				// configuration changes.
				lastOrientation = getResources().getConfiguration().orientation;
				layoutPending = false;

				int[] location = new int[2];
				drawerLayout.getLocationInWindow(location);
                position = location[1];

				// Pages deferred during start-up or rotation open now, and only then is the drawer
				// layout attached to this activity.
				if (currentPage != null) {
					openPendingPages();
					drawerLayout.attach(this, this);
				}
			}
		}
	}

	/**
	 * Both fields are cleared before navigating, so navigateTo can record them again if the layout
	 * becomes pending meanwhile. The dialog opens after the main page, which puts it on top of the
	 * back stack.
	 */
	private void openPendingPages() {
		if (currentPage != null) {
			FragmentHost home = currentPage;
			FragmentHost dialog = pendingPage;
			pendingPage = null;
			currentPage = null;
            showScreen(home.getId());
            if (dialog != null) {
                showScreen(dialog.getId());
            }
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// A new orientation makes navigation wait for a fresh measurement in onValues and resets
		// the banner height.
		if (lastOrientation != newConfig.orientation) {
			layoutPending = true;

			drawerLayout.setLayoutNotice(this);
			if (bannerView != null) {
				bannerView.resetHeight();
			}
		} else if (newConfig.locale != Locale.getDefault()) {
			Locale.setDefault(newConfig.locale);
			Configuration conf = getResources().getConfiguration();
			conf.locale = newConfig.locale;
			getResources().updateConfiguration(conf, null);

			actionBarTitleView.setGlobalContextNameDrawable(getResources().getDrawable(2130837574));
			WetterApplication.getSettingsObserver().reloadSettings(getApplicationContext());

			updateBannerState();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// While the drawer is closed and a content page exists, the menu is built here and the
		// method returns early; the up indicator and the superclass menu are only handled when the
		// drawer is open or no content page exists.
		if (!navigationDrawer.isDrawerOpen()) {
			resetActionBar();

			if (contentFragment != null) {
				boolean isRadar = contentFragment instanceof WeatherRadarFragment;
				if (isRadar) {
					getMenuInflater().inflate(R.menu.menu_radar, menu);
				}

				// The title view gets the visible item count so it can lay out around the actions;
				// returning false hides an empty menu.
				if (menu.hasVisibleItems()) {
					actionBarTitleView.setMenuItemCount(menu.size());
					return true;
				}

				actionBarTitleView.setMenuItemCount(0);
				return false;
			}
		}

		setConnectionState(homeAsUp);
		return super.onCreateOptionsMenu(menu);
	}

	@SuppressWarnings("unchecked")
	private void resetActionBar() {
		actionBarTitleView.onStop();
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		// The radar page shares its own screenshot. Other pages share the window's decor view, and
		// drawerLayout when that throws a NullPointerException.
		if (i == R.id.action_radar_share) {
			if (contentFragment instanceof WeatherRadarFragment) {
				((WeatherRadarFragment) contentFragment).shareScreenshot(drawerLayout);
			} else {
				try {
					ShareHelper.shareView(this, getWindow().getDecorView());
				} catch (NullPointerException e) {
					ShareHelper.shareView(this, drawerLayout);
				}
			}
		} else if (i == android.R.id.home) {
			// With the up arrow showing, home acts as back; otherwise it opens the drawer on the
			// start side.
			if (forceUpIndicator || homeAsUp) {
				onBackPressed();
			} else {
				drawerLayout.openDrawer(Gravity.START);
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b;
		// The hardware menu key toggles the drawer and is consumed; other keys go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			navigationDrawer.toggleDrawer();
			WetterApplication.getGoogleAnalytics().trackEvent("Hardware", "click", "menu", 1L);
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	/**
	 * Order: an open drawer is closed first. Otherwise each ReadyCheck is asked; once one returns
	 * true, || skips the rest. Then the back stack is popped. Only when none of these handles it
	 * does the superclass run.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onBackPressed() {
		boolean pressed = false;
		if (navigationDrawer.isDrawerOpen()) {
			pressed = true;
			navigationDrawer.closeDrawer();
		} else if (!listeners.isEmpty()) {
			for (ReadyCheck otherBackPressHandler : listeners) {
				pressed = pressed || otherBackPressHandler.isReady();
			}
		}

		if (!pressed) {
			// The bottom entry is never popped. navigateTo on the new top pops and re-adds that
			// same entry through pushBackStack, so the stack keeps its contents.
			if (backStack.size() > 1) {
				backStack.pop();
				navigateTo(backStack.peek());
				pressed = true;
			}
		}

		if (!pressed) {
			super.onBackPressed();
		}
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void onPermissionRequired() {
		View view = null;

		// The focused view of a shown dialog takes precedence over the activity's focus for hiding
		// the keyboard.
		if (dialogFragment != null && dialogFragment.getDialog() != null) {
			view = dialogFragment.getDialog().getCurrentFocus();
		}
		if (view == null) {
			view = getCurrentFocus();
		}


		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override public void showError() {
	}

	@Override public void reload() {
	}

	@SuppressWarnings("ConstantConditions")
	@Override public void onStateChanged(boolean minimized) {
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
	 * Pro access removes the banner and the location overlay; otherwise both are created if
	 * missing. The drawer items are refreshed first in both cases.
	 */
	public void updateBannerState() {
		navigationDrawer.refreshItems();
		if (locationService.hasProAccess()) {
			hideBanner();
			hideLocationOverlay();
		} else {
			showBanner();
			showLocationOverlay();
		}
	}

	/**
	 * A changed setting (locale override) rebuilds the drawer rows and the ad state.
	 */
	@Override
	public void reloadData() {
		updateBannerState();
	}

	/**
	 * The banner height is reported as the item count, and 0 when no banner exists.
	 */
	@Override public int getItemCount() {
		return bannerView != null ? bannerView.computeHeight(getApplicationContext()) : 0;
	}

	/**
	 * Once a page has loaded, the menu and title are refreshed and a waiting overlay ad may be
	 * shown.
	 */
	public void onPageLoaded() {
		refreshContent();
		if (locationOverlay != null) {
			locationOverlay.showAd(false);
		}
	}

	/**
	 * When forceUpIndicator is set, the up arrow is forced whatever the caller asks. The stored
	 * homeAsUp then decides what the home button does in onOptionsItemSelected.
	 */
	@Override
	public void setConnectionState(boolean showUp) {
		if (forceUpIndicator) {
			showUp = true;
		}
		homeAsUp = showUp;
		if (showUp) {
			getSupportActionBar().setHomeAsUpIndicator(2130837870);
			getSupportActionBar().setHomeActionContentDescription(2131165278);
		} else {
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_hamburger_menu);
			getSupportActionBar().setHomeActionContentDescription(2131165308);
		}
	}

	protected abstract InterstitialAdManager createLocationOverlay();

	private void createLocationListener() {
		// The same activity is passed for all three constructor arguments.
		locationListener = new PremiumStateListener(this, this, this);
	}

	/**
	 * start looking for the current location
	 */
	final void requestLocation() {
		// With permission, a location search starts and reports to a LocationResultListener.
		// Without it, the permission is asked for only once; the stored preference stops later
		// calls from asking again.
		if (getPermissionHelper().checkLocationPermission()) {
			WetterApplication.getLocationTracker().find(new LocationOptionsBuilder(new LocationResultListener(this)).build());
		} else if (!AppPreferences.hasAskedForLocationPermission(getApplicationContext())) {
			AppPreferences.setAskedForLocationPermission(true, getApplicationContext());
			getPermissionHelper().requestLocationPermission(new MainActivityCallbacks(this));
		}
	}

	void queryCities(GIDLocation location) {
		// Starts an asynchronous search of the cities area around the given location; the result
		// returns through onQueryResult.
		new LocationSearchTask(this).execute(new LocationResult[]{new LocationResultBuilder(this).area(SearchArea.CITIES).location(location).build()});
	}

	/**
	 * Called when a location query (city name or latitude, longitude) has finished.
	 */
	@Override
	public void onQueryResult(LocationResult locationResult, JSONObject object, MatchResult result) {
		Cursor cursor;
		// Results that arrive after the activity is destroyed are dropped.
		if (!isActivityDestroyed()) {
			switch (result) {
				case MATCH:
					// A dynamic location stores all matches and is marked dynamic. Otherwise the
					// match is looked up by geo id, and the flag passed is false only for name
					// queries.
					if (locationResult.getLocation() != null && locationResult.getLocation().isDynamic()) {
						cursor = LocationSearchTask.queryAll(this, object, locationResult.getLocation().isLastKnown());
						setLocationFromCursor(cursor, true);
					} else {
						cursor = LocationSearchTask.queryByGeoId(this, object, !locationResult.getType().equals(QueryType.NAME));
						setLocationFromCursor(cursor, false);
					}

					break;
				// After the toast there is no break, so control falls through into default and
				// restores a location from the database.
				case ERROR:
				case NO_MACHT:
					if (locationResult.getLocation() != null && locationResult.getLocation().isDynamic()) {
						Toast.makeText(this, R.string.geolocation_location_no_result, Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(this, R.string.geolocation_location_search_no_result_location_listview_error_noresult, Toast.LENGTH_LONG).show();
					}
				default:
					ForecastDatabase database = ForecastDatabase.getInstance(this);
					// A dynamic query falls back to the stored dynamic rows, and to the first
					// stored location when none exist.
					if (locationResult.getLocation() != null && locationResult.getLocation().isDynamic()) {
						cursor = database.getDynamicLocations();
						if (cursor != null) {
							setLocationFromCursor(cursor, true);
						} else {
							setLocationFromCursor(database.getFirstLocation(), false);
						}
					} else {
						setLocationFromCursor(database.getFirstLocation(), false);
					}
			}
		}
	}

	@SuppressWarnings("RefusedBequest")
	@Override
	public void onLocationChanged(GIDLocation location) {
	}

	/**
	 * Permission results are handed to the permission helper, which also holds the callback that
	 * requestLocation passed.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		getPermissionHelper().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Only records the location; it does not refresh any page or the overlay.
	 */
	@Override
	public void onCurrentLocation(GIDLocation gidLocation) {
		selectedLocation = gidLocation;
	}
}
