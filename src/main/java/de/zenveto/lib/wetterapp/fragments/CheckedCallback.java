/*
 * Permission callback that, once the permission is granted, checks the button and passes the
 * enabled flag captured at construction to the owning listener's fragment; a denial changes
 * nothing.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.widget.CompoundButton;

import de.zenveto.utils.app.PermissionCallback;

class CheckedCallback implements PermissionCallback {

    final DynamicLocationCheckListener owner;
    final CompoundButton button;
    final boolean enabled;

    CheckedCallback(final DynamicLocationCheckListener owner, final CompoundButton button, final boolean enabled) {
        this.owner = owner;
        this.button = button;
        this.enabled = enabled;
    }

    @Override
    public void onPermissionGranted() {
        button.setChecked(true);
        owner.fragment.setDynamicLocation(enabled);
    }

    @Override
    public void onPermissionDenied() {
    }
}
