/*
 * Preference screen with two ticker checkboxes, one for notifications and one for hardware
 * acceleration. onCreateView inflates the layout, keeps the checkboxes and hooks the row click
 * listener; onActivityCreated, which runs after it, loads the stored values and only then attaches
 * the change listener. From then on a row click toggles a checkbox, TickerCheckedListener calls
 * the matching setter here, and the setter writes the checkbox state to AppPreferences.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;

public class TickerPreferenceFragment extends Fragment {

    /**
     * Both listeners are built once per fragment instance and hold it, so views created by a later
     * onCreateView reuse the same listeners.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new TickerCheckedListener(this);
    private View.OnClickListener clickListener = new TickerClickListener(this);

    CompoundButton notificationsCheckbox;
    CompoundButton hwAccelerationCheckbox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.preferences_ticker, container, false);

        notificationsCheckbox = (CompoundButton)rootView.findViewById(R.id.preferences_ticker_checkbox_enable_notifications);
        View llSettingsEnableNotifications = rootView.findViewById(R.id.preferences_ticker_ll_settings_enable_notifications);
        llSettingsEnableNotifications.setOnClickListener(clickListener);

        hwAccelerationCheckbox = (CompoundButton)rootView.findViewById(R.id.preferences_ticker_checkbox_hw_acceleration);
        View llHwAcceleration = rootView.findViewById(R.id.preferences_ticker_ll_hw_acceleration);
        llHwAcceleration.setOnClickListener(clickListener);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setting the stored values before the change listener is attached keeps this initial load
        // from being written straight back.
        notificationsCheckbox.setChecked(AppPreferences.isTickerNotificationEnabled(getActivity().getApplicationContext()));
        hwAccelerationCheckbox.setChecked(AppPreferences.isHardwareAcceleration(getActivity().getApplicationContext()));

        notificationsCheckbox.setOnCheckedChangeListener(checkedListener);
        hwAccelerationCheckbox.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Package-private so TickerCheckedListener can call it; it reads the current checkbox state
     * instead of taking it as a parameter.
     */
    final void setNotificationsEnabled() {
        final boolean enabled = notificationsCheckbox.isChecked();
        AppPreferences.setTickerNotificationEnabled(getActivity(), enabled);
    }

    final void setHwAccelerationEnabled() {
        final boolean enabled = hwAccelerationCheckbox.isChecked();
        AppPreferences.setHardwareAcceleration(getActivity(), enabled);
    }
}
