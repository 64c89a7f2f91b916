/*
 * Click handler for the snackbar action in WidgetDatabase.deleteLocation. It opens the preferences
 * screen through the fragment's activity, which is cast to CrashlyticsActivity once, when the
 * listener is built.
 */
package de.zenveto.lib.wetterapp.widget;

import android.support.v4.app.Fragment;
import android.view.View;

import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.lib.wetterapp.R;

class PreferencesClickListener implements View.OnClickListener {

  final WidgetDatabase owner;
  final Fragment fragment;
  final CrashlyticsActivity activity;

  PreferencesClickListener(WidgetDatabase owner, Fragment fragment) {
    this.owner = owner;
    this.fragment = fragment;
    this.activity = (CrashlyticsActivity) fragment.getActivity();
  }

  @Override
  public void onClick(View v) {
    // getActivity() can return null if the fragment was not attached when the listener was built;
    // the click then does nothing.
    if (activity != null) {
      activity.showScreen(R.string.tag_preferences);
    }
  }

}
