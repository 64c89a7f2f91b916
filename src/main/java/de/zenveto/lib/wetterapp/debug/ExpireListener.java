/*
 * Debug click handler that makes the stored member login look expired. It writes the saved
 * username and password back with the current time in seconds, then sets the user state to
 * MEMBERLOGIN_EXPIRED.
 */
package de.zenveto.lib.wetterapp.debug;

import android.view.View;

import de.zenveto.lib.wetterradar.ProState;
import de.zenveto.lib.wetterradar.RadarApplication;
import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.utils.DateTimeUtils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

class ExpireListener implements View.OnClickListener
{

    final DebugLoginFragment fragment;

    ExpireListener(DebugLoginFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v)
    {
        AppPreferences appPrefs=((RadarApplication) fragment.getActivity().getApplication()).getSettings();
        // Milliseconds divided by 1000 with integer division, so a time of 1500 ms gives 1.
        Long time= DateTimeUtils.currentTimeMillis()/1000;

        try
        {
            // Username and password stay as stored; only the time value is replaced.
            appPrefs.saveMember(appPrefs.getMemberUsername(), appPrefs.getMemberPassword(), time);
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        ((RadarApplication) fragment.getActivity().getApplication()).getUserState().setProState(ProState.MEMBERLOGIN_EXPIRED);
    }
}
