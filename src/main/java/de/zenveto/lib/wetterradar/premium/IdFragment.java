/*
 * Inflates the premium id layout and fills its text view with a localized label, a colon and the
 * device id from the app settings.
 */
package de.zenveto.lib.wetterradar.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.zenveto.lib.wetterradar.R;

/**
 * Shows this device's premium id, which support needs for questions about a ticket.
 */
public class IdFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.premium_ui_id, container, false);
		((TextView) view.findViewById(R.id.premium_id_text)).setText(
				getString(R.string.premium_contact_premium_id) + ": " + getApp().getSettings().getDeviceId());
		return view;
	}
}
