/*
 * Inflates the contact layout; tapping the email link view opens the contact form screen through
 * the host activity rather than sending mail directly.
 */
package de.zenveto.lib.wetterradar.premium;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.zenveto.lib.wetterradar.R;
import de.zenveto.utils.app.CrashlyticsActivity;

public class ContactFragment extends Fragment implements View.OnClickListener {

    private Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.premium_ui_contact, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        View mailTxtView = view.findViewById(R.id.contact_email_link);
        mailTxtView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The host must be this app's activity type, or the cast throws.
        CrashlyticsActivity host = (CrashlyticsActivity) getActivity();
        host.showScreen(R.string.tag_contact_form);
    }
}
