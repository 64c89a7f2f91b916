/*
 * Saves the initial zoom picked in the settings radio group as 0, 1 or 2, and sends an analytics
 * event with the value 0, 50 or 100.
 */
package de.zenveto.lib.regenradar.preferences;

import android.widget.RadioGroup;

import de.zenveto.lib.regenradar.R;
import de.zenveto.lib.regenradar.settings.RadarPreferences;

class InitScaleListener implements RadioGroup.OnCheckedChangeListener 
{
	final RadarSettingsFragment fragment;

	InitScaleListener(RadarSettingsFragment fragment) 
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		// Once the fragment has no activity, nothing is saved or tracked, since setInitScale needs
		// it as context; an id not listed also changes nothing.
		if (fragment.getActivity()!=null)
		{
			if (checkedId == R.id.preferences_regenradar_rb_initScale_low)
			{
				RadarPreferences.setInitScale(0, fragment.getActivity());
				fragment.trackSetting("init_zoom", "low", 0);
			}
			else if (checkedId == R.id.preferences_regenradar_rb_initScale_medium)
			{
				RadarPreferences.setInitScale(1, fragment.getActivity());
				fragment.trackSetting("init_zoom", "medium", 50);
			}
			else if (checkedId == R.id.preferences_regenradar_rb_initScale_high)
			{
				RadarPreferences.setInitScale(2, fragment.getActivity());
				fragment.trackSetting("init_zoom", "high", 100);
			}
		}
	}
}
