/*
 * Debug click handler that stores a wrong password for the member. It saves the current username
 * with the fixed password "1234" and the current time in seconds, then sets the user state to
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

class WrongPasswordListener implements View.OnClickListener
{
    final DebugLoginFragment fragment;

    WrongPasswordListener(DebugLoginFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v)
    {
        AppPreferences appPrefs=((RadarApplication) fragment.getActivity().getApplication()).getSettings();
        // Seconds since the epoch, found by integer division of the milliseconds by 1000.
        Long time=DateTimeUtils.currentTimeMillis()/1000;

        try
        {
            // The stored password is replaced by the fixed string "1234" while the username is
            // kept.
            appPrefs.saveMember(appPrefs.getMemberUsername(), "1234", time);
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
