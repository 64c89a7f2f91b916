/*
 * Click listener on the about dialog's contact email view; it asks the host CrashlyticsActivity to
 * show the screen tagged as the contact form.
 */
package de.zenveto.utils.fragments;

import android.view.View;

import de.zenveto.utils.R;

class ContactFormClickListener implements View.OnClickListener {
    final AboutDialog owner;

    ContactFormClickListener(AboutDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.requireHostActivity().showScreen(R.string.tag_contact_form);
    }
}
