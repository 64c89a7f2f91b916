/*
 * Negative button of the rating dialog: records now as the last prompt, counts the prompt and
 * resets sessions. The next prompt then waits for the following interval.
 */
package de.zenveto.utils.app;

import android.content.DialogInterface;

import de.zenveto.utils.DateTimeUtils;

class RatingRemindListener implements DialogInterface.OnClickListener {

    final RatingPrompt prompt;

    RatingRemindListener(RatingPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        prompt.preferences.edit().putLong("ratingLast", (DateTimeUtils.currentTimeMillis() / 1000)).putInt("ratingCount", prompt.ratingCount + 1).putLong("sessionCount", 0).apply();
        // Analytics event marking the remind choice.
        WetterApplication.getGoogleAnalytics().onStrings("rating", "click", "remind");
    }
}
