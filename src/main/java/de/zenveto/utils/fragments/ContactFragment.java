/*
 * Contact form fragment. A watcher keeps the length counter current, and the submit button calls
 * sendEmail, which builds an email intent from the message, an optional appendix and device
 * details, then opens a chooser. The submitted and inputPaused flags together let isPendingSubmit
 * tell whether the fragment was stopped after a successful submit; onResume clears both. When
 * embedded rather than shown as a dialog, it switches the host activity's connection state on at
 * start.
 */
package de.zenveto.utils.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.R;
import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.WetterApplication;

import java.util.Locale;

public class ContactFragment extends BaseDialogFragment {

    EditText messageInput;
    TextView charCount;
    private Button submitButton;
    /**
     * submitted becomes true only after sendEmail passes the length check; inputPaused is true
     * from onStop until the next onResume.
     */
    private boolean submitted = false, inputPaused = false;
    /**
     * Optional text from the "appendix" argument, placed between the separator line and the device
     * info in the email body.
     */
    private String appendix;

    public ContactFragment() {
        super(null);
    }

    public ContactFragment(FragmentHost host) {
        super(host);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.contact_fragment, container, false);
        submitButton = (Button) rootView.findViewById(R.id.contact_btn_submit);
        charCount = (TextView) rootView.findViewById(R.id.contact_txt_charcount);
        charCount.setTextColor(getResources().getColor(R.color.material_red));
        charCount.setText("0");
        messageInput = (EditText) rootView.findViewById(R.id.contact_et_message);
        messageInput.addTextChangedListener(new CharCountWatcher(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // newInstance sets no arguments, so appendix stays null unless a caller supplied a
            // bundle.
            appendix = getArguments().getString("appendix");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        WetterApplication.getGoogleAnalytics().trackScreen("Contact Form");

        // A null dialog means the fragment is embedded in the activity layout, and only then is
        // the connection state switched on; onStop switches it off in both modes.
        if (getDialog() == null)
            getHostActivity().setConnectionState(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        messageInput.requestFocus();

        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

        inputPaused = false;
        submitted = false;
    }

    @Override
    protected String getTrackingName() {
        return getString(R.string.ivw_contact);
    }

    /**
     * Hides the keyboard while messageInput still has a window token, then marks the input paused
     * and switches the connection state off before the superclass stops.
     */
    @Override
    public void onStop() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(messageInput.getWindowToken(), 0);

        inputPaused = true;
        getHostActivity().setConnectionState(false);

        super.onStop();
    }

    public boolean isPendingSubmit() {
        // True only when sendEmail succeeded and the fragment has been stopped since.
        return inputPaused && submitted;
    }

    protected void sendEmail() {

        String inputText = messageInput.getText().toString();

        // Same 15-character minimum as the counter colour. Shorter messages get a toast, with 15
        // passed as the format argument, and submitted is cleared.
        if (inputText.length() >= 15) {
            Intent sendEmailIntent = new Intent(Intent.ACTION_SEND);
            sendEmailIntent.setType("plain/text");
            sendEmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.contact_email_address)});
            sendEmailIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(getString(R.string.contact_form_email_subject), getString(R.string.app_name)));
            StringBuilder sb = new StringBuilder();
            // Body order: intro line ending in a colon, then the message between line breaks, a
            // separator rule, the optional appendix and the device lines from appendDeviceInfo.
            sb.append(getResources().getString(R.string.contact_email_intro) + ":");
            sb.append("\n" + inputText + "\n");
            sb.append("\n_______________________________________\n");
            if (appendix != null) {
                sb.append(appendix);
            }
            appendDeviceInfo(sb);
            sendEmailIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
            // Started from the activity with request code 101, so the result is delivered to the
            // activity, not to this fragment.
            getActivity().startActivityForResult(Intent.createChooser(sendEmailIntent, getString(R.string.contact_form_email_chooser_title)), 101);
            submitted = true;
        } else {
            Toast.makeText(getActivity(), getString(R.string.contact_form_message_to_short, 15), Toast.LENGTH_LONG).show();
            submitted = false;
        }
    }

    /**
     * Appends the version name and code, Android release, brand and model, store resource, and
     * system language and country. If the package lookup fails, the version line is skipped and
     * the exception logged, but the remaining lines are still written.
     */
    private void appendDeviceInfo(StringBuilder sb) {
        PackageInfo pInfo;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String versionName = pInfo.versionName;
            int versionCode = pInfo.versionCode;
            sb.append(getString(R.string.app_name) + " Android " + getString(R.string.email_app_version) + ": " + versionName + ", " + versionCode + "\n");
        } catch (PackageManager.NameNotFoundException e) {
            LogCategory.logException(e);
        }
        sb.append(getString(R.string.email_android_version) + ": " + Build.VERSION.RELEASE + "\n");
        sb.append(getString(R.string.email_device) + ": " + Build.BRAND + " " + Build.MODEL + "\n");
        sb.append("Store: " + getResources().getString(R.string.appstore) + "\n");
        Locale lang;
        // Names are spelled in German on German-language devices and in English on all others,
        // e.g. "Deutsch (Deutschland)" for de_DE but "French (France)" for fr_FR.
        if ("de".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            lang = Locale.GERMAN;
        } else {
            lang = Locale.ENGLISH;
        }
        sb.append(getString(R.string.email_language) + ": " + Locale.getDefault().getDisplayLanguage(lang) + " (" + Locale.getDefault().getDisplayCountry(lang) + ")");
    }

    /**
     * The cast throws ClassCastException if the host activity is not a CrashlyticsActivity.
     */
    private CrashlyticsActivity getHostActivity() {
        return (CrashlyticsActivity) getActivity();
    }

    public static ContactFragment newInstance(FragmentHost fragmentHost) {
        ContactFragment dialog = new ContactFragment(fragmentHost);
        dialog.setStyle(STYLE_NORMAL, R.style.Theme_WO_Dialog);
        return dialog;
    }

}
