/*
 * Shows the bundled licenses page from the app assets in a WebView with a LicensesWebViewClient
 * attached. As a BaseDialogFragment it reports the licenses tracking name. When embedded rather
 * than shown as a dialog, it switches the host activity's connection state on at start, and onStop
 * switches it off in both modes.
 */
package de.zenveto.utils.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.zenveto.utils.R;
import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.WetterApplication;

public class LicensesFragment extends BaseDialogFragment {

    WebView webView;

    @Override
    protected String getTrackingName() {
        return getString(R.string.ivw_licenses);
    }

    public LicensesFragment(FragmentHost host) {
        super(host);
    }

    /** Required empty constructor */
    public LicensesFragment() {
        super(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.license_details, container, false);
        webView = (WebView) rootView.findViewById(R.id.license_details_webview);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The software layer type makes the WebView draw without hardware acceleration.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(new LicensesWebViewClient(this));
        // Loaded in onActivityCreated, after onCreateView has assigned webView.
        webView.loadUrl("file:///android_asset/licenses.html");
    }

    @Override
    public void onStart() {
        super.onStart();
        WetterApplication.getGoogleAnalytics().trackScreen("Licenses");

        if (getDialog() == null)
            onToolbarCreated().setConnectionState(true);
    }

    /**
     * Returns the host activity cast to CrashlyticsActivity; the cast throws ClassCastException
     * for any other activity.
     */
    private CrashlyticsActivity onToolbarCreated() {
        return (CrashlyticsActivity) getActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
        onToolbarCreated().setConnectionState(false);
    }

    /**
     * Declared to return the base type; the style is set before the dialog is created so it uses
     * the app dialog theme.
     */
    public static BaseDialogFragment newInstance(FragmentHost host) {
        BaseDialogFragment dialog = new LicensesFragment(host);
        dialog.setStyle(STYLE_NORMAL, R.style.Theme_WO_Dialog);
        return dialog;
    }
}
