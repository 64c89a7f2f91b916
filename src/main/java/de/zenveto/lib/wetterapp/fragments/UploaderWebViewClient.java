/*
 * Keeps every link inside the uploader WebView by never overriding loading; nothing happens when a
 * page finishes.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UploaderWebViewClient extends WebViewClient {

    final UploaderDialogFragment fragment;

    UploaderWebViewClient(UploaderDialogFragment frag){
        fragment = frag;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // False lets the WebView load the URL itself.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
