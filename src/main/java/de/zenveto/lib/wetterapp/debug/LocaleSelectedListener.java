/*
 * Spinner listener that applies the chosen debug locale to the activity. It takes the Locale at
 * the selected position from the fragment's locales array. It then sets that Locale on the live
 * resources configuration and passes the configuration to the activity's onConfigurationChanged.
 */
package de.zenveto.lib.wetterapp.debug;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import de.zenveto.utils.app.BaseActivity;

class LocaleSelectedListener implements AdapterView.OnItemSelectedListener
{
    final DebugDialogFragment fragment;
    /**
     * Starts true so that the spinner's first selection callback is skipped.
     */
    boolean ignoreFirst;

    LocaleSelectedListener(DebugDialogFragment fragment)
    {
        this.fragment=fragment;
        ignoreFirst=true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
    {
        // The first call comes from the initial selection, not from the user
        if(ignoreFirst)
        {
            ignoreFirst=false;
        }
        else
        {
            Resources resources=fragment.getActivity().getResources();
            Configuration config=resources.getConfiguration();
            // Mutates the Configuration object held by the resources directly rather than a copy.
            config.locale=fragment.locales[position];
            ((BaseActivity)fragment.getActivity()).onConfigurationChanged(config);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView){}
}
