/*
 * Dialog fragment for the about screen. It inflates the about layout, wires the contact email view
 * to open the contact form through the host activity, titles the dialog and reports a screen view
 * to analytics on start. Create it through newInstance so the dialog style is set before it is
 * shown.
 */
package de.zenveto.utils.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.zenveto.utils.R;
import de.zenveto.utils.app.WetterApplication;

public class AboutDialog extends BaseDialogFragment {

    private View rootView;

    public AboutDialog(FragmentHost host) {
        super(host);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.about, container, false);
        rootView.findViewById(R.id.contact_email).setOnClickListener(new ContactFormClickListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is null when the fragment is embedded as a plain view rather than shown as a
        // dialog, so the title is only set in dialog mode.
        if (getDialog() != null) {
            getDialog().setTitle(R.string.menu_contact);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        WetterApplication.getGoogleAnalytics().trackScreen("About");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String getTrackingName() {
        return getString(R.string.ivw_about);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    protected void onViewClicked(View v) {
        switch (v.getId()) {

        }
    }

    View.OnClickListener clickListener = new AboutClickListener(this);

    public static AboutDialog newInstance(FragmentHost fragmentHost) {
        AboutDialog dialog = new AboutDialog(fragmentHost);
        // The style has to be set before the dialog is created, which is why the factory sets it
        // right after construction.
        dialog.setStyle(STYLE_NORMAL, R.style.Theme_WO_Dialog);
        return dialog;
    }
}
