/*
 * A settings screen that builds its sections as child fragments. onCreateView inflates the layout
 * and, in one transaction, places each section into its own container. The warnings, rain radar
 * and ticker sections appear only when the settings observer reports them visible; the rest are
 * added every time. newInstance creates the fragment as a dialog with the app's dialog theme.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.zenveto.lib.regenradar.preferences.RadarSettingsFragment;
import de.zenveto.lib.weather.ui.WeatherPreferencesFragment;
import de.zenveto.lib.wetterapp.MainActivityBase;
import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterradar.premium.WetterradarPreferencesFragment;
import de.zenveto.utils.app.SettingsObserver;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.fragments.LegendFragment;
import de.zenveto.utils.fragments.PreferencesUtilFragment;

public class PreferencesFragment extends BaseDialogFragment {

	private View view;
	
	public PreferencesFragment(FragmentHost originFragment) {
		super(originFragment);
	}	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SettingsObserver settingsObserver = WetterApplication.getSettingsObserver();
		view = inflater.inflate(R.layout.preferences, container, false);
		// The child fragment manager ties the sections' lifecycle to this fragment.
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.preferences_wetterapp_container_legend, new LegendFragment(), "preferences_legend");
		// When a section's flag is off, its container stays empty.
		if (settingsObserver.isWarningsVisible()) {
            transaction.add(R.id.preferences_wetterapp_container_warnings, new WarningsPreferenceFragment(), "preferences_warnings");
        }
		transaction.add(R.id.preferences_wetterapp_container_wetter, new WeatherPreferencesFragment(), "preferences_weather");
		if (settingsObserver.isRainRadarVisible()) {
            transaction.add(R.id.preferences_wetterapp_container_regenradar, new RadarSettingsFragment(), "preferences_radar");
        }
		transaction.add(R.id.preferences_wetterapp_container_wetterradar, new WetterradarPreferencesFragment(), "preferences_wradar");
		// One section serves both ticker and news, so it appears if either one is visible.
		if (settingsObserver.isTickerVisible() || settingsObserver.isNewsVisible()) {
            transaction.add(R.id.preferences_wetterapp_container_ticker, new TickerPreferenceFragment(), "preferences_ticker");
        }
		transaction.add(R.id.preferences_wetterapp_container_appstart, new LaunchPreferencesFragment(), "preferences_launch");
		transaction.add(R.id.preferences_wetterapp_container_utils, new PreferencesUtilFragment(), "preferences_utils");
		// Commit is asynchronous, so the sections attach after the view has been returned.
		transaction.commit();		
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only a fragment shown as a dialog has a dialog to title; when embedded, getDialog
		// returns null.
		if (getDialog() != null) {			
			getDialog().setTitle(R.string.menu_preferences);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		WetterApplication.getGoogleAnalytics().trackScreen("Settings");
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected String getTrackingName() {
		return getString(R.string.ivw_settings);
	}
	
	/**
	 * Uses MenuItems.preferencesItem as the origin and applies the dialog theme with STYLE_NORMAL.
	 */
	public static PreferencesFragment newInstance() {
		PreferencesFragment fragment = new PreferencesFragment(MenuItems.preferencesItem);
		fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_WO_Dialog);
		return fragment;
	}
}
