// Stand-in for the survey invitation library (de.peltezo.lib): a recorded answer (choice, app package and time).
package de.peltezo.lib.model;

import android.content.Context;

import de.peltezo.lib.ParticipationChoice;

public class ParticipationAction {
    private final ParticipationChoice choice;
    private final String packageName;
    private final long time;

    private ParticipationAction(ParticipationChoice choice, String packageName, long time) {
        this.choice = choice;
        this.packageName = packageName;
        this.time = time;
    }

    public static ParticipationAction create(ParticipationChoice choice, Context context) {
        return new ParticipationAction(choice, context.getPackageName(), System.currentTimeMillis());
    }

    public ParticipationChoice getChoice() {
        return choice;
    }

    @Override
    public String toString() {
        return choice + " " + packageName + " " + time;
    }
}
