/*
 * Permission callback for the screenshot setting. A grant repeats setSaveScreenshot with the
 * requested value, and a denial stores false through the same method, which also resyncs the
 * checkbox.
 */
package de.zenveto.utils.fragments;

import de.zenveto.utils.app.PermissionCallback;

class ScreenshotConfirmCallback implements PermissionCallback {
    final PreferencesUtilFragment owner;
    final boolean enabled;

    ScreenshotConfirmCallback(PreferencesUtilFragment owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void onPermissionGranted() {
        owner.setSaveScreenshot(enabled);
    }

    @Override
    public void onPermissionDenied() {
        owner.setSaveScreenshot(false);
    }
}
