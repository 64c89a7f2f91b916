package de.zenveto.lib.weather.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hides the progress bar once the pollen page has loaded and shows the retry layout when it
 * fails to load.
 */
class PollenWebViewClient extends WebViewClient {

    final PollenFragment fragment;

    PollenWebViewClient(PollenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        fragment.noConnectionLayout.setVisibility(View.VISIBLE);
    }
}
