/*
 * Turns two thumb indexes into hour-of-day labels for the warnings fragment, reusing the owner's
 * shared calendar and date format.
 */
package de.zenveto.lib.wetterapp.fragments;

import com.edmodo.rangebar.WarningsRangeBar;

import java.util.Calendar;

class WarningsRangeLabelListener implements com.edmodo.rangebar.e {
    final WarningsPreferenceFragment owner;

    WarningsRangeLabelListener(WarningsPreferenceFragment owner) {
        this.owner = owner;
    }

    /**
     * This two-argument overload leaves the labels untouched.
     */
    @Override
    public void a(int leftThumbIndex, int rightThumbIndex) {
        // not needed
    }

    @Override
    public void a(WarningsRangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
        // Mutates the owner's shared calendar, leaving its hour at the right index afterwards.
        // Example: indexes 6 and 22 label hour 6 and hour 22.
        owner.calendar.set(Calendar.HOUR_OF_DAY, leftThumbIndex);
        owner.leftIndexText.setText(owner.dateFormat.format(owner.calendar.getTime()));
        owner.calendar.set(Calendar.HOUR_OF_DAY, rightThumbIndex);
        owner.rightIndexText.setText(owner.dateFormat.format(owner.calendar.getTime()));
    }
}
