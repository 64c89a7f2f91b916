package de.zenveto.lib.wetterapp.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import de.zenveto.lib.wetterapp.MainActivityBase;
import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.customviews.WOVideoView;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.http.BaseHttpClient;
import de.zenveto.utils.callbacks.ReadyCheck;
import de.zenveto.utils.receiver.InternetConnectionReceiver;
import de.zenveto.utils.social.TextShareHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class TickerFragment extends BaseDialogFragment
        implements OnRefreshListener, ReadyCheck {

    private View rootView;

    /**
     * Webview for ticker content.
     */
    WebView contentWebView;
    WebView popupWebView;

    /**
     * Webview for diskus forum.
     */
    WebView discussionWebView;

    /**
     * Video player container.
     */
    RelativeLayout videoContainer;

    /**
     * Main content container.
     */
    RelativeLayout contentContainer;

    /**
     * Video view.
     */
    private WOVideoView videoView;

    /**
     * Pull-to-refresh wrapper.
     */
    SwipeRefreshLayout refreshLayout;

    /**
     * Video progress bar.
     */
    ProgressBar videoProgressBar;

    /**
     * Video controller.
     */
    VideoController mediaController;

    /**
     * No connection view.
     */
    private LinearLayout noConnectionView;

    /**
     * The currently loaded ticker content.
     */
    String tickerContent = "";

    /**
     * The part of the ticker content to be loaded before the newer content.
     */
    String preContent = "";

    /**
     * The part of the ticker content to be loaded after the newer content.
     */
    String afterContent = "";

    /**
     * Url of the server.
     */
    String baseUrl = BaseHttpClient.serverUrl("http://api.forecast-service.example/");

    /**
     * Id of the selected post.
     */
    String postId = "";

    /**
     * Title of the selected post.
     */
    String postTitle = "";

    /**
     * Url of the selected post image.
     */
    String shareImageUrl = "";

    Long lastLoadTime = 0L;

    /**
     * Last scroll position from the webview, used to set the scroll position after a refresh happens.
     */
    int scrollPosition = 0;

    /**
     * Id of the current ticker video.
     */
    String videoId;

    /**
     * App version name.
     */
    private String appVersion = "0.0";

    /**
     * Used for the video streaming workaround.
     */
    boolean firstPlayAttempt = true;

    /**
     * Used for resuming the video after interruption.
     */
    int savedSeekPosition = -1;

    public TickerFragment(FragmentHost fragmentHost) {
        super(fragmentHost);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ticker, container, false);

        videoView = (WOVideoView) rootView.findViewById(R.id.ticker_videoView);
        initVideoView(videoView);

        // prevent touching the webview when playing video
        videoContainer = (RelativeLayout) rootView.findViewById(R.id.ticker_fl_video);
        videoContainer.setOnTouchListener(new TouchBlockListener(this));

        contentContainer = (RelativeLayout) rootView.findViewById(R.id.tickerMainLayout);
        videoProgressBar = (ProgressBar) rootView.findViewById(R.id.ticker_video_pb);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.ptr_layout);
        refreshLayout.setColorSchemeResources(R.color.wo_color_primary, R.color.wo_color_primary_dark, R.color.wo_color_highlight, R.color.wo_color_red);
        refreshLayout.setOnRefreshListener(this);

        try {
            appVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // initialise ticker and discussion WebViews
        this.contentWebView = (WebView) rootView.findViewById(R.id.contentWebView);
        this.configureWebView(this.contentWebView);
        this.contentWebView.setWebChromeClient(new PopupChromeClient(this));
        this.contentWebView.setDownloadListener(new DownloadStartListener(this));
        this.contentWebView.setWebViewClient(new MainWebViewClient(this));

        discussionWebView = new WebView(getActivity());
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        discussionWebView.setLayoutParams(layout);
        discussionWebView.setVisibility(View.GONE);
        discussionWebView.setWebViewClient(new MainWebViewClient(this));
        discussionWebView.setWebChromeClient(new PopupChromeClient(this));
        this.configureWebView(discussionWebView);

        contentContainer.addView(discussionWebView);

        noConnectionView = (LinearLayout) rootView.findViewById(R.id.ticker_ll_no_connection);
        noConnectionView.findViewById(R.id.no_connection_retry).setOnClickListener(new RetryClickListener(this));

        // enable accepting foreign cookies
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookies = CookieManager.getInstance();
            cookies.setAcceptThirdPartyCookies(discussionWebView, true);
            cookies.setAcceptThirdPartyCookies(contentWebView, true);
        }

        // load the server content for the first time
        loadTicker();

        return rootView;
    }

    /**
     * Initialize the video view.
     *
     * @param videoView The view to be initialized
     */
    private void initVideoView(WOVideoView videoView) {
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this, videoView));
        videoView.setOnPreparedListener(new VideoPreparedListener(this, videoView));
        videoView.setOnPlayPauseListener(new VideoTrackingListener(this));
    }

    /**
     * Opens the specified URL in an external app.
     *
     * @param url The URL to be opened
     */
    public void openUrl(String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), getString(R.string.wo_string_no_app_for_intent), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Plays the ticker video referenced by the given URL.
     *
     * @param url Url containing the video id
     */
    public void playVideo(String url) {
        String titleId = url.substring(url.indexOf("show_video_") + "show_video_".length());
        String str = "http://203.0.113.10/media-vod/_definst_/mp4:" + titleId + "_sq.mp4/playlist.m3u8";

        if (WetterApplication.isDevelopmentEnabled()) {
            Log.d("video", "url: " + str);
        }

        firstPlayAttempt = true;
        videoId = titleId;
        videoView.setVideoURI(Uri.parse(BaseHttpClient.serverUrl(str)));

        videoContainer.setVisibility(View.VISIBLE);
        videoProgressBar.setVisibility(View.VISIBLE);
        videoView.requestFocus();
        videoContainer.bringToFront();

        // show close button
        showActionBarButtons();
    }

    public void onToolbarCreated() {
        // close the video player
        videoView.stopWithNotify(false);
        videoView.invalidate();
        videoContainer.setVisibility(View.GONE);
        if (mediaController != null) {
            mediaController.hideControls();
        }

        // keep the action bar buttons while the discussion is shown
        if (discussionWebView.getVisibility() != View.VISIBLE) {
            hideActionBarButtons();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // load the discussion view if a post id has been passed
        Bundle args = getArguments();
        if (args != null) {
            String postIdAndroid = args.getString("postId");
            if (postIdAndroid != null) {
                postId = postIdAndroid.substring("post_".length());
                loadDiscussion();
            }
        }
    }

    /**
     * Reload the content when the user pulls to refresh.
     */
    public void refresh() {
        // call refresh javascript
        contentWebView.loadUrl("javascript:loadRefresh();");
        // check for new content in a background thread
        new RefreshTask(this).execute();
        updateConnectionView();
    }

    /**
     * Shows or hides the no connection view depending on the connection state.
     */
    private void updateConnectionView() {
        if (!InternetConnectionReceiver.isConnected(getActivity())) {
            noConnectionView.setVisibility(View.VISIBLE);
        } else {
            noConnectionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        WetterApplication.getGoogleAnalytics().trackScreen("Ticker");
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            contentWebView.onResume();
            discussionWebView.onResume();
            popupWebView.onResume();
        } catch (Exception e) {
            // the popup web view may not exist
        }
        if (popupWebView == null && !isDiscussionVisible()) {
        }
    }

    @Override
    protected String getTrackingName() {
        if (discussionWebView.getVisibility() == View.VISIBLE) {
            return this.getString(R.string.ivw_disqus);
        } else if (videoContainer.getVisibility() == View.VISIBLE) {
            return this.getString(R.string.ivw_ticker_video);
        } else {
            return this.getString(R.string.ivw_ticker);
        }
    }

    /**
     * Returns whether the discussion view is being displayed.
     *
     * @return Whether the discussion view is being displayed
     */
    public boolean isDiscussionVisible() {
        return discussionWebView.getVisibility() == View.VISIBLE;
    }

    /**
     * Save states and pause activities.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Save ticker state
        saveScrollState();

        try {
            if (videoView.isPlaying()) {
                savedSeekPosition = videoView.getCurrentPosition();
                videoView.pause();
            }
            contentWebView.onPause();
            discussionWebView.onPause();
            popupWebView.onPause();
        } catch (Exception e) {
            // the popup web view may not exist
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.destroyDrawingCache();
        refreshLayout.clearAnimation();
    }

    @Override
    public void onAttach(Activity activity) {
        ((MainActivityBase) activity).addListener(this);
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MainActivityBase) getActivity()).removeListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean isReady() {
        if (isFragmentAttached()) {
            // if video is shown, close it
            if (videoContainer.getVisibility() == View.VISIBLE) {
                onToolbarCreated();
                trackScreen();
                return true;
            }

            if (popupWebView != null) {
                if (popupWebView.canGoBack()) {
                    popupWebView.goBack();
                } else {
                    // remove the webview
                    contentContainer.removeView(popupWebView);
                    popupWebView = null;

                    if (!contentWebView.canGoBack() && discussionWebView.getVisibility() != View.VISIBLE) {
                        hideActionBarButtons();
                    }
                }
                return true;
            }

            // use back button to navigate back in history
            if (discussionWebView.getVisibility() == View.VISIBLE) {
                if (discussionWebView.canGoBack()) {
                    discussionWebView.goBack();
                    if (!discussionWebView.canGoBack()) {
                        // the discussion history is exhausted, reload it
                        loadDiscussion();
                    }
                } else {
                    // hide the discussion and return to the ticker
                    discussionWebView.setVisibility(View.GONE);
                    if (!contentWebView.canGoBack()) {
                        hideActionBarButtons();
                    }
                    trackScreen();
                }
                return true;
            } else if (contentWebView.canGoBack()) {
                // at the end of the history the ticker content gets loaded completely
                contentWebView.goBack();
                if (!contentWebView.canGoBack()) {
                    loadTicker();
                    hideActionBarButtons();
                }
                return true;
            }
        }
        // ticker content cannot go back or fragment not attached
        return false;
    }

    /**
     * Shortcut if fragment is attached to an activity.
     *
     * @return Activity attachment state
     */
    public boolean isFragmentAttached() {
        return isAdded() && !isDetached() && !isRemoving();
    }

    /**
     * Never overrides the loading of the given URL.
     *
     * @param url The URL to be loaded
     * @return Always false
     */
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    /**
     * Hide top menu button.
     */
    final void hideActionBarButtons() {
        if (getActivity() != null) {
            getHostActivity().setConnectionState(false);
            getHostActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Show top menu button.
     */
    public void showActionBarButtons() {
        if (getActivity() != null) {
            getHostActivity().setConnectionState(true);
            getHostActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Triggers the relevant sharing function.
     *
     * @param text Text to share
     */
    public void shareText(String text) {
        if (shareImageUrl.length() > 0) {
            new ContentLoadTask(this).execute(shareImageUrl);
        } else {
            String link = getString(R.string.ticker_share_link) + postId;
            TextShareHelper.shareText(requireHostActivity(), text.trim(), link);
        }
    }

    /**
     * Show app share dialog.
     *
     * @param postImage Image to share
     */
    public void shareImage(Bitmap postImage) {
        if (getActivity() != null) {
            String link = getString(R.string.ticker_share_link) + postId;
            TextShareHelper.shareBitmapWithText(requireHostActivity(), postImage, postTitle, link);
        }
    }

    /**
     * Load latest ticker content.
     */
    public void loadTicker() {
        // show refreshing drawable
        refreshLayout.post(new RefreshShowRunnable(this));
        discussionWebView.setVisibility(View.GONE);

        String content = preContent + tickerContent + afterContent;

        String templateInput = readAssetText(getActivity(), "ticker.html");
        String stylesInput = readAssetText(getActivity(), "normalize.min.css");
        String jqueryInput = readAssetText(getActivity(), "jquery-1.10.1.min.js");
        String mainInput = readAssetText(getActivity(), "main.js");
        String tickerInput = readAssetText(getActivity(), "ticker.js");

        String scrollPositionText = "var oldScrollTop = " + scrollPosition + ";";
        String script = "<script>" + scrollPositionText + "</script>";
        script += "<script>" + jqueryInput + mainInput + tickerInput + " android=true;</script>";

        String baseHtml = templateInput.replace("###STYLES###", stylesInput)
                .replace("###SCRIPT###", script)
                .replace("###CONTENT###", content);
        contentWebView.loadDataWithBaseURL(baseUrl, baseHtml, "text/html", "UTF-8", baseUrl);
        if (content.length() > 0) {
            tickerContent = content;
            preContent = afterContent = "";
        }

        contentWebView.clearHistory();

        // enable swiping again
        refreshLayout.setEnabled(true);

        updateConnectionView();
    }

    /**
     * Load discussion view.
     */
    public void loadDiscussion() {
        String html = readAssetText(getActivity(), "diskus.html");

        String stylesInput = readAssetText(getActivity(), "normalize.min.css");
        String jqueryInput = readAssetText(getActivity(), "jquery-1.10.1.min.js");
        String mainInput = readAssetText(getActivity(), "main.js");
        String diskusInput = readAssetText(getActivity(), "diskus.js");

        String diskusId = toJavaScriptId(postId);
        String escapedPostId = escapeJavaScript(postId);

        String script = "<script>var diskusId = " + diskusId + "; " + jqueryInput + "</script>";
        script += "<script>" + mainInput + "</script>";
        script += "<script>" + diskusInput + "</script><script> android=true;</script>";

        String diskusHtml = "var disqus_identifier = 'post_" + escapedPostId + "';\n";
        // escape the title for the JavaScript string literal
        diskusHtml += " var disqus_title = '" + postTitle.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\r", "").replace("\n", "\\n").replace("<", "\\x3C") + "';\n";
        diskusHtml += " var disqus_url = 'http://www.forecast-service.example/ticker/?postId=post_" + escapedPostId + "';\n ";

        String baseHtml = html.replace("###STYLES###", stylesInput)
                .replace("###SCRIPT###", script)
                .replace("###CONTENT###", diskusHtml);

        discussionWebView.setVisibility(View.VISIBLE);
        discussionWebView.loadDataWithBaseURL(baseUrl, baseHtml, "text/html", "UTF-8", baseUrl);

        // disable swiping
        refreshLayout.setEnabled(false);

        // show close button
        showActionBarButtons();

        trackScreen();
    }

    /**
     * Save the current state of the ticker (content and scroll position).
     */
    public void saveScrollState() {
        // store beginning ticker content
        contentWebView.loadUrl("javascript:( function () { "
                + "var result = getPreContent(); "
                + "window.HTMLOUT.setPreContent(result); "
                + "} ) ()");
        // store end content
        contentWebView.loadUrl("javascript:( function () { "
                + "var result = getAfterContent(); "
                + "window.HTMLOUT.setAfterContent(result); "
                + "} ) ()");
        // store current scroll position
        contentWebView.loadUrl("javascript:( function () { "
                + "var result = getScrollPos(); "
                + "window.HTMLOUT.setScrollPos(result); "
                + "} ) ()");
    }

    public static String readAssetText(Context context, String url) {
        String fullHtml = "";
        try {
            InputStream is = context.getAssets().open(url);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            fullHtml = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fullHtml;
    }

    private static String escapeJavaScript(String value) {
        // "%" too, because loadUrl decodes percent escapes in a javascript: URL before it runs
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\r", "\\r").replace("\n", "\\n").replace("<", "\\x3C").replace("%", "\\x25");
    }

    /**
     * The post id as a JavaScript value: digits stay a number, anything else becomes a string.
     */
    static String toJavaScriptId(String postId) {
        return postId.matches("\\d+") ? postId : "'" + escapeJavaScript(postId) + "'";
    }

    public String sanitizeText(String text) {
        return text.replace("\n", "")
                .replace("\"", "")
                .replace("'", "")
                .replace(";", "")
                .trim();
    }

    /**
     * Removes the popup window from the screen and destroys it, if one is open.
     */
    void closePopup() {
        if (popupWebView != null) {
            contentContainer.removeView(popupWebView);
            popupWebView.destroy();
            popupWebView = null;
        }
    }

    public static Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL newurl = new URL(BaseHttpClient.serverUrl(url));
            InputStream in = newurl.openConnection().getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    final MainActivityBase getHostActivity() {
        return (MainActivityBase) getActivity();
    }

    @SuppressWarnings("deprecation")
    public void configureWebView(WebView view) {
        view.getSettings().setSupportZoom(true);
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setDisplayZoomControls(false);
        view.getSettings().setLoadWithOverviewMode(true);
        view.getSettings().setUseWideViewPort(true);
        view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        view.getSettings().setDomStorageEnabled(true);
        view.getSettings().setJavaScriptEnabled(true);

        if (AppPreferences.isHardwareAcceleration(getActivity())) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        view.getSettings().setAllowFileAccess(true);
        view.getSettings().setSupportMultipleWindows(true);

        // add application version to the used user agent
        String userAgent = view.getSettings().getUserAgentString();
        view.getSettings().setUserAgentString(userAgent + " WetterTicker V" + appVersion);
        view.addJavascriptInterface(new JsBridge(this), "HTMLOUT");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

}
