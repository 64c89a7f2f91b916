/*
 * onAction posts this with a 20 second delay; it hides the teaser unless a gesture cancelled it
 * first.
 */
package de.zenveto.lib.wetterradar.premium;

class TeaserTimeoutRunnable implements Runnable {
    final PaywallTeaserFragment owner;

    TeaserTimeoutRunnable(PaywallTeaserFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hideTeaser();
    }
}
