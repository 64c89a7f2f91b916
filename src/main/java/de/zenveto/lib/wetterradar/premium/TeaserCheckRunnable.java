/*
 * Runs on the UI thread after a change to PREMIUM, and hides the teaser only if appState still
 * reports premium when it runs.
 */
package de.zenveto.lib.wetterradar.premium;

class TeaserCheckRunnable implements Runnable {
    final PaywallTeaserFragment owner;

    TeaserCheckRunnable(PaywallTeaserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.appState.isPremium()) {
            owner.hideTeaser();
        }
    }
}
