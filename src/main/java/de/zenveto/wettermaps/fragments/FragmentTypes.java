/*
 * Declares the nine FragmentHost constants that FragmentTypeFactory compares by identity and that
 * the drawer uses for selection. Each constant takes a tag string resource, a FragmentGroup, a
 * boolean, an R.id drawer item resource and a title string. The item resource is 0 for radar,
 * satellite and legend.
 */
package de.zenveto.wettermaps.fragments;

import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.wettermaps.R;

public class FragmentTypes {

	/**
	 * home is the type that SettingsHelper.getDefaultFragmentType returns.
	 */
	public final static FragmentHost home = new FragmentHost(R.string.tag_wetterradar, 
			FragmentGroup.ROOT, 
			false, 
			R.id.cp_nav_drawer_maps_item, 
			R.string.icepeak_nav_drawer_maps);

	public final static FragmentHost weatherMap = new FragmentHost(R.string.tag_search,
			FragmentGroup.MAIN, 
			true, 
			R.id.cp_nav_drawer_location_item, 
			R.string.icepeak_nav_drawer_location_no_location);

	public final static FragmentHost settings = new FragmentHost(R.string.tag_preferences, 
			FragmentGroup.MAIN, 
			true, 
			R.id.cp_nav_drawer_settings_item, 
			R.string.title_settings);
	
	public final static FragmentHost radar = new FragmentHost(R.string.tag_privacy, 
			FragmentGroup.MAP, 
			true, 
			0, 
			R.string.title_pref_wetterradar);

	public final static FragmentHost satellite = new FragmentHost(R.string.tag_license_details, 
			FragmentGroup.MAP, 
			true, 
			0, 
			R.string.title_pref_sattelit_images);
	
	public final static FragmentHost legend = new FragmentHost(R.string.tag_contact_form,
			FragmentGroup.LEGEND, 
			false, 
			0, 
			R.string.icepeak_nav_drawer_menu);
	
	public final static FragmentHost warnings = new FragmentHost(R.string.tag_about_and_contact,
			FragmentGroup.MAIN, 
			true, 
			R.id.cp_nav_drawer_warnings_item, 
			R.string.icepeak_nav_drawer_menu);

	public final static FragmentHost forecast = new FragmentHost(R.string.tag_premium_and_login,
			FragmentGroup.MAIN, 
			true, 
			R.id.cp_nav_drawer_radar_item, 
			R.string.title_pref_forecast);
	
	/**
	 * Its item id is the one NavigationDrawerFragment gives to the extra item it adds only in
	 * development mode.
	 */
	public final static FragmentHost nowcast = new FragmentHost(R.string.tag_debug,
			FragmentGroup.MAIN, 
			true, 
			R.id.cp_nav_drawer_all_pages, 
			R.string.title_pref_archive);
	
	
}
