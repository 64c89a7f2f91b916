/*
 * Builds the drawer menu from three parallel resource arrays, filters the entries by user
 * settings, and keeps a header showing the location name, a cached temperature and a background
 * chosen from a condition code. The host activity supplies the callbacks in onAttach and must call
 * setDrawerLayout and setOverlay. onCreateView must run before rebuildMenu, because menu building
 * fills the container it creates. While started, the fragment observes the location tracker, and
 * each new location updates both the local-weather row label and the header.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zenveto.lib.wetterapp.MainActivityBase;
import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.lib.wetterradar.RadarApplication;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.SettingsObserver;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.customviews.ActionBarView;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.location.GIDLocation;
import de.zenveto.utils.location.LocationObserver;

/**
 * Navigation drawer fragment that builds the menu entries and the location header.
 */
public class NavigationDrawerFragment2 extends Fragment implements LocationObserver {

    /**
     * Set only through setDrawerLayout; isDrawerOpen treats null as a closed drawer.
     */
    DrawerLayout drawerLayout;
    /**
     * Cast from the host in onAttach and cleared in onDetach, which disables menu clicks while
     * detached.
     */
    NavigationDrawerCallbacks callbacks;
    LinearLayout menuContainer;
    private FrameLayout headerContainer;
    /**
     * Last location given to updateLocation, kept even while not added so the drawer listener can
     * draw the header when the drawer opens.
     */
    GIDLocation location;

    /**
     * Click listener implementation for handling mainItem clicks from navigation drawer.
     */
    View.OnClickListener menuClickListener = new MenuItemClickListener(this);

    /**
     * Last selection given to selectMenuItem, reapplied each time the menu is rebuilt.
     */
    private FragmentHost selection;
    /**
     * Currently highlighted row; it is unselected before another row takes its place.
     */
    View selectedItem;

    /**
     * Must be set through setOverlay before a non-null selection is applied or the options menu is
     * built with the drawer open, since both paths call it directly.
     */
    private ActionBarView overlay;

    @Override
    public void onLocationChanged(GIDLocation location) {
        updateLocation(location);
    }

    @Override
    public void onCurrentLocation(GIDLocation location) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and removing in onStop limits location updates to the started period.
        WetterApplication.getLocationTracker().addObserver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        WetterApplication.getLocationTracker().removeObserver(this);
    }


    /**
     * Clears and refills the menu container, then restores the highlight and the location label.
     * The rows are created anew, so any previous row references become detached views.
     */
    private void buildMenu() {
        // create menu
        menuContainer.removeAllViews();
        LayoutInflater inflater = getActivity().getLayoutInflater();

        SettingsObserver settings = WetterApplication.getSettingsObserver();

        // Names, icons and ids are parallel arrays read at the same index, so the three resources
        // must list entries in the same order; the loop length comes from the id array.
        String[] mItemNames = getResources().getStringArray(R.array.menu_item_names);
        TypedArray mItemIcons = getResources().obtainTypedArray(R.array.menu_item_icons);
        TypedArray mItemIds = getResources().obtainTypedArray(R.array.menu_item_ids);

        for (int i = 0; i < mItemIds.length(); i++) {
            int mItemId = mItemIds.getResourceId(i, 0);
            // Divider entries are added without going through the settings filter.
            if (mItemId == R.id.menu_devider) {
                View itemDevider = inflater.inflate(R.layout.menu_devider, menuContainer, false);
                menuContainer.addView(itemDevider);
                continue;
            }
            if (!isItemEnabled(settings, mItemId)) {
                continue;
            }
            View item = inflater.inflate(R.layout.menu_item, menuContainer, false);
            ((TextView) item.findViewById(R.id.menu_txt_label)).setText(mItemNames[i]);
            ((ImageView) item.findViewById(R.id.menu_img_icon)).setImageResource(mItemIcons.getResourceId(i, 0));
            item.setOnClickListener(menuClickListener);
            // The row's view id becomes the menu id, which lets findViewById, the click listener
            // and selectMenuItem identify the row.
            item.setId(mItemId);
            menuContainer.addView(item);
        }
        // Recycled only after every resource id has been read.
        mItemIcons.recycle();
        mItemIds.recycle();
        // label the pro entry with the installed pro app's name, if present
        View llWetterappPro = menuContainer.findViewById(R.id.menu_ll_wetterapppro);
        // The pro row shows the installed pro app's label if that package exists; otherwise it
        // falls back to the fixed menu string.
        if (llWetterappPro != null) {
            try {
                ApplicationInfo ai = getActivity().getPackageManager().getApplicationInfo("de.zenveto.wetterapppro", PackageManager.GET_META_DATA);
                ((TextView) llWetterappPro.findViewById(R.id.menu_txt_label)).setText(getActivity().getPackageManager().getApplicationLabel(ai));
            } catch (PackageManager.NameNotFoundException e) {// Package name could not be found
                ((TextView) llWetterappPro.findViewById(R.id.menu_txt_label)).setText(getString(R.string.menu_wetterapppro));
            }
        }
        // The debug row is appended after all resource-defined rows when development mode is on.
        if (WetterApplication.isDevelopmentEnabled()) {
            View item = inflater.inflate(R.layout.menu_item, menuContainer, false);
            item.setId(R.id.menu_ll_debug);
            ((TextView) item.findViewById(R.id.menu_txt_label)).setText(R.string.menu_debug);

            // click events
            item.setOnClickListener(menuClickListener);
            item.setId(R.id.menu_ll_debug);
            menuContainer.addView(item);
        }

        View locationItem = menuContainer.findViewById(R.id.menu_ll_weather);
        // Without an earlier highlight, the weather row becomes the default; this stays null if
        // that row was filtered out or is absent.
        if (selectedItem == null) {
            selectedItem = locationItem;
        }
        // A NullPointerException while reapplying the selection is logged, so the build still
        // finishes and the location label below is still refreshed.
        try {
            selectMenuItem(selection);
        } catch (NullPointerException e) {
            LogCategory.logException(e);
        }
        updateLocation(WetterApplication.getLocationTracker().getCurrent());


    }

    /**
     * Ids not listed here are always shown. The www and membership rows share one setting, and the
     * pro row is hidden when this is the pro app or the user is premium.
     */
    private boolean isItemEnabled(SettingsObserver settings, int itemId) {
        if (itemId == R.id.menu_ll_radar) {
            return settings.isRainRadarVisible();
        } else if (itemId == R.id.menu_ll_news) {
            return settings.isNewsVisible();
        } else if (itemId == R.id.menu_ll_ticker) {
            return settings.isTickerVisible();
        } else if (itemId == R.id.menu_ll_wetterapppro) {
            return !AppPreferences.isProApplication(getActivity()) && !((RadarApplication)getActivity().getApplication()).getUserState().isPremium();
        } else if (itemId == R.id.menu_ll_www) {
            return settings.isWwwLinksVisible();
        } else if (itemId == R.id.menu_ll_membership) {
            return settings.isWwwLinksVisible();
        }
        return true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.menu, container, false);
        menuContainer = (LinearLayout) v.findViewById(R.id.menu_ll_main);
        headerContainer = (FrameLayout) v.findViewById(R.id.nav_header);
        // A header click is forwarded as a click on the weather row.
        headerContainer.setOnClickListener(new WeatherClickForwarder(this));
        // The holder is stored as the tag so updateHeader can reach the header views without new
        // lookups.
        headerContainer.setTag(new NavHeaderHolder(this, headerContainer));
        return v;
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param drawer The DrawerLayout containing this fragment's UI.
     */
    public void setDrawerLayout(DrawerLayout drawer) {
        drawerLayout = drawer;
        // The drawer keeps a single listener set this way, so a later call replaces it.
        drawerLayout.setDrawerListener(new DrawerStateListener(this));
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START);
    }

    /**
     * Opening through here also asks the activity for permissions, as the drawer listener does
     * when an open completes.
     */
    public void toggleDrawer() {
        if (isDrawerOpen()) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(Gravity.START);
            ((MainActivityBase) getActivity()).onPermissionRequired();
        }
    }

    public void closeDrawer() {
        if (isDrawerOpen()) {
            drawerLayout.closeDrawers();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            // Rethrown with a clearer message, so attaching to an activity without
            // NavigationDrawerCallbacks fails at once.
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    public void rebuildMenu() {
        buildMenu();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The overlay is refreshed only while the drawer is open, which requires setOverlay to
        // have been called.
        if (drawerLayout != null && isDrawerOpen()) {
            updateOptionsMenu();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void updateOptionsMenu() {
        overlay.onResume();
    }

    public void updateLocation(GIDLocation location) {
        // A null location is still stored, replacing the previous one, but nothing is redrawn.
        this.location = location;
        if (isAdded() && this.location != null) {
            View locationItem = menuContainer.findViewById(R.id.menu_ll_weather);
            if (null != locationItem) {
                TextView name = (TextView) locationItem.findViewById(R.id.menu_txt_label);

                if (null != name) {
                    // The row label embeds the location name through the menu_local_weather format
                    // string.
                    name.setText(getString(R.string.menu_local_weather, this.location.getName()));
                }
            }
            updateHeader(location);
        }
    }

    /**
     * Both shown callers pass the stored location, so the parameter and this.location are the same
     * object. The cached row for the geo id is read with column 1 as a timestamp, column 2 as the
     * condition code and column 3 as the temperature.
     */
    final void updateHeader(GIDLocation location) {
        NavHeaderHolder holder = (NavHeaderHolder) headerContainer.getTag();
        holder.locationText.setText(this.location.getName());
        if (location.isDynamic()) {
            holder.pinView.setVisibility(View.VISIBLE);
        } else {
            holder.pinView.setVisibility(View.GONE);
        }
        Cursor cursor = WidgetDatabase.getInstance(getActivity()).getCurrent(this.location.getGeoId());
        if (cursor != null) {
            cursor.moveToFirst();
            // cached weather is shown for three hours
            if (DateTimeUtils.currentTimeMillis() < cursor.getLong(1) + DateUtils.HOUR_IN_MILLIS * 3) {
                int temp = cursor.getInt(3);
                holder.temperatureText.setText(WetterApplication.getFormatter().formatTemperature(temp));
                holder.temperatureText.setVisibility(View.VISIBLE);
                holder.backgroundImage.setImageResource(headerImageForCode(cursor.getString(2)));
            } else {
                holder.backgroundImage.setImageResource(R.drawable.header_default);
                holder.temperatureText.setVisibility(View.INVISIBLE);
            }
            cursor.close();
        } else {
            holder.backgroundImage.setImageResource(R.drawable.header_default);
            holder.temperatureText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null selection is only stored. A selection with menu id 0 keeps the current highlight but
     * still starts the overlay. Any other id moves the highlight to the row with that id.
     */
    public void selectMenuItem(FragmentHost selection) {
        this.selection = selection;
        if (null != selectedItem) {
            if (null != selectedItem && null != selection) {
                if (selection.getMenuItemId() != 0) {
                    selectedItem.setSelected(false);
                    selectedItem = menuContainer.findViewById(selection.getMenuItemId());
                    selectedItem.setSelected(true);
                }
                overlay.onStart();
            }
        }
    }

    public void setOverlay(ActionBarView overlay) {
        this.overlay = overlay;
    }


    /**
     * Anything other than exactly six characters maps to the default header. Exact codes are
     * checked first. Otherwise the last four characters decide by prefix, and the order matters:
     * sn and sr must be tested before the general s rule, and gr before g.
     */
    public static int headerImageForCode(String code) {
        if (null == code || code.length() != 6) {
            return R.drawable.header_default;
        }
        switch (code) {
            case "so____":
                return R.drawable.header_sonnig;
            case "mo____":
                return R.drawable.header_nacht;
            case "ms____":
            case "wb____":
                return R.drawable.header_teils_bewoelkt;
            case "mm____":
            case "mw____":
                return R.drawable.header_nacht_wolken;
            case "mb____":
            case "bw____":
            case "bd____":
            case "md____":
                return R.drawable.header_bedeckt;
            case "ns____":
            case "nm____":
            case "nb____":
                return R.drawable.header_nebel;
        }
        // Example: bwsg__ matches no exact case; its tail sg__ fails the sn/sr test, is excluded
        // from the s rule as sg, fails gr, and returns header_gewitter.
        String condition = code.substring(2);
        if (condition.startsWith("sn") || condition.startsWith("sr")) {
            return R.drawable.header_schnee;
        }
        if (condition.startsWith("r") || (condition.startsWith("s") && !condition.startsWith("sg"))) {
            return R.drawable.header_regen;
        }
        if (condition.startsWith("gr")) {
            return R.drawable.header_gefrierender_regen;
        }
        if (condition.startsWith("g") || condition.startsWith("sg")) {
            return R.drawable.header_gewitter;
        }
        return R.drawable.header_default;
    }
}
