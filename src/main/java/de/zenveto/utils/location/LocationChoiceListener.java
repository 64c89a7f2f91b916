/*
 * Click handler for the single-choice list of name-search results. It closes the dialog, stores
 * the tapped row in the task's static selectedIndex and then lets handleMatches report that entry.
 */
package de.zenveto.utils.location;

import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONArray;

class LocationChoiceListener implements android.content.DialogInterface.OnClickListener {
    final LocationSearchTask owner;
    final Context context;
    final JSONArray results;

    LocationChoiceListener(LocationSearchTask owner, Context context, JSONArray results) {
        this.owner = owner;
        this.context = context;
        this.results = results;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
        // Row positions match array indexes because the list holds the array's entries in order
        // and leaves out only the trailing one.
        LocationSearchTask.selectedIndex = which;
        owner.handleMatches(context, results);
    }
}
