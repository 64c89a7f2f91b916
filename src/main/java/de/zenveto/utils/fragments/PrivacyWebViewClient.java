package de.zenveto.utils.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.zenveto.utils.LogCategory;

/**
 * Keeps the bundled page (file: URLs) in the WebView and opens every other link in another app,
 * e.g. the browser.
 */
class PrivacyWebViewClient extends WebViewClient {

    final Fragment fragment;

    PrivacyWebViewClient(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("file:")) {
            return false;
        }
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogCategory.logException(e);
        }
        return true;
    }
}
