package de.zenveto.lib.regenradar.preferences;

import android.view.MotionEvent;
import android.view.View;

import com.edmodo.rangebar.RangeBar;

import de.zenveto.lib.regenradar.R;
import de.zenveto.lib.regenradar.settings.RadarPreferences;

/**
 * Shows the pin labels while the bar moves and saves the range when the finger lifts: RangeBar
 * 1.0.0 reports index changes only, so the release arrives as a touch event.
 */
class RangeChangeListener implements RangeBar.OnRangeBarChangeListener, View.OnTouchListener
{
	final RadarSettingsFragment fragment;
	
	RangeChangeListener(RadarSettingsFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onIndexChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex) 
	{
		// Pin index 6 is the present and each step is 15 minutes. For example, left 4 shows "- 30"
		// and right 12 shows "+ 90".
		fragment.leftIndexLabel.setText("- " + (-15*(leftPinIndex-6)) + " " + fragment.getString(R.string.units_minutes_unit));
		fragment.rightIndexLabel.setText("+ " + (15*(rightPinIndex-6)) + " " + fragment.getString(R.string.units_minutes_unit));
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getActionMasked() != MotionEvent.ACTION_UP)
		{
			return false;
		}
		// The bar settles its pins first (a tap moves the nearer one), then their indices are saved.
		v.onTouchEvent(event);
		RangeBar rangeBar = (RangeBar) v;
		saveRange(rangeBar.getLeftIndex(), rangeBar.getRightIndex());
		return true;
	}

	public void saveRange(int leftPinIndex, int rightPinIndex) 
	{
		// Saved only while attached; setRangeIndices also raises the range-changed flag.
		if (fragment.getActivity()!=null)
		{
			RadarPreferences.setRangeIndices(leftPinIndex, rightPinIndex, fragment.getActivity());
		}
	}
}
