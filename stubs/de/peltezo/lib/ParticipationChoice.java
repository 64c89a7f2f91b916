// Stand-in for the survey invitation library (de.peltezo.lib): the user's answer to an invitation.
package de.peltezo.lib;

public enum ParticipationChoice {
    OPT_OUT, DOES_NOT_PARTICIPATE, PARTICIPATE
}
