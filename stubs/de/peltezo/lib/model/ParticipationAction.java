// Stand-in for the survey invitation library (de.peltezo.lib): the user's answer to an invitation.
package de.peltezo.lib.model;

import android.content.Context;

import de.peltezo.lib.ParticipationChoice;

public class ParticipationAction {
    private final ParticipationChoice choice;

    private ParticipationAction(ParticipationChoice choice) {
        this.choice = choice;
    }

    public static ParticipationAction create(ParticipationChoice choice, Context context) {
        return new ParticipationAction(choice);
    }

    public ParticipationChoice getChoice() {
        return choice;
    }
}
