/*
 * Keeps the send button enabled only while the typed transfer code is non-blank, re-checking after
 * every edit.
 */
package de.zenveto.lib.wetterradar.premium;

import android.text.Editable;

import de.zenveto.lib.wetterradar.util.TextWatcherAdapter;

class TransferCodeTextWatcher extends TextWatcherAdapter {
    final EnableDeviceFragment fragment;

    TransferCodeTextWatcher(EnableDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.sendButton.setEnabled(fragment.isValidCode(s.toString()));
    }
}
