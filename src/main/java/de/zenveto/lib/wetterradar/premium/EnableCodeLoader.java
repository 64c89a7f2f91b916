/*
 * Background loader that fetches the transfer code from the app object, disabling the fragment's
 * send button when loading starts.
 */
package de.zenveto.lib.wetterradar.premium;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

class EnableCodeLoader extends AsyncTaskLoader<String> {
    final EnableCodeFragment fragment;

    EnableCodeLoader(EnableCodeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public String loadInBackground() {
        return loadCode();
    }

    @Override
    protected void onStartLoading() {
        fragment.sendButton.setEnabled(false);
        super.onStartLoading();
    }

    public String loadCode() {
        // Runs off the main thread through loadInBackground.
        return fragment.getApp().getTransferCode();
    }
}
