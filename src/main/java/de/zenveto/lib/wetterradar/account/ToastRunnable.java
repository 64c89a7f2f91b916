/*
 * Shows a short toast with the given text, using the context of the owning UpdateAsyncTask.
 */
package de.zenveto.lib.wetterradar.account;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final String message;
    final UpdateAsyncTask outer;

    ToastRunnable(UpdateAsyncTask outer, String message) {
        super();
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.outer.context, message, Toast.LENGTH_SHORT).show();
    }
}
