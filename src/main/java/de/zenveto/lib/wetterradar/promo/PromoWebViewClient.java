/*
 * Returning true stops the promotion's WebView from loading pages it navigates to, so the dialog
 * keeps showing its own HTML.
 */
package de.zenveto.lib.wetterradar.promo;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PromoWebViewClient extends WebViewClient {
    final PromoController controller;

    PromoWebViewClient(PromoController controller) {
        this.controller = controller;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
