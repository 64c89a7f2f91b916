/*
 * Base fragment that gives subclasses snackbars, toasts and alert dialogs, plus typed access to
 * the RadarApplication, its AppState and the host CrashlyticsActivity. Snackbars are attached to
 * getView, so they work only while the fragment's view exists. The callback helpers require the
 * host activity to be a CrashlyticsActivity.
 */
package de.zenveto.lib.wetterradar.premium;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.R;
import de.zenveto.lib.wetterradar.RadarApplication;
import de.zenveto.utils.app.CrashlyticsActivity;

public class BaseFragment extends Fragment {

    protected final void showSnackbarRes(int resId) {
        this.makeSnackbarFromRes(resId).show();
    }

    protected final void showSnackbar(String message) {
        this.makeSnackbar(message).show();
    }


    private Snackbar makeSnackbarFromRes(int resId) {
        return this.makeSnackbar(this.getResources().getString(resId));
    }


    private Snackbar makeSnackbar(String message) {
        // 15000 is passed as a duration in milliseconds, which keeps the snackbar up for 15
        // seconds.
        Snackbar snackbar = Snackbar.make(getView(), message, 15000);
        return this.styleSnackbar(snackbar);
    }

    /**
     * Subclasses may override this to restyle the snackbar; the base version only turns the
     * message text white.
     */
    protected Snackbar styleSnackbar(Snackbar snackbar) {
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        return snackbar;
    }

    public void showToast(int messageId) {
        Toast toast = Toast.makeText(this.getActivity(), messageId, Toast.LENGTH_LONG);
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    public void showAlert(int messageId) {
        // With a null listener, the OK button just dismisses the dialog.
        new AlertDialog.Builder(this.getActivity()).setMessage(messageId).setPositiveButton(R.string.wo_string_ok, (DialogInterface.OnClickListener) null).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected final RadarApplication getApp() {
        // Returns null when the fragment is detached. getComponent uses the result directly, so it
        // needs an attached activity.
        return this.getActivity() != null ? (RadarApplication) this.getActivity().getApplication() : null;
    }
    protected final AppState getComponent() {
        return this.getApp().getUserState();
    }

    protected CrashlyticsActivity getCallbacks() {
        // Casts the host activity, so a host of any other type throws ClassCastException.
        return (CrashlyticsActivity) this.getActivity();
    }

    protected void notifyCallbacks() {
        this.getCallbacks().updateView();
    }

    protected void notifyCallbackWithCode(int code) {
        this.getCallbacks().showScreen(code);
    }
}
