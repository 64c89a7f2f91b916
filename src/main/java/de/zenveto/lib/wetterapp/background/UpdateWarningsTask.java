/*
 * Fetches warnings for the notifier's current cursor row off the main thread and parses the reply
 * as JSON. It then hands the result back to the notifier on the main thread, which posts
 * notifications and closes out its state.
 */
package de.zenveto.lib.wetterapp.background;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import de.zenveto.lib.wetterapp.net.WarningsApi;
import de.zenveto.utils.LogCategory;

import org.json.JSONObject;

class UpdateWarningsTask extends AsyncTask<Nullable, Void, JSONObject> {
    final WarningsNotifier owner;
    final Context context;

    UpdateWarningsTask(WarningsNotifier owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    protected JSONObject doInBackground(Nullable... params) {
        Thread.currentThread().setName("UpdateWarningsTask");

        // Any failure, in the fetch or in the parse, yields an empty object, which the notifier
        // treats as no reply.
        try {
            final String response = WarningsApi.fetchWarnings(context, owner.cursor.getDouble(11), owner.cursor.getDouble(12));
            return new JSONObject(response);
        } catch (Exception ex) {
            LogCategory.logException(ex);
            return new JSONObject();
        }
    }

    @Override
    protected void onPostExecute(JSONObject context) {
        super.onPostExecute(context);
        owner.showWarnings(context);
        owner.finish();
    }
}
