// Stand-in for the survey invitation library (de.peltezo.lib): the fragment form of the invitation dialog.
package de.peltezo.lib.invitation;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Window;

import de.peltezo.lib.model.Invitation;

/** Shows InvitationDialog.buildView for its invitation, with the given click listener on its buttons. */
public class InvitationDialogFragment extends DialogFragment {
    private Invitation invitation;
    private android.view.View.OnClickListener clickListener;

    public static InvitationDialogFragment newInstance(Invitation invitation,
            android.view.View.OnClickListener clickListener) {
        InvitationDialogFragment fragment = new InvitationDialogFragment();
        fragment.invitation = invitation;
        fragment.clickListener = clickListener;
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (invitation != null) {
            dialog.setContentView(InvitationDialog.buildView(invitation, getActivity(), clickListener));
        } else {
            // Recreated by the system without its invitation and listener: an empty dialog that
            // back closes.
            setCancelable(true);
        }
        return dialog;
    }
}
