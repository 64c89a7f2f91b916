/*
 * When the rating dialog is cancelled, stores now (in seconds) as the last prompt time, stores the
 * prompt count plus one and resets the session counter.
 */
package de.zenveto.utils.app;

import android.content.DialogInterface;

import de.zenveto.utils.DateTimeUtils;

class RatingCancelListener implements DialogInterface.OnCancelListener {

    final RatingPrompt prompt;

    RatingCancelListener(RatingPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Relies on preferences and ratingCount having been loaded by RatingPrompt.showIfDue.
        prompt.preferences.edit().putLong("ratingLast", (DateTimeUtils.currentTimeMillis() / 1000)).putInt("ratingCount", prompt.ratingCount + 1).putLong("sessionCount", 0).apply();
    }
}
