/*
 * Toggles the location button's selected flag every 500 ms while the controller is searching, then
 * re-applies the controller's current state to the button once searching has ended.
 */
package de.zenveto.lib.regenradar;

/**
 * Blinks the toggle location ImageView.
 */
class BlinkRunnable implements Runnable {

    final RadarLocationController controller;

    BlinkRunnable(RadarLocationController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.button.setSelected(!controller.button.isSelected());
        if (controller.searching) {
            controller.button.postDelayed(this, 500);
        } else {
            controller.setState(controller.state);
        }
    }
}
