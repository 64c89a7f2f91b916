/*
 * Tests the survey invitation dialog in both its forms, a plain Dialog from createDialog and a
 * DialogFragment from createDialogFragment, both built from the same Invitation. The answers::add
 * reference is the listener, so every ParticipationAction the dialog reports lands in the answers
 * list, and each test reads the first report. setUp builds a fresh Activity for every test, which
 * hosts the dialog and receives any activity it starts. Choosing to take part closes the dialog
 * and opens the survey address; opting out from the fragment form removes the fragment and starts
 * nothing.
 */
package de.peltezo.lib.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.TextView;

import de.peltezo.lib.ParticipationChoice;
import de.peltezo.lib.R;
import de.peltezo.lib.model.Invitation;
import de.peltezo.lib.model.ParticipationAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The survey invitation: its texts, and each answer closes it and is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationDialogTest {

    /**
     * The last argument is the address the participate test later expects as the data of the
     * started activity.
     */
    private final Invitation invitation = new Invitation("Survey", "Two minutes about the app?", "Yes", "Not now",
            "Never", "", "https://survey.example/start");
    /**
     * Filled in order of reporting, so index 0 is the first answer a click produced.
     */
    private final List<ParticipationAction> answers = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void participatingOpensTheSurvey() {
        Dialog dialog = InvitationDialog.create(activity, answers::add).createDialog(invitation);
        dialog.show();
        assertEquals("Survey", ((TextView) dialog.findViewById(R.id.invitationTitle)).getText().toString());
        assertEquals("Two minutes about the app?", ((TextView) dialog.findViewById(R.id.invitationText)).getText().toString());
        TextView never = dialog.findViewById(R.id.neverParticipateButton);
        // The paint flags are a bit set: a non-zero result of the mask means the "never" text is
        // drawn underlined.
        assertTrue((never.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);

        dialog.findViewById(R.id.participateButton).performClick();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity takes the activity the click started, so its data string must be
        // the invitation's address.
        assertEquals("https://survey.example/start", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(ParticipationChoice.PARTICIPATE, answers.get(0).getChoice());
    }

    @Test
    public void theFragmentFormReportsAnOptOut() {
        DialogFragment fragment = InvitationDialog.create(activity, answers::add).createDialogFragment(invitation);
        fragment.show(activity.getFragmentManager(), "invitation");
        // show() only commits a fragment transaction; idling the main looper runs it, so
        // getDialog() has a dialog to search.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.getDialog().findViewById(R.id.neverParticipateButton).performClick();
        // The opt-out dismisses through another transaction, which has to run before the fragment
        // manager is asked for the tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ParticipationChoice.OPT_OUT, answers.get(0).getChoice());
        assertEquals(null, activity.getFragmentManager().findFragmentByTag("invitation"));
        // Null here means opting out started no activity at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
