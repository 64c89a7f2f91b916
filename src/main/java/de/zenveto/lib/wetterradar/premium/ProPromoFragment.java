/*
 * Promo screen for the "pro_incl" promotion. The view is filled with the app title and the fixed
 * value 90 as format arguments, and the promo button is bound with the same id that
 * onPromoAccepted activates, so redemption and activation refer to one promo.
 */
package de.zenveto.lib.wetterradar.premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.zenveto.lib.wetterradar.R;

public class ProPromoFragment extends AbstractPromoFragment {

    @Override
    protected void onPromoAccepted() {
        // Runs only after the server answered "1"; it stores the activation under the pro-included
        // promo date preference key.
        getApp().activatePromo("pro_incl", R.string.prefkey_promo_date_pro_included);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.premium_ui_promo, container, false);
        TextView txtView = (TextView) rootView.findViewById(R.id.promo_txt_text);
        String appTitle = getString(R.string.app_name);
        // 90 is the format argument for both the text and the button label.
        txtView.setText(getString(R.string.premium_pro_promo_text, appTitle, 90));
        Button promoButton = (Button) rootView.findViewById(R.id.promo_button);
        promoButton.setText(getString(R.string.premium_promo_button_label, 90));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after the view exists, because AbstractPromoFragment needs the button
        // before any click.
        bindPromoButton((Button) view.findViewById(R.id.promo_button), "pro_incl");
    }
}
