/*
 * Builds an invitation prompt with three buttons and reports which one the user picked. The prompt
 * comes either as a plain Dialog from createDialog or as a DialogFragment from
 * createDialogFragment, and both use buildView with this instance as the click listener. onClick
 * closes whichever container is stored in its field. It then turns the clicked button's id into a
 * ParticipationAction and passes it to the InvitationListener. For the participate button it also
 * opens the invitation's URL. The invitation must be stored by one of the create methods before a
 * click, because onClick reads its URL.
 */
package de.peltezo.lib.invitation;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.peltezo.lib.R;
import de.peltezo.lib.ParticipationChoice;
import de.peltezo.lib.model.image.ImageLoadTask;
import de.peltezo.lib.model.Invitation;
import de.peltezo.lib.listener.InvitationListener;
import de.peltezo.lib.model.ParticipationAction;
import de.peltezo.lib.util.Logger;

public class InvitationDialog implements View.OnClickListener {

    private static final String TAG = InvitationDialog.class.getCanonicalName();
    private Context context;
    private InvitationListener listener;
    private Invitation invitation;
    private Dialog dialog;
    private DialogFragment dialogFragment;

    /**
     * Leaves context and listener null; only instances made through create have them, and onClick
     * calls through both.
     */
    public InvitationDialog() {
    }

    private InvitationDialog(Context context, InvitationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static InvitationDialog create(Context context, InvitationListener listener){
        return new InvitationDialog(context,listener);
    }



    /**
     * Stores the invitation for onClick. Because the dialog is not cancelable, back presses and
     * outside touches do not close it, so it closes only through one of the buttons.
     */
    public Dialog createDialog(Invitation invitation) {
        this.invitation = invitation;
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        // The no-title feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(buildView(invitation, context, this));
        return dialog;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public DialogFragment createDialogFragment(Invitation invitation) {
        this.invitation = invitation;
        dialogFragment = InvitationDialogFragment.newInstance(invitation,this);
        return dialogFragment;
    }

    /**
     * Static so that both the Dialog and the fragment path can share it. All three buttons get the
     * same listener, which tells them apart by view id.
     */
    public static View buildView(Invitation invitation, Context context, View.OnClickListener clickListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.invitation_dialog, null);

        TextView headline = (TextView) view.findViewById(R.id.invitationTitle);
        headline.setText(invitation.getTitle());


        TextView invitationText = (TextView) view.findViewById(R.id.invitationText);
        invitationText.setText(invitation.getText());

        Button participate = (Button) view.findViewById(R.id.participateButton);
        participate.setText(invitation.getParticipateText());
        participate.setOnClickListener(clickListener);
        Button doNotParticipateButton = (Button) view.findViewById(R.id.doNotParticipateButton);
        doNotParticipateButton.setText(invitation.getDoNotParticipateText());
        doNotParticipateButton.setOnClickListener(clickListener);
        Button neverParticipate = (Button) view.findViewById(R.id.neverParticipateButton);
        // OR-ing keeps the button's existing paint flags and only adds underlining.
        neverParticipate.setPaintFlags(neverParticipate.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        neverParticipate.setText(invitation.getNeverParticipateText());
        neverParticipate.setOnClickListener(clickListener);
        ImageView image = (ImageView) view.findViewById(R.id.customLogo);
        String logoUrl = invitation.getLogoUrl();
        // The logo is loaded in the background only when the URL is non-null and non-empty and the
        // layout has a customLogo view; otherwise the image is left as inflated.
        if (!(logoUrl == null || logoUrl.equals("")) && image != null) {
            new ImageLoadTask(image, context).execute(logoUrl);
        }

        return view;
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
        public void onClick(View v) {
            // Stays null for any view id other than the three buttons, in which case the listener
            // is not called.
            ParticipationAction participationAction = null;

            // Dismisses whichever container is showing and clears its field, so a later click does
            // not dismiss it again.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            if (dialogFragment != null) {
                dialogFragment.dismiss();
                dialogFragment = null;
            }

            if (v.getId() == R.id.neverParticipateButton) {
                participationAction = ParticipationAction.create(ParticipationChoice.OPT_OUT, context);
            }
            else if(v.getId() == R.id.doNotParticipateButton){
                participationAction = ParticipationAction.create(ParticipationChoice.DOES_NOT_PARTICIPATE,context);
            }
            else if(v.getId() == R.id.participateButton){
                participationAction = ParticipationAction.create(ParticipationChoice.PARTICIPATE,context);

                // Uses the invitation stored by createDialog or createDialogFragment and hands its
                // URL to any activity that handles ACTION_VIEW.
                String url = invitation.getUrl();
                Logger.log(TAG, "Opening url: "+url);
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                context.startActivity(intent);
            }

            // The listener is told last, after dismissal and any browser launch.
            if (participationAction != null) {
                listener.onParticipationAction(participationAction);
            }
        }
    }
