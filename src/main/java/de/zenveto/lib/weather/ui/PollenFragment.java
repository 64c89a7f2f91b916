/*
 * Shows a pollen report page for the current tracked location in a WebView, either as a dialog or
 * as a regular fragment. onCreateView builds the view and configures the WebView.
 * onActivityCreated then calls onToolbarCreated, which asks WeatherApi for the report path, loads
 * it, sets the title and shows or hides the no-connection panel. The retry button reruns that same
 * method, and onStart and onStop flag the hosting activity while the report is visible.
 */
package de.zenveto.lib.weather.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.zenveto.lib.weather.BaseWeatherFragment;
import de.zenveto.lib.weather.R;
import de.zenveto.lib.weather.fetch.WeatherApi;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.http.BaseHttpClient;
import de.zenveto.utils.http.InvalidResponseException;
import de.zenveto.utils.location.GIDLocation;
import de.zenveto.utils.receiver.InternetConnectionReceiver;

public class PollenFragment extends BaseDialogFragment {

    /**
     * Path most recently returned by WeatherApi.fetchPollen, before serverUrl turns it into the
     * loaded address.
     */
    String url;
    private TextView headlineView;
    ProgressBar progressBar;
    LinearLayout noConnectionLayout;
    private WebView webView;

    @Override
    protected String getTrackingName() {
        return this.getString(R.string.ivw_pollen);
    }

    public PollenFragment(FragmentHost fragment) {
        super(fragment);
    }

    /**
     * This no-argument form passes a null host to the base class.
     */
    public PollenFragment() {
        this(null);
    }

    /**
     * Implementation of the Fragment lifecycle
     **/
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.pollen, container, false);

        headlineView = (TextView) rootView.findViewById(R.id.pollen_txt_headline);
        webView = (WebView) rootView.findViewById(R.id.pollen_wv);
        noConnectionLayout = (LinearLayout) rootView.findViewById(R.id.pollen_no_connection);

        // Retry reloads the report by calling onToolbarCreated again.
        noConnectionLayout.findViewById(R.id.no_connection_retry).setOnClickListener(new PollenRetryListener(this));
        progressBar = (ProgressBar) rootView.findViewById(R.id.pollen_pb);

        // JavaScript, caching and zoom controls are off, so each load fetches the page anew, and
        // rendering uses a software layer.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(new PollenWebViewClient(this));

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onToolbarCreated();
    }

    final void onToolbarCreated() {

        // Fallback id and title, used when the location tracker has no current location.
        String locationId = "10382";
        String title = "Berlin";

        GIDLocation loc = WetterApplication.getLocationTracker().getCurrent();
        if (loc != null) {
            title = loc.getName();
            locationId = loc.getGeoId();
        }

        try {

            // Get the url for requesting the pollen report
            url = WeatherApi.fetchPollen(getActivity(), locationId);

            webView.loadUrl(BaseHttpClient.serverUrl(url));

            // A dialog shows the title in its own title bar and hides the headline; otherwise the
            // headline carries the title.
            if (getDialog() != null) {
                // if this Fragment is shown as DialogFragment
                getDialog().setTitle(getString(R.string.pollen_title, title));
                headlineView.setVisibility(View.GONE);
            } else {
                // if this Fragment is shown in a regular Fragment View
                headlineView.setText(getString(R.string.pollen_title, title));
            }

        } catch (InvalidResponseException e) {
            // On an invalid response nothing is loaded, and fixed placeholder text takes the same
            // title slot.
            if (getDialog() != null) {
                // if this Fragment is shown as DialogFragment
                getDialog().setTitle("Keine Daten.");
                headlineView.setVisibility(View.GONE);
            } else {
                // if this Fragment is shown in a regular Fragment View
                headlineView.setText("Keine Daten.");
            }
        }

        // The panel depends only on current connectivity, not on whether the load above succeeded.
        if (InternetConnectionReceiver.isConnected(getActivity())) {
            noConnectionLayout.setVisibility(View.GONE);
        } else {
            // No connection, present appropriate information to the user
            noConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Create and return a new instance of this Fragment, styled as a dialog
     **/
    public static BaseDialogFragment newInstance(FragmentHost fragment) {

        // Applies the dialog theme and passes the host fragment to the base class.
        BaseDialogFragment pollen = new PollenFragment(fragment);
        pollen.setStyle(STYLE_NORMAL, R.style.Theme_WO_Dialog);
        return pollen;
    }

    @Override
    public void onStart() {
        super.onStart();
        WetterApplication.getGoogleAnalytics().trackScreen("Pollen");
        // The activity must be a BaseWeatherFragment, or the cast in getWeatherActivity throws
        // ClassCastException.
        getWeatherActivity().setPollenVisible(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the flag that onStart set.
        getWeatherActivity().setPollenVisible(false);
    }

    private BaseWeatherFragment getWeatherActivity() {
        return ((BaseWeatherFragment) getActivity());
    }
}
