/*
 * Text watcher that mirrors the message length in the contact form's counter view. The counter is
 * green once the length reaches the 15-character minimum that sendEmail also enforces, and red
 * below it.
 */
package de.zenveto.utils.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import de.zenveto.utils.R;

class CharCountWatcher implements TextWatcher {
    final ContactFragment owner;

    CharCountWatcher(ContactFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int totalLength = s.length();
        // For example, 14 characters shows a red "14", and 15 shows a green "15".
        if (totalLength >= 15) {
            owner.charCount.setTextColor(owner.getResources().getColor(R.color.material_green));
            owner.charCount.setText("" + totalLength);
        } else {
            owner.charCount.setTextColor(owner.getResources().getColor(R.color.material_red));
            owner.charCount.setText("" + totalLength);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
