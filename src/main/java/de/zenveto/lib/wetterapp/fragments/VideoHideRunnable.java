/*
 * Hides the given controller's controls when run, calling hideControls, which goes straight to
 * MediaController.hide.
 */
package de.zenveto.lib.wetterapp.fragments;

class VideoHideRunnable implements Runnable {
    final VideoController controller;

    VideoHideRunnable(VideoController controller){
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.hideControls();
    }
}
