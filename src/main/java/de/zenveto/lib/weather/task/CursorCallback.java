/*
 * Receives a loaded cursor together with the query type that produced it.
 */
package de.zenveto.lib.weather.task;

import android.database.Cursor;

public interface CursorCallback {
    public void onResult(QueryType type, Cursor cursor);
}
