/*
 * Background loader that applies the transfer code from its args through the app object and
 * returns whether activation succeeded; the send button is disabled when loading starts.
 */
package de.zenveto.lib.wetterradar.premium;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

class EnableDeviceLoader extends AsyncTaskLoader<Boolean> {

    final EnableDeviceFragment fragment;
	final Bundle args;

    EnableDeviceLoader(EnableDeviceFragment fragment, Context context, Bundle args) {
        super(context);
        this.fragment = fragment;
		this.args = args;
    }

	@Override
	public Boolean loadInBackground() {
		return loadActivation();
	}

	@Override
    protected void onStartLoading() {
        fragment.sendButton.setEnabled(false);
        super.onStartLoading();
    }

	public Boolean loadActivation() {
		// The args come from requestActivation and hold the trimmed code under "code".
		String code = args.getString("code");
		return fragment.getApp().applyTransferCode(code);
	}
}
