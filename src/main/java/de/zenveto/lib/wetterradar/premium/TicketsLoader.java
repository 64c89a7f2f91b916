/*
 * Loads the purchasable product ids from the application in the background for BuyPremiumFragment.
 */
package de.zenveto.lib.wetterradar.premium;

import android.content.Context;

import de.zenveto.lib.wetterradar.RadarApplication;
import de.zenveto.lib.wetterradar.util.AbstractDataLoader;

import java.util.Collections;
import java.util.List;

class TicketsLoader extends AbstractDataLoader {
    final BuyPremiumFragment fragment;

    TicketsLoader(BuyPremiumFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public List<String> loadInBackground() {
        return getTickets();
    }

    public List<String> getTickets() {
        // A detached fragment yields an empty list, which the fragment shows as no options.
        return fragment.getActivity() == null ? Collections.<String>emptyList() :
                ((RadarApplication) fragment.getActivity().getApplication()).getTickets();
    }
}
