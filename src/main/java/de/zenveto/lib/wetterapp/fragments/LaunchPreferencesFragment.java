/*
 * Shows the app-start preferences: a checkbox for dynamic location and a spinner that chooses the
 * home page. onCreateView only looks up the views, and onActivityCreated, which runs after it,
 * fills them from stored preferences before attaching the listeners. The spinner is backed by two
 * parallel arrays built in one filtered pass, display names and resource ids in homePageTags, so a
 * spinner position indexes straight into homePageTags.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.SettingsObserver;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.fragments.FragmentHost;

import java.util.ArrayList;

public class LaunchPreferencesFragment extends Fragment {

	private Spinner homePageSpinner;
	/**
	 * Resource ids of the offered home pages in spinner order; filled in onActivityCreated and
	 * read by position in onHomePageSelected.
	 */
	private Integer[] homePageTags;
	CompoundButton dynamicLocationCheckBox;
	private AdapterView.OnItemSelectedListener homePageListener = new HomePageSelectionListener(this);
	private CompoundButton.OnCheckedChangeListener dynamicLocationListener = new DynamicLocationCheckListener(this);
	private View.OnClickListener dynamicLocationClickListener = new DynamicLocationClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.preferences_launch, container, false);
		dynamicLocationCheckBox = (CompoundButton) view.findViewById(R.id.preferences_launch_checkbox_dynamic_location);
		// Clicks on the whole row, not just the box, go to DynamicLocationClickListener.
		view.findViewById(R.id.preferences_launch_ll_dynamic_location).setOnClickListener(dynamicLocationClickListener);
		homePageSpinner = (Spinner) view.findViewById(R.id.preferences_launch_spinner_home_page);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// dynamic location
		
		dynamicLocationCheckBox.setChecked((AppPreferences.isDynamicLocationEnabled(getActivity().getApplicationContext()) && ((CrashlyticsActivity)getActivity()).getPermissionHelper().checkLocationPermission()));
		// Attached only after the box has been set, so restoring the saved state does not fire the
		// listener.
		dynamicLocationCheckBox.setOnCheckedChangeListener(dynamicLocationListener);
		
		// home page
		SettingsObserver settingsObserver = WetterApplication.getSettingsObserver();
		ArrayList<String> homePageNames = new ArrayList<>();
		ArrayList<Integer> homePageTagIds = new ArrayList<>();
		String[] names = getResources().getStringArray(R.array.home_page_names);
		TypedArray typedArray = getResources().obtainTypedArray(R.array.home_page_tags);
		// A hidden page is skipped in both lists together, so names and ids stay aligned; with
		// news hidden, every later entry moves up one position.
		for (int i = 0; i < typedArray.length(); ++i) {
			// An entry that is not a resource yields 0, which onHomePageSelected ignores.
			int htmlTag = typedArray.getResourceId(i, 0);
			if (isHomePageAvailable(settingsObserver, htmlTag)) {
				String name = names[i];
				homePageNames.add(name);
				homePageTagIds.add(htmlTag);
			}
		}
		typedArray.recycle();
		names = homePageNames.toArray(new String[homePageNames.size()]);
		homePageTags = new Integer[homePageTagIds.size()];
		homePageTags = homePageTagIds.toArray(homePageTags);
		
		final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, names);
		adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
		homePageSpinner.setAdapter(adapter);

		// Preselects the stored launch page by matching its id against the offered tag ids; with
		// no stored page or no match, the spinner keeps position 0.
		FragmentHost homePage = AppPreferences.getLaunchFragment(getActivity());
		if (homePage != null) {
			for (int i = 0; i < homePageTags.length; ++i) {
				if (homePage.getId() == homePageTags[i]) {
					homePageSpinner.setSelection(i);
					break;
				}
			}
		}
		homePageSpinner.setOnItemSelectedListener(homePageListener);
	}
	
	/**
	 * Rain radar, news and ticker depend on the settings observer's visibility flags; any other
	 * tag is offered.
	 */
	private boolean isHomePageAvailable(SettingsObserver settingsObserver, int tag) {
        if (tag == R.string.tag_regenradar) {
            return settingsObserver.isRainRadarVisible();
		}
        return tag != R.string.tag_news ? tag != R.string.tag_ticker ? true : settingsObserver.isTickerVisible()
                : settingsObserver.isNewsVisible();


    }

	void onHomePageSelected(int position) {
		int tag = homePageTags[position];

		if (tag != 0) {
			// Stores the string value of the tag resource as the launch page.
			AppPreferences.setLaunchFragment(getActivity(), getString(tag));
		}

	}

	void setDynamicLocation(boolean checked) {
		AppPreferences.setDynamicLocationEnabled(checked, getActivity());
	}
}
