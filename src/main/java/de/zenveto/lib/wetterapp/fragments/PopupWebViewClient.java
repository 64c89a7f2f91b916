/*
 * Decides which links the popup WebView loads itself. Video links play, while the base URL and the
 * Disqus login-success URL close the popup and reload the fragment's content. Other URLs load in
 * the current popup, and URLs from any other view go to openUrl.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PopupWebViewClient extends WebViewClient {

    final PopupChromeClient chromeClient;

    PopupWebViewClient(PopupChromeClient chromeClient){
        this.chromeClient = chromeClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(
            WebView popupView, String newUrl) {
        if (newUrl.contains("show_video_")) {
            chromeClient.fragment.playVideo(newUrl);
            return true;
        } else if (newUrl.equals(chromeClient.fragment.baseUrl)) {
            chromeClient.fragment.closePopup();
            if (chromeClient.fragment.isDiscussionVisible()) {
                chromeClient.fragment.loadDiscussion();
            } else {
                chromeClient.fragment.loadTicker();
            }
            return true;
        }else if (newUrl.contains("//disqus.com/next/login-success/")) {
            //close popup and load discussion
            chromeClient.fragment.closePopup();
            chromeClient.fragment.loadDiscussion();
            return true;
        } else if (popupView.equals(chromeClient.fragment.popupWebView)) {
            // Let the popup window open
            return false;
        }
        // Reached only when the calling view is no longer the fragment's current popup, e.g. after
        // popupWebView was replaced or set to null.
        chromeClient.fragment.openUrl(newUrl);
        return true;
    }

    @Override
    public void onPageFinished(WebView popupView, String newUrl) {
        // Action bar buttons are shown after every popup page load.
        chromeClient.fragment.showActionBarButtons();
        if (newUrl.contains("//disqus.com/next/login-success/")) {
            //close popup and load discussion
            chromeClient.fragment.contentContainer.removeView(chromeClient.fragment.popupWebView);
            chromeClient.fragment.popupWebView = null;
            chromeClient.fragment.loadDiscussion();
        }
    }
}
