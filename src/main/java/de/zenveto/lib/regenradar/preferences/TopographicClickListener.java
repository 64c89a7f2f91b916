/*
 * Forwards clicks on the topographic settings row to the fragment, which flips the checkbox only
 * when the id matches that row.
 */
package de.zenveto.lib.regenradar.preferences;

import android.view.View;

class TopographicClickListener implements View.OnClickListener
{
	final RadarSettingsFragment fragment;

	TopographicClickListener(RadarSettingsFragment fragment)
	{
		this.fragment = fragment;
	}

    @Override
    public void onClick(View v) 
    {
          fragment.toggleTopographic(v);
    }
}
