/*
 * When the rating dialog closes, stores now as the last prompt time, the count plus one and a zero
 * session counter.
 */
package de.zenveto.utils.app;

import android.content.DialogInterface;

import de.zenveto.utils.DateTimeUtils;

class RatingDismissListener implements DialogInterface.OnDismissListener {

    final RatingPrompt prompt;

    RatingDismissListener(RatingPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismiss also follows button clicks and cancel. Writing prompt.ratingCount + 1 gives the
        // same value each time, so the count rises by one per dialog.
        prompt.preferences.edit().putLong("ratingLast", (DateTimeUtils.currentTimeMillis() / 1000)).putInt("ratingCount", prompt.ratingCount + 1).putLong("sessionCount", 0).apply();
    }
}
