/*
 * Click listener for the contact form's submit button; each click runs ContactFragment.sendEmail,
 * which does its own length check.
 */
package de.zenveto.utils.fragments;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final ContactFragment owner;

    SubmitClickListener(ContactFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sendEmail();
    }
}
