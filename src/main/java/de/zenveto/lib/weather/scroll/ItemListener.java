/*
 * Receives item selection by index and each position's view binding.
 */
package de.zenveto.lib.weather.scroll;

import android.view.View;

public interface ItemListener {

    void onItemSelected(int item);

    void onItemBound(int position, View view);
}
