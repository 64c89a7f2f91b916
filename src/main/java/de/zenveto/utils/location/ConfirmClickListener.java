/*
 * Handles the Yes button of the last-known-location prompt. It resets the task's shared
 * selectedIndex to zero and passes the stored results to handleMatches, so entry 0 is reported as
 * the match.
 */
package de.zenveto.utils.location;

import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONArray;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final LocationSearchTask owner;
    final Context context;
    final JSONArray results;

    ConfirmClickListener(LocationSearchTask owner, Context context, JSONArray results) {
        this.owner = owner;
        this.context = context;
        this.results = results;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Reset before handleMatches reads it, because an earlier list choice may have left a
        // different row index here.
        LocationSearchTask.selectedIndex = 0;
        owner.handleMatches(context, results);
    }
}
