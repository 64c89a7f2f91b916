/*
 * Settings screen for the radar. onCreateView inflates the layout and finds the views;
 * onActivityCreated then loads the topographic switch, the initial-zoom group and the range bar
 * from RadarPreferences, and attaches the listeners that write changes back. The listener classes
 * keep this fragment and call its labels, toggleTopographic and trackSetting. The initial-zoom row
 * is shown only when the package name contains "regenradar" and RadarPreferences does not class
 * the device as a tablet.
 */
package de.zenveto.lib.regenradar.preferences;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import de.zenveto.lib.regenradar.R;
import de.zenveto.lib.regenradar.settings.RadarPreferences;
import de.zenveto.utils.app.WetterApplication;

import info.hoang8f.android.segmented.SegmentedGroup;

public class RadarSettingsFragment extends Fragment
{
	private CompoundButton topographicCheckbox;
	
	private SegmentedGroup initScaleGroup;
	
	private LinearLayout initScaleLayout;
	
	private RangeBar rangeBar;
	
	/**
	 * Both labels are package-visible so RangeChangeListener can write the minute offset of the
	 * left and right pin into them.
	 */
	TextView leftIndexLabel;
	
	TextView rightIndexLabel;
	
	View.OnClickListener topographicClickListener = new TopographicClickListener(this);
	
	RadioGroup.OnCheckedChangeListener initScaleListener = new InitScaleListener(this);
	
	CompoundButton.OnCheckedChangeListener topographicListener = new TopographicToggleListener(this);
	
	RangeChangeListener rangeListener = new RangeChangeListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.preferences_regenradar, container, false);
		topographicCheckbox = (CompoundButton) view.findViewById(R.id.preferences_regenradar_checkbox_topographic);
		initScaleGroup = (SegmentedGroup) view.findViewById(R.id.preferences_regenradar_rg_initScale);
		initScaleGroup.setTintColor(getResources().getColor(R.color.wo_color_highlight));
		initScaleLayout = (LinearLayout) view.findViewById(R.id.preferences_regenradar_ll_settings_initScale);
		rangeBar = (RangeBar) view.findViewById(R.id.preferences_regenradar_rangebar);
		leftIndexLabel = (TextView) view.findViewById(R.id.preferences_regenradar_txt_rangebar_left_index);
		rightIndexLabel = (TextView) view.findViewById(R.id.preferences_regenradar_txt_rangebar_right_index);
		// A tap anywhere on the topographic row toggles the checkbox, not only a tap on the box
		// itself.
		view.findViewById(R.id.preferences_regenradar_ll_settings_topographic).setOnClickListener(topographicClickListener);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		
		if (this.getActivity().getPackageName().contains("regenradar")
				&& !RadarPreferences.isTablet(getActivity()))
		{
			initScaleLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			initScaleLayout.setVisibility(View.GONE);
		}
		
		// Saved states are restored before the listeners are attached further down, so restoring
		// them neither writes preferences nor sends analytics events.
		topographicCheckbox.setChecked(RadarPreferences.isTopographic(getActivity().getApplicationContext()));
		
		switch (RadarPreferences.getInitScale(getActivity()))
		{
		case 0:
			initScaleGroup.check(R.id.preferences_regenradar_rb_initScale_low);
			break;
		case 1:
			initScaleGroup.check(R.id.preferences_regenradar_rb_initScale_medium);
			break;
		case 2:
			initScaleGroup.check(R.id.preferences_regenradar_rb_initScale_high);
			break;
		// Any other stored value leaves no button in the group checked.
		default:
			break;
		}
		
		topographicCheckbox.setOnCheckedChangeListener(topographicListener);
		
		initScaleGroup.setOnCheckedChangeListener(initScaleListener);
		
		rangeBar.setOnRangeBarChangeListener(rangeListener);
		rangeBar.setOnTouchListener(rangeListener);

		int [] rangeIndices = RadarPreferences.getRangeIndices(getActivity());
		rangeBar.setThumbIndices(rangeIndices[0], rangeIndices[1]);
	}
	
	protected void toggleTopographic(View v)
	{
		if (v.getId() == R.id.preferences_regenradar_ll_settings_topographic)
		{
			// Only the row's id flips the checkbox; that change reaches TopographicToggleListener,
			// which saves it.
			boolean up = !topographicCheckbox.isChecked();
			topographicCheckbox.setChecked(up);
		}
	}
	
	public void trackSetting(String setting, String label, long value)
	{
		WetterApplication.getGoogleAnalytics().trackEvent("Settings", setting, label, value);
	}
	
}
