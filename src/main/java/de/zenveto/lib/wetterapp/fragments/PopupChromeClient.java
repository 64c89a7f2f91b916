/*
 * Handles page requests for a new window by creating a popup WebView inside the fragment's content
 * container. The popup is handed back to WebView through the transport message, so the new
 * window's content loads in it, and PopupWebViewClient then routes its links.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class PopupChromeClient extends WebChromeClient {

    final TickerFragment fragment;

    public PopupChromeClient(TickerFragment frag){
        fragment = frag;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
        fragment.closePopup();
        fragment.popupWebView = new WebView(fragment.getActivity());
        RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        fragment.popupWebView.setLayoutParams(popupParams);
        fragment.contentContainer.addView(fragment.popupWebView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Third-party cookie acceptance is set per WebView from API 21 on; older versions skip
            // this step.
            CookieManager.getInstance().setAcceptThirdPartyCookies(fragment.popupWebView, true);
        }
        fragment.popupWebView.setWebViewClient(new PopupWebViewClient(this));
        fragment.popupWebView.setVisibility(View.VISIBLE);
        fragment.configureWebView(fragment.popupWebView);
        fragment.showActionBarButtons();
        // resultMsg.obj is the WebViewTransport supplied by the platform; setting the new view and
        // sending the message hands the window to the opener, and returning true confirms that a
        // window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(fragment.popupWebView);
        resultMsg.sendToTarget();
        return true;
    }

}
