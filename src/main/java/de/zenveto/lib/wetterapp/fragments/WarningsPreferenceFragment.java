/*
 * Preference screen for warning notifications: an enable checkbox, a spinner of saved locations
 * that pass a region or country filter, and a range bar of hours whose ends are shown as time
 * labels. onActivityCreated loads the enable flag and, if it is set, populateLocations filters the
 * saved locations, fills the spinner with an extra add-location entry, restores the stored
 * location and range, and shows the expandable section. Listener classes call back into the
 * package-private fields and methods, and selectLocation relies on populateLocations having filled
 * warningIds.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.edmodo.rangebar.WarningsRangeBar;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.http.SearchArea;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.SortedMap;
import java.util.TreeMap;

public class WarningsPreferenceFragment extends Fragment {
    /**
     * A location qualifies if its region column is one of these codes or, failing that, its
     * country column is one of these names; matching is exact and case-sensitive.
     */
    private static final ArrayList<String> REGION_CODES = new ArrayList<>(Arrays.asList("DL", "OS", "SW", "LE"));
    private static final ArrayList<String> COUNTRY_NAMES = new ArrayList<>(Arrays.asList("Deutschland", "Österreich", "Schweiz", "Austria", "Liechtenstein"));
    private Spinner locationSpinner;
    private CompoundButton.OnCheckedChangeListener notificationsListener = new NotificationCheckListener(this);
    private View.OnClickListener notificationsClickListener = new ToggleClickListener(this);
    Calendar calendar;
    DateFormat dateFormat;
    private WarningsRangeBar rangeBar;

    /**
     * Location id for each spinner position; empty until populateLocations fills it with one id
     * per listed location plus a trailing Integer.MIN_VALUE for the add-location entry.
     */
    Integer[] warningIds = new Integer[0];

    TextView leftIndexText;
    TextView rightIndexText;
    LinearLayout expandLayout;

    CompoundButton notificationsCheckbox;

    /**
     * rangeSaveListener updates the time labels and stores the range. rangeLabelListener is
     * attached only while the stored range is applied.
     */
    com.edmodo.rangebar.e rangeSaveListener = new WarningsRangeSaveListener(this);
    com.edmodo.rangebar.e rangeLabelListener = new WarningsRangeLabelListener(this);
    private AdapterView.OnItemSelectedListener locationSelectedListener = new SpinnerSelectionListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.preferences_warnings, container, false);

        notificationsCheckbox = (CompoundButton) rootView.findViewById(R.id.preferences_warnings_checkbock_enable_notifications);
        View llNotificationsCheckbox = rootView.findViewById(R.id.preferences_warnings_ll_enable_notifications);
        llNotificationsCheckbox.setOnClickListener(notificationsClickListener);

        locationSpinner = (Spinner) rootView.findViewById(R.id.preferences_warnings_spinner_location);

        rangeBar = (WarningsRangeBar) rootView.findViewById(R.id.preferences_warnings_rangebar);

        leftIndexText = (TextView) rootView.findViewById(R.id.preferences_warnings_txt_rangebar_left_index);
        rightIndexText = (TextView) rootView.findViewById(R.id.preferences_warnings_txt_rangebar_right_index);
        expandLayout = (LinearLayout) rootView.findViewById(R.id.preferences_warnings_ll_expand);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The checkbox is set before its listener is attached, so loading the stored flag does not
        // trigger notificationsListener.
        boolean enabled = AppPreferences.isWarningsEnabled(getActivity().getApplicationContext());

        notificationsCheckbox.setChecked(enabled);
        notificationsCheckbox.setOnCheckedChangeListener(notificationsListener);

        // Minutes and seconds are zeroed so each range label shows a whole hour; the hour set here
        // is replaced by the range listeners.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.setTimeZone(DateTimeUtils.utcTimeZone());

        dateFormat = DateTimeUtils.systemTimeFormat(getActivity());

        if (enabled) {
            populateLocations();
        }
    }

    final void populateLocations() {
        WidgetDatabase widgetDatabase = WidgetDatabase.getInstance(getActivity());
        // Columns read below: 0 is the location id, 5 the name used as the spinner label, 6 the
        // country and 7 the region.
        Cursor cursor = widgetDatabase.getLocationsOrdered();

        // Keyed by name, so the spinner lists locations alphabetically and a later location with
        // the same name replaces the id of the earlier one.
        SortedMap<String, Integer> sortedMap = new TreeMap<>();

        // Stays -1 unless the first cursor row passes the filter; later matching rows never set
        // it.
        int firstId = -1;

        if (cursor != null) {
            cursor.moveToFirst();

            for (int i = 0; i < cursor.getCount(); i++) {
                final int id = cursor.getInt(0);

                String region = null;
                // A failed region read leaves region null, so the row is judged by its country
                // alone.
                try {
                    region = cursor.getString(7);
                } catch (Exception e) {
                }

                String country = cursor.getString(6);
                final boolean regionMatch = (region != null) && REGION_CODES.contains(region);
                final boolean countryMatch = COUNTRY_NAMES.contains(country);

                if (regionMatch) {
                    if (i == 0)
                        firstId = id;

                    sortedMap.put(cursor.getString(5), id);
                } else if (countryMatch) {
                    if (i == 0)
                        firstId = id;

                    sortedMap.put(cursor.getString(5), id);
                }

                cursor.moveToNext();
            }
            cursor.close();
        }

        // The keySet and values of one TreeMap iterate in the same key order, so names and ids
        // stay aligned by index. Example: Wien with id 4 and Berlin with id 2 give names [Berlin,
        // Wien] and ids [2, 4].
        String[] warningCities = new String[sortedMap.keySet().size()];
        sortedMap.keySet().toArray(warningCities);
        Integer[] warningCityIds = new Integer[sortedMap.values().size()];
        sortedMap.values().toArray(warningCityIds);

        // No qualifying location: the checkbox is unchecked, and when called from
        // onActivityCreated its listener is already attached and is notified; the spinner and
        // range bar are left unconfigured.
        if (warningCityIds.length == 0) {
            notificationsCheckbox.setChecked(false);
        } else {
            // the extra last entry stands for "add location"
            warningIds = Arrays.copyOf(warningCityIds, warningCityIds.length + 1);
            // selectLocation treats this value as the add-location entry; with the example above
            // warningIds becomes [2, 4, MIN_VALUE] and the spinner shows Berlin, Wien and the
            // add-location label.
            warningIds[warningIds.length - 1] = Integer.MIN_VALUE;
            final String[] adapterList = Arrays.copyOf(warningCities, warningCities.length + 1);
            adapterList[adapterList.length - 1] = getString(R.string.preferences_warnings_spinner_add_location);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    R.layout.support_simple_spinner_dropdown_item, adapterList);
            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            locationSpinner.setAdapter(adapter);

            final int appPrefLocationId = AppPreferences.getWarningsLocationId(getActivity());

            // -1 means no stored location, so the first row's id is used; a stored id takes
            // precedence.
            if (appPrefLocationId != -1) {
                firstId = appPrefLocationId;
            }

            // An id not among warningIds, such as that of a location that no longer passes the
            // filter, selects nothing and the spinner keeps its default position.
            if (firstId != -1) {
                for (int i = 0; i < warningIds.length; i++) {
                    if (firstId == warningIds[i]) {
                        locationSpinner.setSelection(i);
                        break;
                    }
                }
            }

            rangeBar.setOnRangeBarChangeListener(rangeLabelListener);

            // The saved range is applied while rangeLabelListener is attached. rangeSaveListener
            // is attached only after that.
            final int[] indexRange = AppPreferences.getWarningsRange(getActivity());
            rangeBar.a(indexRange[0], indexRange[1]);

            locationSpinner.setOnItemSelectedListener(locationSelectedListener);

            rangeBar.setOnRangeBarChangeListener(rangeSaveListener);

            expandLayout.setVisibility(View.VISIBLE);
        }

    }

    final void selectLocation(final int position) {

        // position indexes warningIds and must be below its length. Ids of 0 or more are saved,
        // MIN_VALUE opens the search, and any other negative id is ignored.
        final int locationId = warningIds[position];
        if (locationId >= 0) {
            AppPreferences.setWarningsLocationId(getActivity(), locationId);
        } else if (locationId == Integer.MIN_VALUE) {
            openSearch();
        }
    }

    final void showAddLocationSnackbar() {

        // 10000 is a custom duration in milliseconds, so the snackbar stays for ten seconds unless
        // dismissed; its action runs an ActionClickListener bound to this fragment.
        final Snackbar snackbar = Snackbar.make(getView(), R.string.preferences_warnings_snackbar_message, 10000).
                setAction(R.string.preferences_warnings_snackbar_action, new ActionClickListener(this)).
                setActionTextColor(getResources().getColor(R.color.wo_color_highlight));

        View snackbarView = snackbar.getView();
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        snackbar.show();
    }

    /**
     * Passes the RADAREXT area name and the tag_preferences string id as searchTarget to the
     * search screen shown by the host activity; the cast throws ClassCastException if the host is
     * not a CrashlyticsActivity.
     */
    final void openSearch() {
        Bundle bundle = new Bundle();
        bundle.putString("area", SearchArea.RADAREXT.name());
        bundle.putInt("searchTarget", R.string.tag_preferences);
        ((CrashlyticsActivity) getActivity()).showScreen(R.string.tag_search, bundle);
    }

    /**
     * Stores the current checkbox state and reports it as enabled or disabled under the Settings
     * category.
     */
    final void saveNotificationsSetting() {
        final boolean enabled = notificationsCheckbox.isChecked();
        AppPreferences.setWarningsEnabled(getActivity(), enabled);
        WetterApplication.getGoogleAnalytics().onStrings("Settings", "warnings", (enabled ? "enabled" : "disabled"));
    }
}
