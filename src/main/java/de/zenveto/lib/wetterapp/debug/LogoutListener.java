/*
 * Debug click handler that logs the member out. It keeps the stored username, clears the password
 * to an empty string with a time of 0, and sets the user state to NOT_PRO.
 */
package de.zenveto.lib.wetterapp.debug;

import android.view.View;

import de.zenveto.lib.wetterradar.ProState;
import de.zenveto.lib.wetterradar.RadarApplication;
import de.zenveto.lib.wetterradar.config.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

class LogoutListener implements View.OnClickListener
{
    final DebugLoginFragment fragment;

    LogoutListener(DebugLoginFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v)
    {
        AppPreferences appPrefs=((RadarApplication) fragment.getActivity().getApplication()).getSettings();
        try
        {
            // An empty password and a zero time replace the stored values; only the username is
            // kept.
            appPrefs.saveMember(appPrefs.getMemberUsername(), "", 0L);
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        ((RadarApplication) fragment.getActivity().getApplication()).getUserState().setProState(ProState.NOT_PRO);
    }
}
