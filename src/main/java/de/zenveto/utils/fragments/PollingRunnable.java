/*
 * While the fragment's animationRunning flag stays true, posts message 1 to its handler about
 * every 3 ms. An interrupt ends the loop quietly.
 */
package de.zenveto.utils.fragments;

class PollingRunnable implements Runnable {

    final LocationSearchFragment owner;

    PollingRunnable(LocationSearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        try {
            while (owner.animationRunning) {
                owner.handler.sendEmptyMessage(1);
                Thread.sleep(3);
            }
        } catch (InterruptedException ie) {
        }
    }

}
