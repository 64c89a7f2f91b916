/*
 * Saves the topographic switch state to the preferences and sends an analytics "terrain" event,
 * with value 100 when enabled and 0 when disabled.
 */
package de.zenveto.lib.regenradar.preferences;

import android.widget.CompoundButton;

import de.zenveto.lib.regenradar.R;
import de.zenveto.lib.regenradar.settings.RadarPreferences;

class TopographicToggleListener implements CompoundButton.OnCheckedChangeListener 
{
	final RadarSettingsFragment fragment;

	TopographicToggleListener(RadarSettingsFragment fragment) 
	{
		super();
		this.fragment = fragment;
	}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
    {
          // Reacts only to the topographic checkbox, so the same listener attached to another
          // button changes nothing.
          if (buttonView.getId() == R.id.preferences_regenradar_checkbox_topographic)
          {
              RadarPreferences.setTopographic(isChecked, fragment.getActivity().getApplicationContext());
              int valtrb = 0;
              if (isChecked) valtrb = 100;
              fragment.trackSetting("terrain", isChecked ? "enabled" : "disabled", valtrb);
          }
    }
}
