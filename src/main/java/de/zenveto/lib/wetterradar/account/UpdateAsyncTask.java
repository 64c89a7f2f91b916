/*
 * Runs any UpdateTask in two phases, fetchUpdate in the background and applyResult afterwards. It
 * also posts debug toasts at the start and at the result. The task can be started through
 * AsyncTask, where fetchUpdate runs on a worker thread and applyResult on the main thread. It can
 * also be started by calling run(), which does all three steps on the calling thread.
 */
package de.zenveto.lib.wetterradar.account;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import de.zenveto.utils.http.NetworkException;
import de.zenveto.utils.LogCategory;

public class UpdateAsyncTask extends AsyncTask<Void, Object, Boolean> {

    protected Context context;
    protected String tag;
    protected UpdateTask updater;
    protected String description;

    public UpdateAsyncTask(UpdateTask updateTask, Context context) {
        this.context = context;
        this.updater = updateTask;
        // The log tag comes from the updater's class name, while description comes from its getTag
        // value. For example, a LoginUpdater gives the log tag "LoginUpdater" and the description
        // "Login".
        this.tag = updater.getClass().getSimpleName();
        this.description = updater.getTag();
    }

    @Override
    protected void onPreExecute() {
        showToast("Start " + this.description);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Boolean result = runUpdate(params);
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyResult(result);
    }

    protected Boolean runUpdate(Void... params) {
        LogCategory.NET.debug(tag, "starting background update " + this.description);
        // The result stays null when fetchUpdate throws NetworkException. Each updater reads null
        // in applyResult as "no answer".
        Boolean result = null;
        try {
            result = updater.fetchUpdate();
            LogCategory.NET.debug(tag, "received update result " + this.description + ": " + Boolean.toString(result));
        } catch (NetworkException e) {
            LogCategory.NET.debug(tag, "ServerException " + this.description + ": " + e.getMessage());
        }
        return result;
    }

    protected void notifyResult(Boolean result) {
        String resultText = result == null ? "null" : Boolean.toString(result);
        showToast(description + " received result: " + resultText);
        updater.applyResult(result);
    }

    /**
     * This runs the same steps as execute() but synchronously, so the calling thread blocks on the
     * network call.
     */
    public void run() {
        this.onPreExecute();
        Boolean result = this.runUpdate(new Void[0]);
        this.notifyResult(result);
    }

    private void showToast(String message) {
        if (LogCategory.NET.isDebugLoggable()) {
            // The toast is posted to the main looper through a Handler, so showToast also works
            // when run() is called from a background thread.
            new Handler(this.context.getMainLooper()).post(new ToastRunnable(this, message));
        }
    }

}
