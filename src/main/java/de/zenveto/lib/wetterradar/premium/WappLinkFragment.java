/*
 * Inflates a simple screen and wires its one link button to WappLinkClickListener, which hands off
 * to AppLinks with no location.
 */
package de.zenveto.lib.wetterradar.premium;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.zenveto.lib.wetterradar.R;

public class WappLinkFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.premium_ui_wapp_link, container, false);
		Button button = (Button) view.findViewById(R.id.wapp_link_button);
		button.setOnClickListener(new WappLinkClickListener(this));
		return view;
	}
}
