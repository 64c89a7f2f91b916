/*
 * Settings screen. onCreateView inflates the layout, wires row clicks, hides rows that don't apply
 * to the running package or language, and looks up the checkboxes and version text.
 * onActivityCreated then fills in the version and the stored checkbox states. The checked
 * listeners are attached only after the initial setChecked calls, so loading stored values does
 * not write them back or trigger a reload. Later changes flow through the listeners into
 * setLocaleOverride and setSaveScreenshot, which persist the value and report it to analytics; the
 * locale setter also asks the activity to reload.
 */
package de.zenveto.utils.fragments;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import de.zenveto.utils.LogCategory;
import de.zenveto.utils.R;
import de.zenveto.utils.app.CrashlyticsActivity;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.helper.AppSettings;

import java.util.Locale;

public class PreferencesUtilFragment extends Fragment {

    CompoundButton localeOverrideCheckbox, screenshotCheckbox;
    private TextView versionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.preferences_util, container, false);
        rootView.findViewById(R.id.preferences_utils_ll_data_privacy).setOnClickListener(clickListener);
        rootView.findViewById(R.id.preferences_utils_ll_legal_notices).setOnClickListener(clickListener);
        rootView.findViewById(R.id.preferences_utils_click_locale_override).setOnClickListener(clickListener);
        rootView.findViewById(R.id.preferences_utils_click_save_screenshot).setOnClickListener(clickListener);

        // The locale override is only offered in the wetterapp package on non-German devices
        if ("de".equalsIgnoreCase(Locale.getDefault().getLanguage())
                || !getActivity().getPackageName().contains("wetterapp")) {
            // For example, a package containing "wetterapp" on an English device keeps the row,
            // while the same package on a German device hides it.
            rootView.findViewById(R.id.preferences_utils_ll_locale_override).setVisibility(View.GONE);
        }

        // The lightning source is not shown in the regenradar package
        if (getActivity().getPackageName().contains("regenradar")) {
            rootView.findViewById(R.id.preferences_utils_ll_source_lightning).setVisibility(View.GONE);
        }

        localeOverrideCheckbox = (CompoundButton) rootView.findViewById(R.id.preferences_utils_checkbox_locale_override);

        screenshotCheckbox = (CompoundButton) rootView.findViewById(R.id.preferences_utils_checkbox_save_screenshot);

        versionText = (TextView) rootView.findViewById(R.id.preferences_utils_txt_build_version);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String versionName = pInfo.versionName;
            int versionCode = pInfo.versionCode;
            // Shown as version name, a comma, then version code. If the lookup fails, the text
            // keeps its layout value and the exception is logged.
            versionText.setText(versionName + ", " + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            LogCategory.logException(e);
        }

        localeOverrideCheckbox.setChecked(AppSettings.isLocaleOverrideEnabled(getActivity()));
        localeOverrideCheckbox.setOnCheckedChangeListener(checkedListener);
        screenshotCheckbox.setChecked(AppSettings.isSaveScreenshotWhenSharing(getActivity()));
        screenshotCheckbox.setOnCheckedChangeListener(checkedListener);
    }

    private View.OnClickListener clickListener = new PreferencesClickListener(this);

    CompoundButton.OnCheckedChangeListener checkedListener = new PreferencesCheckedListener(this);

    final void setLocaleOverride(boolean enabled) {
        // Persists the flag and logs the change as a settings event, then asks the host activity
        // to reload its data.
        AppSettings.setLocaleOverrideEnabled(getActivity(), enabled);
        WetterApplication.getGoogleAnalytics().onStrings("settings", "locale_override", enabled ? "enabled" : "disabled");
        ((CrashlyticsActivity) getActivity()).reloadData();
    }

    final void setSaveScreenshot(boolean enabled) {
        // Enabling without storage permission stores nothing yet. ScreenshotConfirmCallback later
        // calls this method again: with the requested value if permission is granted, or with
        // false if it is denied.
        if (enabled && !((CrashlyticsActivity) getActivity()).getPermissionHelper().hasStoragePermission()) {
            ((CrashlyticsActivity) getActivity()).getPermissionHelper().requestStoragePermission(new ScreenshotConfirmCallback(this, enabled));
        } else {
            AppSettings.setSaveScreenshotWhenSharing(getActivity(), enabled);
            WetterApplication.getGoogleAnalytics().onStrings("settings", "save_screenshot", enabled ? "enabled" : "disabled");
        }
        // Resyncs the checkbox with the stored value, so it reverts while permission is pending.
        // If the state differs, setChecked fires the checked listener, which re-enters this method
        // with the stored value; that call changes nothing further.
        screenshotCheckbox.setChecked(AppSettings.isSaveScreenshotWhenSharing(getActivity()));
    }

    final void openLicenseDetails() {
        ((CrashlyticsActivity) getActivity()).showScreen(R.string.tag_license_details);
    }

    final void openPrivacy() {
        ((CrashlyticsActivity) getActivity()).showScreen(R.string.tag_privacy);
    }
}
