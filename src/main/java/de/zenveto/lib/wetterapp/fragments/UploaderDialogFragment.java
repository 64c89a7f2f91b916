/*
 * Shows a web upload page in a WebView, either as a dialog or embedded, loading the uploader URL
 * built by BaseHttpClient.serverUrl. A file-pick result arriving through handleFileResult goes to
 * the pending WebView callback, which is then cleared. Starting and stopping toggle the host
 * activity's connection state, and cancelling the dialog asks the host to refresh its content.
 * newInstance builds the dialog with the uploader menu item, the dialog theme and an 80%
 * display-height WebView.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import de.zenveto.lib.wetterapp.MainActivityBase;
import de.zenveto.lib.wetterapp.R;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.http.BaseHttpClient;

public class UploaderDialogFragment extends BaseDialogFragment {

    WebView webView;
    /**
     * Pending file-chooser callback from the page; null means no result is awaited.
     */
    ValueCallback<Uri> filePathCallback;
    private View contentView;
    /**
     * When true, onActivityCreated sets the WebView height to 80% of the display height.
     */
    private boolean fullHeight = false;

    View.OnClickListener clickListener = new UploaderClickListener(this);

    public UploaderDialogFragment(FragmentHost host) {
        super(host);
    }

    public void handleFileResult(int resultCode, Intent data) {
        // Cancelled picks, non-OK results and missing data all deliver null, which still completes
        // the callback; it is then cleared so it is answered only once.
        if (filePathCallback != null) {
            Uri uri = null;
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uri = data.getData();
                }
            }
            filePathCallback.onReceiveValue(uri);
            filePathCallback = null;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.uploader, container, false);

        webView = (WebView)(contentView.findViewById(R.id.webview_uploader));
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(false);

        webView.setWebViewClient(new UploaderWebViewClient(this));
        webView.setWebChromeClient(new UploaderChromeClient(this));
        // Loading starts as soon as the view is created.
        webView.loadUrl(BaseHttpClient.serverUrl(getString(R.string.uploader_url)));

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is null when the fragment is shown embedded rather than as a dialog.
        if (getDialog() != null) {
            getDialog().setTitle(R.string.cd_actionbar_uploader);
        }
        if (fullHeight) {
            // Height is in pixels, e.g. 1920 × 0.8 gives 1536; the int cast drops any fraction.
            int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            FrameLayout.LayoutParams webParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)(height * 0.8));
            webView.setLayoutParams(webParams);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        WetterApplication.getGoogleAnalytics().trackScreen("Uploader");
        // Connection state is set only when embedded, but onStop clears it in both cases.
        if (getDialog() == null) {
            getHostActivity().setConnectionState(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getHostActivity().setConnectionState(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String getTrackingName() {
        return getString(R.string.ivw_uploader);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The cast requires a MainActivityBase host; any other activity type throws
     * ClassCastException.
     */
    private MainActivityBase getHostActivity() {
        return (MainActivityBase)getActivity();
    }

    protected void onViewClicked(View v) {
        switch (v.getId()) {
        }
    }

    public static UploaderDialogFragment newInstance() {
        UploaderDialogFragment dialog = new UploaderDialogFragment(MenuItems.uploaderItem);
        // Full height is set before the dialog is shown, so onActivityCreated applies it.
        dialog.setStyle(STYLE_NORMAL, R.style.Theme_WO_Dialog);
        dialog.setFullHeight(true);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // After the base cancel handling, the host activity refreshes its content.
        getHostActivity().refreshContent();
    }

    public void setFullHeight(boolean fullHeight) {
        this.fullHeight = fullHeight;
    }

}
