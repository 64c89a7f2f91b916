/*
 * Range bar callback for the warnings screen: one overload turns the two pin indices into hour
 * labels, the other stores the chosen range and reports it.
 */
package de.zenveto.lib.wetterapp.fragments;

import com.edmodo.rangebar.WarningsRangeBar;

import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.utils.app.WetterApplication;

import java.util.Calendar;

class WarningsRangeSaveListener implements com.edmodo.rangebar.e {

    final WarningsPreferenceFragment owner;

    WarningsRangeSaveListener(final WarningsPreferenceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(final WarningsRangeBar rangeBar, final int leftPinIndex, final int rightPinIndex) {
        // Each pin index is used directly as the hour of the shared calendar, whose minutes and
        // seconds were zeroed in onActivityCreated; indices 6 and 22 set hours 6 and 22.
        owner.calendar.set(Calendar.HOUR_OF_DAY, leftPinIndex);
        owner.leftIndexText.setText(owner.dateFormat.format(owner.calendar.getTime()));
        owner.calendar.set(Calendar.HOUR_OF_DAY, rightPinIndex);
        owner.rightIndexText.setText(owner.dateFormat.format(owner.calendar.getTime()));
    }

    @Override
    public void a(int leftThumbIndex, int rightThumbIndex) {
        // getActivity is null once the fragment is detached, so a late callback stores and reports
        // nothing.
        if (owner.getActivity() != null) {
            // Stored as [left, right], the order in which populateLocations reads it back from
            // getWarningsRange.
            AppPreferences.setWarningsRange(owner.getActivity(), new int[]{leftThumbIndex, rightThumbIndex});
            WetterApplication.getGoogleAnalytics().onStrings("Settings", "warnings_range", leftThumbIndex + " to " + rightThumbIndex);
        }
    }
}
