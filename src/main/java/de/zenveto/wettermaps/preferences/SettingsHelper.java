/*
 * Preference helpers built on AppPreferences: a stored next-update time that is set on first read,
 * and the default fragment type.
 */
package de.zenveto.wettermaps.preferences;

import android.content.Context;

import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.wettermaps.R;
import de.zenveto.wettermaps.fragments.FragmentTypes;

public class SettingsHelper extends AppPreferences {

	public static long getOrInitNextUpdate(Context context){
		long nextUpdate = getPrefs(context).getLong(context.getString(R.string.pref_last_nowcast), -1);
		// -1 marks a missing value. It is replaced by now plus seven days (86400000 ms times 7 =
		// 604800000 ms) and saved, so later calls return that same time.
		if (nextUpdate == -1){
			nextUpdate = System.currentTimeMillis() + 86400000 * 7;
			setNextUpdate(context, nextUpdate);		
		}
		return nextUpdate;
	}
	
	public static void setNextUpdate(Context context, long nextUpdate){
		getPrefs(context).edit().putLong(context.getString(R.string.pref_last_nowcast), nextUpdate).apply();		
	}

	public static FragmentHost getDefaultFragmentType(Context context){		
		return FragmentTypes.home;	 
	}
	
}
