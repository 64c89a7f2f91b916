/*
 * Resumes localization after the location permission is granted, passing back the view the request
 * started from. A denial changes nothing, because the locate button is only disabled after the
 * permission check passes.
 */
package de.zenveto.utils.fragments;

import android.view.View;

import de.zenveto.utils.app.PermissionCallback;

class LocalizeCallback implements PermissionCallback {
    final LocationSearchFragment fragment;
    final View view;

    LocalizeCallback(LocationSearchFragment locationSearchFragment, View targetView) {
        fragment = locationSearchFragment;
        view = targetView;
    }

    @Override
    public void onPermissionGranted() {
        fragment.startLocalization(view);
    }

    @Override
    public void onPermissionDenied() {
    }

}
