/*
 * Builds and runs the navigation drawer. It fills a container with items read from resource
 * arrays, keeps one item highlighted for the current FragmentHost, and shows the current
 * location's name on the home item. Clicks go through a shared NavigationItemClickListener, which
 * moves the highlight and reports the view id to the activity's NavigationCallbacks. Open and
 * close events arrive through the NavigationDrawerListener that setDrawerLayout installs. The host
 * must call setDrawerLayout and setHeaderView, and items exist only after onCreateView and then
 * refreshItems have run.
 */
package de.zenveto.wettermaps.fragments;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.SettingsObserver;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.customviews.ActionBarView;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.location.GIDLocation;
import de.zenveto.utils.location.LocationObserver;
import de.zenveto.wettermaps.MainActivity;
import de.zenveto.wettermaps.R;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 *
 */
public class NavigationDrawerFragment extends Fragment implements LocationObserver {

	/**
	 * Set in onAttach and cleared in onDetach; NavigationItemClickListener reads this field
	 * directly.
	 */
	NavigationCallbacks callbacks;
	DrawerLayout drawerLayout;
	View.OnClickListener itemClickListener = new NavigationItemClickListener(this);
	/**
	 * The highlighted item. populateItems defaults it to the home item, and both
	 * selectFragmentType and the click listener move it.
	 */
	View selectedView;
	
	private ActionBarView headerView;	
	private LinearLayout itemContainer;
	/**
	 * Remembered so that populateItems can apply the selection again after rebuilding the views.
	 */
	private FragmentHost fragmentType;
	
	private GIDLocation gidLocation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setHasOptionsMenu(true);
	}

	private void populateItems() {
		// Earlier views are cleared first, so repeated refreshes do not duplicate items.
		itemContainer.removeAllViews();
		
		LayoutInflater inflater = getActivity().getLayoutInflater();

		SettingsObserver settings = WetterApplication.getSettingsObserver();
		String[] names = getResources().getStringArray(R.array.drawer_items_name);
		TypedArray images = getResources().obtainTypedArray(R.array.drawer_items_image);
		// The three arrays are parallel: index i gives the label, icon and id of one entry. The id
		// array sets the count, so the other two must be at least as long.
		TypedArray ids = getResources().obtainTypedArray(R.array.drawer_items_id);
		
		int resId;
		View view;

		for (int i = 0; i < ids.length(); i++) {
			resId = ids.getResourceId(i, 0);
			
			// Divider entries get no click listener and no view id, and they skip the visibility
			// check.
			if (resId == R.id.cp_nav_drawer_divider){
				view = inflater.inflate(R.layout.cp_nav_drawer_divider, itemContainer, false);
				
				itemContainer.addView(view);	
				continue;
			}
			
			boolean isVisible = isItemVisible(settings, resId);
			
			// navigation drawer item
			if (isVisible){
				view = inflater.inflate(R.layout.cp_nav_drawer_item, itemContainer, false);
	
				((TextView)view.findViewById(R.id.cp_nav_drawer_item_text)).setText(names[i]);
				((ImageView)view.findViewById(R.id.cp_nav_drawer_item_image)).setImageResource(images.getResourceId(i, 0));
				view.setOnClickListener(itemClickListener);
				
				// The view id is the entry's resource id, which the click listener and
				// selectFragmentType look up later.
				view.setId(resId);
				
				itemContainer.addView(view);	
			}
		}
		
		images.recycle();
		ids.recycle();
		
		// In development mode, an extra item with the nowcast type's drawer id is appended after
		// the array entries; it gets text but no icon.
		if (WetterApplication.isDevelopmentEnabled()){		
			view = inflater.inflate(R.layout.cp_nav_drawer_item, itemContainer, false);
			view.setId(R.id.cp_nav_drawer_all_pages);
			
			((TextView)view.findViewById(R.id.cp_nav_drawer_item_text)).setText(R.string.title_pref_archive);
			view.setOnClickListener(itemClickListener);
			view.setId(R.id.cp_nav_drawer_all_pages);
			
			itemContainer.addView(view);
		}	
		
		updateAppHeader(getActivity()); 
		
		view = itemContainer.findViewById(R.id.cp_nav_drawer_home_item);
		
		// Set only when nothing is highlighted yet, so a later refresh keeps the existing
		// reference.
		if(selectedView == null)
			selectedView = view;		
		
		// A NullPointerException from selecting is logged, and population continues with the
		// location text. One cause is headerView not having been set.
		try{ 
			selectFragmentType(fragmentType); 
		} catch(NullPointerException npe) {
			LogCategory.logException(npe);
		}
		
		// Uses the tracker's current location, not the stored gidLocation field.
		setLocationText(WetterApplication.getLocationTracker().getCurrent());
	}

	/**
	 * Additional header with app name: Wetterapp or Wetterapp Pro 
	 */
	private void updateAppHeader(Activity activity){
		ApplicationInfo info = null;
		// The header item's id is rewritten below to whichever variant matched, so after the first
		// call it may carry either id; both are searched.
		LinearLayout itemView = (LinearLayout) itemContainer.findViewById(R.id.cp_nav_drawer_header_item);
		if (itemView == null){
			itemView = (LinearLayout) itemContainer.findViewById(R.id.cp_nav_drawer_header_pro_item);
		}
		if (itemView != null){
			try {
				// The pro package is tried first. Only when it is not installed does the catch try
				// the other package. If neither is installed, the header keeps the text and icon
				// it was inflated with.
				info = activity.getPackageManager().getApplicationInfo("de.zenveto.wetterapppro", PackageManager.GET_META_DATA);
				((TextView)itemView.findViewById(R.id.cp_nav_drawer_item_text)).setText(activity.getPackageManager().getApplicationLabel(info));
				itemView.setId(R.id.cp_nav_drawer_header_pro_item);
				((ImageView)itemView.findViewById(R.id.cp_nav_drawer_item_image)).setImageResource(R.drawable.cp_ic_wetterapp_pro);
			} catch (PackageManager.NameNotFoundException namenotfound) {
				try {
					info = activity.getPackageManager().getApplicationInfo("de.zenveto.wetterapp", PackageManager.GET_META_DATA);
					((TextView)itemView.findViewById(R.id.cp_nav_drawer_item_text)).setText(activity.getPackageManager().getApplicationLabel(info));
					itemView.setId(R.id.cp_nav_drawer_header_item);
					((ImageView)itemView.findViewById(R.id.cp_nav_drawer_item_image)).setImageResource(R.drawable.cp_ic_wetterapp);
				} catch(PackageManager.NameNotFoundException nameNotFoundException){
					// neither app is installed
				}
			}
		}
	}
	
	private boolean isItemVisible(SettingsObserver settings, int resId){
		// Only these five ids depend on settings; every other id is always shown. The legend item
		// follows the forecast setting.
		if (resId == R.id.cp_nav_drawer_weather_overview_item) {
			return settings.isWeatherOverviewEnabled();
		} else if (resId == R.id.cp_nav_drawer_nowcast_item) {
			return settings.isNowcastEnabled();
		} else if (resId == R.id.cp_nav_drawer_satellite_item) {
			return settings.isSatelliteEnabled();
		} else if (resId == R.id.cp_nav_drawer_forecast_item) {
			return settings.isForecastEnabled();
		} else if (resId == R.id.cp_nav_drawer_legend_item) {
			return settings.isForecastEnabled();
		} else {
			return true;
		}
		
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.cp_nav_drawer, container, false);
		itemContainer = (LinearLayout) view.findViewById(R.id.cp_nav_drawer_items);
		
		return view;
	}

	public boolean isDrawerOpen() {
		return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START);
	}

	/**
	 * Users of this fragment must call this method to set up the navigation drawer interactions.
	 *
	 * @param drawerLayout The DrawerLayout containing this fragment's UI.
	 */
	public void setDrawerLayout(DrawerLayout drawerLayout) {
		this.drawerLayout = drawerLayout;
		this.drawerLayout.setDrawerListener(new NavigationDrawerListener(this));
	}

	public void toggleDrawer() {
		if (isDrawerOpen()){
			drawerLayout.closeDrawers();
		} else {
			// Only the opening path asks the host for permissions, and the cast there requires the
			// host to be a MainActivity.
			drawerLayout.openDrawer(Gravity.START);
			((MainActivity)getActivity()).onPermissionRequired();
		}
		
	}

	public void closeDrawer() {
		if (isDrawerOpen()){
			drawerLayout.closeDrawers();
		} 
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A failed cast is rethrown with a message, so attaching to an unsuitable activity
			// fails at once.
			callbacks = (NavigationCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callbacks = null;
	}

    public void refreshItems() {
		// Requires onCreateView to have run first, because populateItems uses itemContainer.
		populateItems();
    }


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The drawer listener invalidates the menu on open and close, which leads here. The header
		// is reset only while the drawer is open, and that requires headerView to be set.
		if (drawerLayout != null && isDrawerOpen()) {
			resetMenuState();
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	private void resetMenuState() {
		headerView.onStop();
	}

	public void setLocationText(GIDLocation gidLocation) {
		// The field is updated before the guard, so a null location clears it but leaves the
		// current label unchanged.
		this.gidLocation = gidLocation;
		if (isAdded() && this.gidLocation != null){
			View view = itemContainer.findViewById(R.id.cp_nav_drawer_home_item);
			if (view != null){
				TextView textView = (TextView)view.findViewById(R.id.cp_nav_drawer_item_text);
				if (textView != null){
					textView.setText(this.getString(R.string.icepeak_nav_drawer_location, this.gidLocation.getName()));
				}
			}
		}
	}
	
	public void selectFragmentType(FragmentHost fragmentType) {
		// Stored before the guard, so a selection made before the items exist is applied by the
		// next populateItems.
		this.fragmentType = fragmentType;		
		if(selectedView != null && fragmentType != null){	
			// Types whose drawer item id is 0 leave the previous highlight in place but still
			// resume the header. A non-zero id must name an item present in the container.
			if (fragmentType.getDrawerItemId() != 0){
				selectedView.setSelected(false);
				selectedView = itemContainer.findViewById(fragmentType.getDrawerItemId());
				selectedView.setSelected(true);
			}
			
			headerView.onResume();
		}
	}
	
	public void setHeaderView(ActionBarView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Paired with the removal in onStop, so the tracker holds this observer only while the
		// fragment is started.
		WetterApplication.getLocationTracker().addObserver(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		WetterApplication.getLocationTracker().removeObserver(this);
	}

	@Override
	public void onCurrentLocation(GIDLocation gidLocation) {
		setLocationText(gidLocation);
	}

	@Override
	public void onLocationChanged(GIDLocation gidLocation) {
		
	}

}
