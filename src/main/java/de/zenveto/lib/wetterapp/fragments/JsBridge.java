/*
 * Receives calls from page JavaScript, exposed to pages as window.HTMLOUT in MainWebViewClient's
 * scripts, and writes the values into the ticker fragment's fields. JavascriptInterface methods
 * run on a WebView background thread. Methods that touch views therefore post a runnable to
 * contentWebView to run on the UI thread, while plain field updates happen directly.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.webkit.JavascriptInterface;

class JsBridge {
    final TickerFragment fragment;

    JsBridge(TickerFragment frag){
        fragment = frag;
    }

    @JavascriptInterface
    public void setPreContent(String content) {
        // Empty strings are ignored, so the previous value is kept.
        if (content.length() > 0) {
            fragment.preContent = content;
        }
    }

    @JavascriptInterface
    public void setAfterContent(String after) {
        if (after.length() > 0) {
            fragment.afterContent = after;
        }

    }

    @JavascriptInterface
    public void getWetterTickerConfirmation(String result) {
        // Only the exact marker triggers the confirm step; MainWebViewClient sends an empty string
        // when the page lacks confirmWetterTicker, and then nothing happens.
        if (result.equals("wetterTicker")) {
            fragment.contentWebView.post(new TickerConfirmRunnable(this));
        }
    }

    @JavascriptInterface
    public void getBackFromDisqus(String result) {
        // Any other value, including an empty one, shows the discussion instead.
        if (result.equals("DisqusWetterTicker")) {
            fragment.contentWebView.post(new DisqusReturnRunnable(this));
        } else {
            fragment.contentWebView.post(new DisqusShowRunnable(this));
        }
    }

    @JavascriptInterface
    public void reloadHtml(String result)
    {
        if (result.equals("wetterTicker")) {
            fragment.contentWebView.post(new TickerReloadRunnable(this));
        }
    }

    @JavascriptInterface
    public void setShareTitle(String title)
    {
        // The sanitized title is stored before shareText is called with it, so the field and the
        // share use the same value.
        fragment.postTitle = fragment.sanitizeText(title);
        fragment.shareText(fragment.postTitle);
    }

    @JavascriptInterface
    public void setShareImage(String imagePath)
    {
        fragment.shareImageUrl = fragment.sanitizeText(imagePath);

        // The literal text "undefined" is mapped to an empty path.
        if (fragment.shareImageUrl.equals("undefined")) {
            fragment.shareImageUrl = "";
        }

        // A relative path gets the API host put in front, e.g. "/img/a.jpg" gains the host prefix;
        // empty values stay empty, and anything starting with "http", https included, is kept as
        // is.
        if (!fragment.shareImageUrl.startsWith("http")) {
            if (fragment.shareImageUrl.length() > 0) {
                fragment.shareImageUrl = "http://api.forecast-site.example" + fragment.shareImageUrl;
            }
        }
    }

    @JavascriptInterface
    public void getPostDate(String result)
    {
        try {
            // A non-numeric value leaves lastLoadTime unchanged; the exception is only printed.
            fragment.lastLoadTime = Long.valueOf(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void setDiskusTitle(String result)
    {
        fragment.postTitle = fragment.sanitizeText(result);
        // The title is stored before the runnable is posted, so it is in place by the time
        // loadDiscussion runs on the UI thread.
        fragment.contentWebView.post(new DiskusTitleRunnable(this));
    }

    @JavascriptInterface
    public void setScrollPos(String result){
        // Empty or non-integer values leave scrollPosition unchanged.
        if (!result.isEmpty()) {
            try {
                fragment.scrollPosition = Integer.parseInt(result);
            } catch (Exception ignored) {
            }
        }
    }
}
