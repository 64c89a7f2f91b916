/*
 * Settings screen for wind arrows, where a checkbox toggles them and a segmented group picks the
 * unit code 1, 2 or 3, both stored through WeatherPrefs. A legend row for each unit is shown only
 * while arrows are enabled, driven by the arrowsEnabled flag and updateLegend. Stored values are
 * applied in onActivityCreated before the listeners are attached. Later changes flow from the
 * listener classes into the select and toggle methods, which persist the value, refresh the legend
 * and log an analytics event.
 */
package de.zenveto.lib.weather.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import de.zenveto.lib.weather.R;
import de.zenveto.lib.weather.display.WeatherPrefs;
import de.zenveto.utils.app.WetterApplication;

import info.hoang8f.android.segmented.SegmentedGroup;

public class WeatherPreferencesFragment extends Fragment {

    CompoundButton windArrowsCheckBox;
    private SegmentedGroup windUnitGroup;

    /**
     * Gates updateLegend; it is set when arrows are on and cleared when a legend update gets an
     * unknown unit.
     */
    private boolean arrowsEnabled = false;

    private CompoundButton.OnCheckedChangeListener arrowsCheckListener = new WindArrowsCheckListener(this);
    View.OnClickListener arrowsClickListener = new WindArrowsClickListener(this);
    RadioGroup.OnCheckedChangeListener windUnitListener = new WindUnitListener(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View ll = inflater.inflate(R.layout.preferences_weather, container, false);
        windArrowsCheckBox = (CompoundButton) ll.findViewById(R.id.preferences_weather_checkbox_nautic_windarrows);
        // Tapping anywhere on the row flips the checkbox, which in turn fires the check listener.
        ll.findViewById(R.id.preferences_weather_ll_settings_nautic_windarrows).setOnClickListener(arrowsClickListener);

        windUnitGroup = (SegmentedGroup) ll.findViewById(R.id.preferences_weather_rg_windunit);
        windUnitGroup.setTintColor(getResources().getColor(R.color.wo_color_highlight));
        return ll;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        boolean arrows = WeatherPrefs.isNauticWindArrows(getActivity().getApplicationContext());
        // Set before the check listener is attached, so restoring the stored value neither
        // rewrites it nor logs an event.
        windArrowsCheckBox.setChecked(arrows);

        if (arrows) {
            arrowsEnabled = true;
            updateLegend(WeatherPrefs.getWindArrowsUnit(getActivity().getApplicationContext()));
        }

        // wind units: 1 = km/h, 2 = knots, 3 = Beaufort
        switch (WeatherPrefs.getWindArrowsUnit(getActivity())) {
            case 1:
                windUnitGroup.check(R.id.preferences_weather_rb_windunit_kmh);
                break;
            case 2:
                windUnitGroup.check(R.id.preferences_weather_rb_windunit_knot);
                break;
            case 3:
                windUnitGroup.check(R.id.preferences_weather_rb_windunit_bft);
                break;
        }

        // Listeners are attached last, so the checks above do not trigger selectKmh, selectKnots
        // or selectBft.
        windArrowsCheckBox.setOnCheckedChangeListener(arrowsCheckListener);
        windUnitGroup.setOnCheckedChangeListener(windUnitListener);

    }

    /**
     * Each select method stores its unit code, shows the matching legend if arrows are on, and
     * logs the choice.
     */
    final void selectKmh() {
        WeatherPrefs.setWindArrowsUnit(1, getActivity().getApplicationContext());
        updateLegend(1);
        WetterApplication.getGoogleAnalytics().trackEvent("Settings", "wind_unit", "kmh", 1L);
    }

    final void selectBft() {
        WeatherPrefs.setWindArrowsUnit(3, getActivity().getApplicationContext());
        updateLegend(3);
        WetterApplication.getGoogleAnalytics().trackEvent("Settings", "wind_unit", "bft", 1L);
    }

    final void selectKnots() {
        WeatherPrefs.setWindArrowsUnit(2, getActivity().getApplicationContext());
        updateLegend(2);
        WetterApplication.getGoogleAnalytics().trackEvent("Settings", "wind_unit", "kn", 1L);
    }

    /**
     * Persists the checkbox state; unchecking passes -1 to updateLegend, which hides all three
     * legends and clears arrowsEnabled.
     */
    final void onArrowsToggled() {
        WeatherPrefs.setNauticWindArrows(windArrowsCheckBox.isChecked(), getActivity().getApplicationContext());

        if (windArrowsCheckBox.isChecked()) {
            arrowsEnabled = true;
            updateLegend(WeatherPrefs.getWindArrowsUnit(getActivity().getApplicationContext()));
            WetterApplication.getGoogleAnalytics().trackEvent("Settings", "wind_arrows", "enabled", 100L);
        } else {
            this.updateLegend(-1);
            WetterApplication.getGoogleAnalytics().trackEvent("Settings", "wind_arrows", "disabled", 0L);
        }
    }

    /**
     * Does nothing while arrows are disabled; otherwise it hides every legend and shows the one
     * for type. For example, type 2 shows only the knots legend, while -1 or any unknown code
     * shows none and turns arrowsEnabled off, so later unit changes stay hidden until arrows are
     * switched on again.
     */
    private void updateLegend(int type) {
        if (arrowsEnabled) {

            // getView must be non-null here, which holds once onCreateView has returned.
            this.getView().findViewById(R.id.preferences_weather_ll_settings_windarrow_legend_knot).setVisibility(View.GONE);
            this.getView().findViewById(R.id.preferences_weather_ll_settings_windarrow_legend_bft).setVisibility(View.GONE);
            this.getView().findViewById(R.id.preferences_weather_ll_settings_windarrow_legend_kmh).setVisibility(View.GONE);

            switch (type) {
                case 1:
                    this.getView().findViewById(R.id.preferences_weather_ll_settings_windarrow_legend_kmh).setVisibility(View.VISIBLE);
                    break;
                case 3:
                    this.getView().findViewById(R.id.preferences_weather_ll_settings_windarrow_legend_bft).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    this.getView().findViewById(R.id.preferences_weather_ll_settings_windarrow_legend_knot).setVisibility(View.VISIBLE);
                    break;
                default:
                    arrowsEnabled = false;
                    break;
            }
        }
    }
}
