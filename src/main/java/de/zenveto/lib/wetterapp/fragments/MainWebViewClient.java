/*
 * Routes page events and link clicks of the ticker fragment's WebViews. Clicks are matched in a
 * fixed order: video links, then share and discussion markers whose trailing text becomes the post
 * id, then the base URL, then site sections mapped to app screens, then links the discussion view
 * may load itself, and finally openUrl. Share and discussion clicks run page scripts whose results
 * come back through the window.HTMLOUT bridge. After a page load it scrolls site pages past the
 * header and asks the page to confirm it is the ticker.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.widget.PageType;

import java.util.List;

public class MainWebViewClient extends WebViewClient {

    final TickerFragment fragment;

    public MainWebViewClient(TickerFragment ticker) {
        fragment = ticker;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // After the Disqus login redirect the login page is abandoned and the discussion is
        // reloaded.
        if (url.contains("//disqus.com/next/login-success/")) {
            view.stopLoading();
            //load discussion
            fragment.loadDiscussion();
        }
        // Any URL the fragment reports as overridden is also stopped here.
        if (fragment.shouldOverrideUrl(url)) {
            view.stopLoading();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True means the app handled the URL and the WebView must not load it; only the
        // discussion-view branch returns false.
        boolean result = true;
        if (url.contains("show_video_")) {
            fragment.playVideo(url);
        } else if (url.contains("_share_")) {
            // The id is everything after the 7-character marker, e.g. "x_share_42" gives "42"; a
            // URL ending with the marker leaves the id empty.
            int position = url.indexOf("_share_");
            fragment.postId = "";
            if (position >= 0) {
                if (url.length() > position + 7)
                    fragment.postId = url.substring(position + 7);
            }
            // Cleared before the scripts below refill them through setShareImage and
            // setShareTitle.
            fragment.shareImageUrl = "";
            fragment.postTitle = "";
            String id = TickerFragment.toJavaScriptId(fragment.postId);
            // The image request is issued before the title request, because JsBridge.setShareTitle
            // starts the share itself.
            view.loadUrl("javascript:( function () { var result = getImageSource(" + id + "); window.HTMLOUT.setShareImage(result); } ) ()");
            view.loadUrl("javascript:( function () { var result = getShareTitle(" + id + "); window.HTMLOUT.setShareTitle(result); } ) ()");
        } else if (url.contains("_diskus_")) {
            // Same extraction with the 8-character marker, e.g. "x_diskus_42" gives "42".
            int position = url.indexOf("_diskus_");

            fragment.postId = "";
            if (position >= 0) {
                if (url.length() > position + 8)
                    fragment.postId = url.substring(position + 8);
            }

            // Scroll state is saved before the discussion is loaded through DiskusTitleRunnable.
            fragment.saveScrollState();
            fragment.showActionBarButtons();
            String id = TickerFragment.toJavaScriptId(fragment.postId);
            // The post date returns through getPostDate into lastLoadTime; the title returns
            // through setDiskusTitle, which then posts the discussion load.
            view.loadUrl("javascript:( function () { var result = getPostDate(" + id + "); window.HTMLOUT.getPostDate(result); } ) ()");
            view.loadUrl("javascript:( function () { var result = getShareTitle(" + id + "); window.HTMLOUT.setDiskusTitle(result); } ) ()");
        } else if (url.equals(fragment.baseUrl)) {
            if (fragment.isDiscussionVisible()) {
                fragment.loadDiscussion();
            } else {
                fragment.loadTicker();
            }
        } else if (isNavigationHandled(url)) {
        } else if (view.equals(fragment.discussionWebView) && !url.startsWith("http://www.forecast-site.example")) {
            // let the discussion view load the page itself
            result = false;
        } else {
            // Every remaining URL goes to openUrl and is not loaded in this WebView.
            fragment.openUrl(url);
        }
        return result;
    }

    private boolean isNavigationHandled(String url) {
        // Only site URLs qualify; each prefix picks an app screen, and unmatched site paths return
        // false so the caller moves on to its next checks.
        if (url.startsWith("http://www.forecast-site.example")) {
            boolean result = true;
            if (url.startsWith("http://www.forecast-site.example/wetterradar")) {
                fragment.getHostActivity().showScreen(R.string.tag_wetterradar);
            } else if (url.startsWith("http://www.forecast-site.example/regenradar")
                    || url.startsWith("http://www.forecast-site.example/radarbilder")) {
                fragment.getHostActivity().showScreen(R.string.tag_regenradar);
            } else if (url.startsWith("http://www.forecast-site.example/wetternews")
                    || url.startsWith("http://www.forecast-site.example/wetter-wochenende")
                    || url.startsWith("http://www.forecast-site.example/14-tage-wetter")
                    || url.startsWith("http://www.forecast-site.example/wetterbericht")) {
                // News links carry a category, e.g. a path starting with "14-tage-wetter" becomes
                // PageType.TREND.
                Bundle data = new Bundle();
                data.putSerializable("report", toForecastCategory(Uri.parse(url)));
                fragment.getHostActivity().showScreen(R.string.tag_news, data);
            } else {
                result = false;
            }
            return result;
        } else {
            return false;
        }
    }

    private PageType toForecastCategory(Uri uri) {
        // Only the first path segment decides, compared in lower case; null is returned when there
        // is no segment or none of the cases match.
        List<String> segments = uri.getPathSegments();
        if (segments.size() >= 1) {
            switch (segments.get(0).toLowerCase()) {
                case "wetterbericht":
                    return PageType.GERMANY;
                case "14-tage-wetter":
                    return PageType.TREND;
                case "wetter-wochenende":
                    return PageType.WEEKEND;
                case "wetternews":
                    return PageType.TOP;
            }
        }
        return null;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Unlike onPageStarted, loading is not stopped here.
        if (url.contains("//disqus.com/next/login-success/")) {
            //load discussion
            fragment.loadDiscussion();
        } else {
            // Scroll target = top of contentcontainer + header height − navigation wrapper height;
            // on a page lacking any of these elements the script fails inside the page.
            if (url.startsWith("http://www.forecast-site.example")) {
                view.loadUrl( "javascript:window.scrollTo(0, document.getElementById(\"contentcontainer\").offsetTop + document.getElementById(\"header\").clientHeight - document.getElementById(\"content-navigation-wrapper\").clientHeight);");
            }
            if (!fragment.isDiscussionVisible()) {
                // When neither ticker content nor pre-content has arrived yet, the page's
                // loadStart runs and the scroll state is saved.
                if (fragment.tickerContent.length() + fragment.preContent.length() == 0) {
                    fragment.contentWebView.loadUrl("javascript:loadStart()");
                    fragment.saveScrollState();
                }
                // Both branches run the same confirm script; a page without confirmWetterTicker
                // sends an empty string, which JsBridge ignores.
                view.loadUrl("javascript:( function () { if (typeof(confirmWetterTicker) == 'function') { var result = confirmWetterTicker(); window.HTMLOUT.getWetterTickerConfirmation(result); } else {window.HTMLOUT.getWetterTickerConfirmation('');} } ) ()");
            } else {
                view.loadUrl("javascript:( function () { if (typeof(confirmWetterTicker) == 'function') { var result = confirmWetterTicker(); window.HTMLOUT.getWetterTickerConfirmation(result); } else {window.HTMLOUT.getWetterTickerConfirmation('');} } ) ()");
            }
        }
    }
}
