/*
 * Holds the three text views of one search-result row, so each is looked up only once.
 */
package de.zenveto.utils.search;

import android.widget.TextView;

public class ViewHolder {
    public TextView nameView;
    public TextView zipView;
    public TextView stateView;
}
