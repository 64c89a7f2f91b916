package de.zenveto.lib.regenradar.preferences;

import com.edmodo.rangebar.RangeBar;

import de.zenveto.lib.regenradar.R;
import de.zenveto.lib.regenradar.settings.RadarPreferences;

class RangeChangeListener implements com.edmodo.rangebar.c_2
{
	final RadarSettingsFragment fragment;
	
	RangeChangeListener(RadarSettingsFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void a(RangeBar rangeBar, int leftPinIndex, int rightPinIndex) 
	{
		// Pin index 6 is the present and each step is 15 minutes. For example, left 4 shows "- 30"
		// and right 12 shows "+ 90".
		fragment.leftIndexLabel.setText("- " + (-15*(leftPinIndex-6)) + " " + fragment.getString(R.string.units_minutes_unit));
		fragment.rightIndexLabel.setText("+ " + (15*(rightPinIndex-6)) + " " + fragment.getString(R.string.units_minutes_unit));
	}
	
	@Override
	public void a(int leftPinIndex, int rightPinIndex) 
	{
		// Saved only while attached; setRangeIndices also raises the range-changed flag.
		if (fragment.getActivity()!=null)
		{
			RadarPreferences.setRangeIndices(leftPinIndex, rightPinIndex, fragment.getActivity());
		}
	}
}
