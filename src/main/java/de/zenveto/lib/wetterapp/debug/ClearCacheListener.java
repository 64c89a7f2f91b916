/*
 * Click handler that wipes the app's data by running the package manager command pm clear on the
 * hosting activity's own package name.
 */
package de.zenveto.lib.wetterapp.debug;

import android.view.View;

class ClearCacheListener implements View.OnClickListener
{
    final DebugDialogFragment fragment;

    ClearCacheListener(DebugDialogFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view)
    {
        try
        {

            String packageName=fragment.getActivity().getPackageName();
            Runtime runtime=Runtime.getRuntime();
            // Runtime.exec returns without waiting for the command to finish; failures to launch
            // are caught and printed.
            runtime.exec("pm clear "+packageName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
