package de.zenveto.utils.fragments;

/**
 * The licences page handles links as the privacy page does.
 */
class LicensesWebViewClient extends PrivacyWebViewClient {

    LicensesWebViewClient(LicensesFragment fragment) {
        super(fragment);
    }
}
