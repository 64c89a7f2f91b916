/*
 * Lets the keyboard's done action submit the transfer code just like the send button.
 */
package de.zenveto.lib.wetterradar.premium;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class TransferCodeEditorListener implements TextView.OnEditorActionListener {
    final EnableDeviceFragment fragment;

    TransferCodeEditorListener(EnableDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Follows the button state, so a blank code or a running load does not submit, yet the
            // done action is consumed either way.
            if (fragment.sendButton.isEnabled()) fragment.requestActivation();
            handled = true;
        }
        return handled;
    }
}
