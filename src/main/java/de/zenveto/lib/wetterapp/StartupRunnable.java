/*
 * Runnable that, when run, reloads the main activity's page on the weather menu item.
 */
package de.zenveto.lib.wetterapp;

import de.zenveto.lib.wetterapp.fragments.MenuItems;

class StartupRunnable implements Runnable {
    final MainActivityBase mainActivity;

    StartupRunnable(MainActivityBase mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.reloadPage(MenuItems.weatherItem);
    }
}
