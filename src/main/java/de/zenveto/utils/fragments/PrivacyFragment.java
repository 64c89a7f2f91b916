/*
 * Privacy screen with three tracking switches above a WebView that shows the bundled privacy page.
 * onActivityCreated sets each switch from stored settings before registering the shared listener,
 * so restoring the initial state calls no setter. After that, the switches forward changes to the
 * Facebook, Google Analytics and InfoOnline helpers. When embedded rather than shown as a dialog,
 * it switches the host activity's connection state on at start, and onStop switches it off in both
 * modes.
 */
package de.zenveto.utils.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;

import de.zenveto.utils.R;
import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.helper.AppSettings;

public class PrivacyFragment extends BaseDialogFragment {

    CompoundButton ivwSwitch, gaSwitch, fbSwitch;

    WebView webView;

    @Override
    protected String getTrackingName() {
        return getString(R.string.ivw_privacy);
    }

    public PrivacyFragment(FragmentHost host) {
        super(host);
    }

    /** Required empty constructor */
    public PrivacyFragment() {
        super(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.privacy, container, false);
        ivwSwitch = (CompoundButton) rootView.findViewById(R.id.privacy_switch_ivw);
        gaSwitch = (CompoundButton) rootView.findViewById(R.id.privacy_switch_ga);
        fbSwitch = (CompoundButton) rootView.findViewById(R.id.privacy_switch_fb);
        webView = (WebView) rootView.findViewById(R.id.privacy_webview);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fbSwitch.setChecked(AppSettings.isFacebookTrackingEnabled(getActivity()));
        gaSwitch.setChecked(AppSettings.isGoogleAnalyticsEnabled(getActivity()));
        // In the pro application, or when InfoOnline reports an opt-out, the ivw switch is forced
        // off and disabled, so it cannot be turned on from this screen.
        if (AppSettings.isProApplication(getActivity()) || WetterApplication.getInfoOnline().isOptedOut()) {
            ivwSwitch.setChecked(false);
            ivwSwitch.setEnabled(false);
        } else {
            ivwSwitch.setChecked(AppSettings.isIvwTrackingEnabled(getActivity()));
        }
        ivwSwitch.setOnCheckedChangeListener(checkedListener);
        gaSwitch.setOnCheckedChangeListener(checkedListener);
        fbSwitch.setOnCheckedChangeListener(checkedListener);

        // Software rendering and a custom client are set before the asset page is loaded, as in
        // the licenses screen.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(new PrivacyWebViewClient(this));
        webView.loadUrl("file:///android_asset/privacy.html");
    }

    @Override
    public void onStart() {
        super.onStart();
        WetterApplication.getGoogleAnalytics().trackScreen("Privacy");

        if (getDialog() == null)
            onToolbarCreated().setConnectionState(true);
    }

    /**
     * Returns the host activity as a CrashlyticsActivity; the cast throws ClassCastException for
     * any other activity.
     */
    private CrashlyticsActivity onToolbarCreated() {
        return (CrashlyticsActivity) getActivity();
    }

    @Override
    public void onStop() {
        super.onStop();
        onToolbarCreated().setConnectionState(false);
    }

    private CompoundButton.OnCheckedChangeListener checkedListener = new PrivacyCheckedListener(this);

    /**
     * Passes the Facebook switch state to the app-wide Facebook helper.
     */
    void setFacebookEnabled(boolean enabled) {
        WetterApplication.getFacebook().setEnabled(enabled);
    }

    final void setGoogleAnalyticsEnabled(boolean enabled) {
        WetterApplication.getGoogleAnalytics().setOptOut(enabled);
    }

    final void setIvwEnabled(boolean enabled) {
        WetterApplication.getInfoOnline().setOptIn(enabled, true);
    }

    public static BaseDialogFragment newInstance(FragmentHost host) {
        BaseDialogFragment dialog = new PrivacyFragment(host);
        dialog.setStyle(STYLE_NORMAL, R.style.Theme_WO_Dialog);
        return dialog;
    }
}
