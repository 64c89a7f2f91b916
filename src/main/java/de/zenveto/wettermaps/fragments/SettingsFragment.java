/*
 * A settings screen that can be shown embedded or as a dialog. onCreateView inflates a layout and
 * places three preference fragments into its containers through the child fragment manager, each
 * under its own tag, so they follow this fragment's lifecycle. In the dialog case, the title is
 * set in onActivityCreated. onStart reports the screen to the analytics tracker.
 */
package de.zenveto.wettermaps.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.zenveto.lib.wetterradar.premium.WetterradarPreferencesFragment;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.fragments.LegendFragment;
import de.zenveto.utils.fragments.PreferencesUtilFragment;
import de.zenveto.wettermaps.R;

@SuppressLint("ValidFragment")
public class SettingsFragment extends BaseDialogFragment {
		
	public SettingsFragment(FragmentHost type) {
		super(type);
	}
	
	////////////////////
	//// Properties ////
	////////////////////
	
	private View view;
	
    ///////////////////////////////
	//// Override : Fragments ////
    ///////////////////////////////
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.cp_preferences, container, false);
		
		FragmentTransaction fTrans = this.getChildFragmentManager().beginTransaction();
		fTrans.add(R.id.preferences_legend, new LegendFragment(), "preferences_legend");
		fTrans.add(R.id.preferences_wetterradar, new WetterradarPreferencesFragment(), "preferences_wradar");
		fTrans.add(R.id.preferences_utils, new PreferencesUtilFragment(), "preferences_utils");

		fTrans.commit();
		
		return view;
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {    
        super.onActivityCreated(savedInstanceState);
        
        // getDialog returns null when the fragment is not shown as a dialog, so the title is set
        // only in that case.
        if (this.getDialog() != null) {
        	this.getDialog().setTitle(R.string.title_settings);
        }
    }
	
	@Override
	public void onStart() {
		super.onStart();
		
		WetterApplication.getGoogleAnalytics().trackScreen("Settings");
	}
		
	////////////////////////////////
	//// Override : BaseFragment ////
	////////////////////////////////

	@Override
	protected String getTrackingName() {
		return getString(R.string.icepeak_tracking_settings);
	}
	
	public static SettingsFragment newInstance() {
		// createDialogFragment uses this factory. It fixes the type to FragmentTypes.settings and
		// applies the light theme, which createFragment's direct constructor call does not do.
		SettingsFragment frag = new SettingsFragment(FragmentTypes.settings);
		
		frag.setStyle(STYLE_NORMAL, R.style.Theme_WetterMaps_Light);
		
		return frag;
	}
}
