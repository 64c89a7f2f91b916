/*
 * Callback through which UpdateManager hands back the intent that started a cycle once the cycle
 * ends.
 */
package de.zenveto.lib.wetterapp.background;

import android.content.Intent;

public abstract interface IntentCompletionListener {
   public abstract void completeIntent(Intent intent);
}
