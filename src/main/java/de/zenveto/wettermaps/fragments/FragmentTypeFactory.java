/*
 * Maps the shared FragmentHost constants of FragmentTypes to concrete fragments and back again.
 * createFragment builds a fragment with each class's constructor. createDialogFragment first
 * rejects hosts that do not report isDialog, then uses each class's newInstance factory.
 * findFragmentTypeById and findFragmentTypeByName turn a drawer id or a tag string back into one
 * of those constants. No lookup throws for an unknown input: it logs an error and returns null, so
 * callers must handle a null result.
 */
package de.zenveto.wettermaps.fragments;

import android.content.Context;
import android.util.Log;

import de.zenveto.lib.wetterapp.debug.DebugDialogFragment;
import de.zenveto.lib.wetterradar.WeatherRadarFragment;
import de.zenveto.lib.wetterradar.premium.PremiumFragment;
import de.zenveto.utils.fragments.AboutDialog;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.ContactFragment;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.fragments.LicensesFragment;
import de.zenveto.utils.fragments.LocationSearchFragment;
import de.zenveto.utils.fragments.PrivacyFragment;

public class FragmentTypeFactory {

	/**
	 * Matching is by reference (==), so only the exact FragmentTypes instances resolve. Any other
	 * FragmentHost, including null, reaches the last branch and yields null. Each new fragment
	 * receives the same constant it was matched on.
	 */
	public static BaseDialogFragment createFragment(FragmentHost f){
		
		BaseDialogFragment fragment = null;
		
		if (f == FragmentTypes.weatherMap) {
			fragment = new LocationSearchFragment(FragmentTypes.weatherMap);
		} else if (f == FragmentTypes.home) {
			fragment = new WeatherRadarFragment(FragmentTypes.home);
		} else if (f == FragmentTypes.settings) {
			fragment = new SettingsFragment(FragmentTypes.settings);
		} else if (f == FragmentTypes.warnings) {
			fragment = new AboutDialog(FragmentTypes.warnings);
		} else if (f == FragmentTypes.forecast) {
			fragment = new PremiumFragment(FragmentTypes.forecast);
		} else if (f == FragmentTypes.legend) {
			fragment = new ContactFragment(FragmentTypes.legend);
		} else if (f == FragmentTypes.nowcast) {
			fragment = new DebugDialogFragment(FragmentTypes.nowcast);
		} else if (f == FragmentTypes.radar) {
			fragment = new PrivacyFragment(FragmentTypes.radar);
		} else if (f == FragmentTypes.satellite) {
			fragment = new LicensesFragment(FragmentTypes.satellite);
		} else {
			fragment = null;
			Log.e("Fragment", "Fragment missmatch: " + f);
		}
		
		return fragment;
	}
	
	public static BaseDialogFragment createDialogFragment(FragmentHost f){
		// The dialog check runs before any lookup. A non-dialog host throws
		// IllegalArgumentException, and a null argument fails here with a NullPointerException
		// instead of being logged.
		if (!f.isDialog()){
			throw new IllegalArgumentException(f + " is no Dialog");
		}
		
		BaseDialogFragment fragment = null;
		
		// Unlike createFragment, there is no branch for home, so home ends in the null branch if
		// it passes the dialog check. SettingsFragment.newInstance and
		// DebugDialogFragment.newInstance take no argument; the settings factory supplies
		// FragmentTypes.settings itself and also applies a theme.
		if (f == FragmentTypes.weatherMap) {
			fragment = LocationSearchFragment.newInstance(FragmentTypes.weatherMap);
		} else if (f == FragmentTypes.settings) {
			fragment = SettingsFragment.newInstance();
		} else if (f == FragmentTypes.warnings) {
			fragment = AboutDialog.newInstance(FragmentTypes.warnings);
		} else if (f == FragmentTypes.forecast) {
			fragment = PremiumFragment.newInstance(FragmentTypes.forecast);
		} else if (f == FragmentTypes.legend) {
			fragment = ContactFragment.newInstance(FragmentTypes.legend);
		} else if (f == FragmentTypes.nowcast) {
			fragment = DebugDialogFragment.newInstance();
		} else if (f == FragmentTypes.radar) {
			fragment = PrivacyFragment.newInstance(FragmentTypes.radar);
		} else if (f == FragmentTypes.satellite) {
			fragment = LicensesFragment.newInstance(FragmentTypes.satellite);
		} else {
			fragment = null;
			Log.e("Fragment", "Fragment missmatch: " + f);
		}		
		
		return fragment;
	}

	/**
	 * Returns null and logs when no listed type has this id. The first matching branch wins if two
	 * types share an id.
	 */
	public static FragmentHost findFragmentTypeById(int selectedId){
		FragmentHost fragmentType = null;
		
		// The check order differs from createFragment: radar and satellite are tested before
		// nowcast.
		if (selectedId == FragmentTypes.weatherMap.getId()){
			fragmentType = FragmentTypes.weatherMap;
		} else if (selectedId == FragmentTypes.home.getId()){
			fragmentType = FragmentTypes.home;
		} else if (selectedId == FragmentTypes.settings.getId()){
			fragmentType = FragmentTypes.settings;
		} else if (selectedId == FragmentTypes.warnings.getId()){
			fragmentType = FragmentTypes.warnings;
		} else if (selectedId == FragmentTypes.forecast.getId()){
			fragmentType = FragmentTypes.forecast;
		} else if (selectedId == FragmentTypes.legend.getId()){
			fragmentType = FragmentTypes.legend;
		} else if (selectedId == FragmentTypes.radar.getId()){
			fragmentType = FragmentTypes.radar;
		} else if (selectedId == FragmentTypes.satellite.getId()){
			fragmentType = FragmentTypes.satellite;
		} else if (selectedId == FragmentTypes.nowcast.getId()){
			fragmentType = FragmentTypes.nowcast;
		} else {
	    	Log.e("Fragment", "Fragment missmatch: " + selectedId);
		}
		
		return fragmentType;
	}
	
	public static FragmentHost findFragmentTypeByName(Context ctx, String tag){	
		FragmentHost fragmentType = null;
		
		// tag.equals needs a non-null tag, hence this guard. Each comparison resolves the
		// candidate's tag through ctx, so ctx must be usable whenever tag is non-null.
		if (tag != null) {
			if (tag.equals(FragmentTypes.weatherMap.getTag(ctx))){ 
			    	fragmentType = FragmentTypes.weatherMap;
			    } else if (tag.equals(FragmentTypes.home.getTag(ctx))){
			    	fragmentType = FragmentTypes.home;
			    } else if (tag.equals(FragmentTypes.settings.getTag(ctx))){
			    	fragmentType = FragmentTypes.settings;
			    } else if (tag.equals(FragmentTypes.warnings.getTag(ctx))){			    	
			    	fragmentType = FragmentTypes.warnings;
			    } else if (tag.equals(FragmentTypes.forecast.getTag(ctx))){
			    	fragmentType = FragmentTypes.forecast;
			    } else if (tag.equals(FragmentTypes.legend.getTag(ctx))){
			    	fragmentType = FragmentTypes.legend;
			    } else if (tag.equals(FragmentTypes.radar.getTag(ctx))){
			    	fragmentType = FragmentTypes.radar;
			    } else if (tag.equals(FragmentTypes.satellite.getTag(ctx))){
			    	fragmentType = FragmentTypes.satellite;
			    } else if (tag.equals(FragmentTypes.nowcast.getTag(ctx))){
			    	fragmentType = FragmentTypes.nowcast;
			    } else {
			    	Log.e("Fragment", "Fragment missmatch: " + tag); 
			    }
		} else {
	    	// A null tag is logged the same way as an unknown one, so the message shows "null" as
	    	// the tag.
	    	Log.e("Fragment", "Fragment missmatch: " + tag);
		}

		return fragmentType;
	}
}
