/*
 * Radar settings screen with checkboxes for forecast, zoom keep and zoom control, plus three
 * segmented groups that choose a loop zoom option for each zoom level. Views are bound in
 * onCreateView, filled from AppPreferences in onActivityCreated and updateVisibility, and given
 * listeners only after that, so restoring saved values never writes them back. Row taps, checkbox
 * changes and group changes go to ToggleClickListener, PreferenceCheckedListener and
 * LoopZoomRadioListener, which read this fragment's package-private fields. Zoom keep and loop
 * settings appear only at PremiumLevel.PREMIUM.
 */
package de.zenveto.lib.wetterradar.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import de.zenveto.lib.wetterradar.PremiumLevel;
import de.zenveto.lib.wetterradar.R;
import de.zenveto.lib.wetterradar.config.AppPreferences;

import info.hoang8f.android.segmented.SegmentedGroup;

public class WetterradarPreferencesFragment extends BaseFragment {

    /**
     * Package-private so the listener classes can read and flip them.
     */
    CompoundButton forecastCheckbox;
    CompoundButton zoomKeepCheckbox;
    CompoundButton zoomControlCheckbox;

    /**
     * Created in onCreate, before any view or listener uses it.
     */
    AppPreferences settings;

    private SegmentedGroup loopZoomLowGroup;
    private SegmentedGroup loopZoomMediumGroup;
    private SegmentedGroup loopZoomHighGroup;

    /**
     * The listeners receive the fragment itself and touch its fields only when events arrive,
     * which is after the views are bound.
     */
    View.OnClickListener clickListener = new ToggleClickListener(this);
    RadioGroup.OnCheckedChangeListener radioListener = new LoopZoomRadioListener(this);
    CompoundButton.OnCheckedChangeListener checkedListener = new PreferenceCheckedListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new AppPreferences(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.preferences_wetterradar, container, false);

        forecastCheckbox = (CompoundButton) root.findViewById(R.id.preferences_wradar_checkbox_forecast);
        zoomKeepCheckbox = (CompoundButton) root.findViewById(R.id.preferences_wradar_checkbox_zoom_keep);
        zoomControlCheckbox = (CompoundButton) root.findViewById(R.id.preferences_wradar_checkbox_zoomcontrol);

        // Both colors come from resources and are applied the same way to all three groups.
        int colorPressed = getResources().getColor(R.color.wo_color_highlight);
        int colorFocused = getResources().getColor(R.color.wo_color_white);
        loopZoomLowGroup = (SegmentedGroup) root.findViewById(R.id.preferences_wradar_rg_loop_zoom_low);
        loopZoomMediumGroup = (SegmentedGroup) root.findViewById(R.id.preferences_wradar_rg_loop_zoom_medium);
        loopZoomHighGroup = (SegmentedGroup) root.findViewById(R.id.preferences_wradar_rg_loop_zoom_high);
        loopZoomLowGroup.setTintColor(colorPressed, colorFocused);
        loopZoomMediumGroup.setTintColor(colorPressed, colorFocused);
        loopZoomHighGroup.setTintColor(colorPressed, colorFocused);

        // Whole rows are clickable, and the toggle listener flips the matching checkbox.
        root.findViewById(R.id.preferences_wradar_ll_settings_forecast).setOnClickListener(clickListener);
        root.findViewById(R.id.preferences_wradar_ll_settings_zoom_keep).setOnClickListener(clickListener);
        root.findViewById(R.id.preferences_wradar_ll_settings_zoomcontrol).setOnClickListener(clickListener);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // States are set before the listener is attached, so this first setChecked is not saved
        // back to settings.
        forecastCheckbox.setChecked(settings.isForecastEnabled());
        zoomControlCheckbox.setChecked(settings.isZoomControlEnabled());
        forecastCheckbox.setOnCheckedChangeListener(checkedListener);
        zoomControlCheckbox.setOnCheckedChangeListener(checkedListener);
        updateVisibility();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void updateVisibility() {
        View root = getView();
        if (root != null) {
            // Any level other than PREMIUM hides the zoom keep row, the loop row and their
            // dividers, and their listeners are then never attached.
            if (getComponent().getPremiumState() != PremiumLevel.PREMIUM) {
                // no premium
                root.findViewById(R.id.preferences_wradar_div_settings_zoom_keep).setVisibility(View.GONE);
                root.findViewById(R.id.preferences_wradar_ll_settings_zoom_keep).setVisibility(View.GONE);
                root.findViewById(R.id.preferences_wradar_div_settings_loop).setVisibility(View.GONE);
                root.findViewById(R.id.preferences_wradar_ll_settings_loop).setVisibility(View.GONE);
            } else {
                zoomKeepCheckbox.setChecked(settings.isZoomKeepEnabled());
                zoomKeepCheckbox.setOnCheckedChangeListener(checkedListener);

                // A stored true selects the 15 option and false the 5 option; for example,
                // isZoomLevelLow() returning true checks preferences_wradar_rb_loop_zoom_low_15.
                loopZoomLowGroup.check(settings.isZoomLevelLow() == false
                        ? R.id.preferences_wradar_rb_loop_zoom_low_5
                        : R.id.preferences_wradar_rb_loop_zoom_low_15);
                loopZoomMediumGroup.check(settings.isZoomLevelMedium() == false
                                ? R.id.preferences_wradar_rb_loop_zoom_medium_5
                                : R.id.preferences_wradar_rb_loop_zoom_medium_15);
                loopZoomHighGroup.check(settings.isZoomLevelHigh() == false
                                ? R.id.preferences_wradar_rb_loop_zoom_high_5
                                : R.id.preferences_wradar_rb_loop_zoom_high_15);

                // Attached after check() so the initial selection is not written back through
                // LoopZoomRadioListener.
                loopZoomLowGroup.setOnCheckedChangeListener(radioListener);
                loopZoomMediumGroup.setOnCheckedChangeListener(radioListener);
                loopZoomHighGroup.setOnCheckedChangeListener(radioListener);
            }
        }
    }
}
