/*
 * Loads a bitmap off the UI thread and hands it to the ticker fragment for sharing: the background
 * step stores the result of TickerFragment.loadBitmap for the first parameter in a field, and
 * onPostExecute, on the UI thread, passes that field to the fragment's shareImage.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class ContentLoadTask extends AsyncTask<String, Void, String> {

    final TickerFragment fragment;

    ContentLoadTask(TickerFragment fragment){
        this.fragment = fragment;
    }

    /**
     * Written in the background step and read in onPostExecute; AsyncTask runs these in that
     * order, so the UI step sees the loaded value.
     */
    private Bitmap bitmap;

    @Override
    protected String doInBackground(String... params) {
        return decodeImage(params);
    }

    protected String decodeImage(String... params) {
        // Only params[0] is used; executing with no arguments throws
        // ArrayIndexOutOfBoundsException.
        bitmap = TickerFragment.loadBitmap(params[0]);
        return "Executed";
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(String result) {
        showBitmap(result);
    }

    protected void showBitmap(String result){
        fragment.shareImage(bitmap);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        updateProgress(values);
    }

    protected void updateProgress(Void... values) {
    }
}
