/*
 * Runnable posted to the UI thread that has the loader's fragment create the camera preview.
 */
package de.zenveto.lib.wetterapp.fragments;

class UiRunnable implements Runnable {

    final LoaderThread owner;

    UiRunnable(LoaderThread loaderThread) {
        owner = loaderThread;
    }

    @Override
    public void run() {
        owner.owner.createPreview();
    }

}
