/*
 * newInstance stores a ready-made Dialog, and onCreateDialog hands that same instance back when
 * the fragment manager asks for one.
 */
package de.zenveto.utils.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

// Shows a prepared Dialog through the DialogFragment machinery.
public class DialogHostFragment extends DialogFragment {
    /**
     * Not kept in the instance state, so a fragment recreated by the system holds null here until
     * setDialog is called again.
     */
    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog;
    }

    public static DialogHostFragment newInstance(Dialog dialog) {
        DialogHostFragment fragment = new DialogHostFragment();
        fragment.setDialog(dialog);
        return fragment;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
