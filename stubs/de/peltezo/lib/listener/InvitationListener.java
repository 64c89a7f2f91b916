// Stand-in for the survey invitation library (de.peltezo.lib): told of the user's answer to an invitation.
package de.peltezo.lib.listener;

import de.peltezo.lib.model.ParticipationAction;

public interface InvitationListener {
    void onParticipationAction(ParticipationAction action);
}
