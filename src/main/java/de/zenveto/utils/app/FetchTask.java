/*
 * Fetches a URL as text off the main thread through the application's API client. It then passes
 * the text to VersionChecker.onVersionResponse on the main thread.
 */
package de.zenveto.utils.app;

import android.os.AsyncTask;

import de.zenveto.utils.http.NetworkException;
import de.zenveto.utils.http.TextResponseReader;

class FetchTask extends AsyncTask<String, Void, String> {
    final VersionChecker dialog;

    FetchTask(VersionChecker dialog) {
        this.dialog = dialog;
    }

    @Override
    protected String doInBackground(String... url) {
        return fetchString(url);
    }

    @Override
    protected void onPostExecute(String response) {
        onFetched(response);
    }

    /**
     * Only the first URL is used. A NetworkException is printed and yields null, so
     * onVersionResponse must accept null.
     */
    protected String fetchString(String... url) {
        String string = null;
        try {
            string = WetterApplication.getApiClient().get(url[0], new TextResponseReader());
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        return string;
    }

    protected void onFetched(String result) {
        super.onPostExecute(result);
        this.dialog.onVersionResponse(result);
    }
}
