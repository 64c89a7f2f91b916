/*
 * Runs a config refresh off the main thread and reports the outcome to an optional listener.
 * AsyncTask calls onPreExecute, then doInBackground on a worker thread, which calls runCheck and
 * so the service's refreshConfig, then onPostExecute back on the main thread, which calls
 * notifyResult. Debug toasts mark the start and the result.
 */
package de.zenveto.lib.wetterradar.account;

import android.os.AsyncTask;
import android.widget.Toast;

import de.zenveto.lib.wetterradar.RadarService;
import de.zenveto.utils.LogCategory;

public final class ConfigCheckTask extends AsyncTask<Void, Object, Boolean> {

    private final static String logTag = ConfigCheckTask.class.getSimpleName();

    private final RadarService settings;
    private final ConfigCheckListener listener;

    public ConfigCheckTask(RadarService settings, ConfigCheckListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        showMessage("Start config check!");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Boolean result = runCheck(params);
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyResult(result);
    }

    protected void notifyResult(Boolean result) {
        // For true this shows "New config", and for false it shows "No New config".
        showMessage((result.booleanValue() ? "" : "No ") + "New config");
        // The listener is optional, so a task built with a null listener only shows the toast.
        if (listener != null) {
            listener.onResult(result);
        }
    }

    protected Boolean runCheck(Void... params) {
        LogCategory.NET.debug(logTag, "starting config update check!");
        return settings.refreshConfig();
    }

    private void showMessage(String message) {
        // Toasts appear only while LogCategory.NET.isDebugLoggable() is true.
        if (LogCategory.NET.isDebugLoggable()) {
            Toast.makeText(settings, message, Toast.LENGTH_SHORT).show();
        }
    }
}
