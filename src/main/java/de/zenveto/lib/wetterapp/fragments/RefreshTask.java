/*
 * Shows the refresh indicator, waits about three seconds on a background thread, then hides the
 * indicator on the UI thread. No content is loaded, and the result is always null.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.os.AsyncTask;

class RefreshTask extends AsyncTask<Void, Void, String[]>{
    final TickerFragment fragment;

    RefreshTask(TickerFragment frag){
        fragment = frag;
    }

    @Override
    protected void onPreExecute() {
        // show refresh indicator
        fragment.refreshLayout.post(new RefreshStartRunnable(this));
    }

    @Override
    protected String[] doInBackground(Void... click) {
        return waitAndReturn(click);
    }

    protected String[] waitAndReturn(Void... click) {
        try {
            // An interrupt ends the wait early, and null is still returned.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String[] result) {
        // process results in UI thread
        showResult(result);
    }

    protected void showResult(String[] result){
        // hide refresh indicator
        fragment.refreshLayout.setRefreshing(false);
        // The base AsyncTask.onPostExecute does nothing.
        super.onPostExecute(result);
    }
}
