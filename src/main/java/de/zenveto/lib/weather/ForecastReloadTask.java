/*
 * Runnable that, when run, asks the fragment's sliding drawer to reload its content.
 */
package de.zenveto.lib.weather;

class ForecastReloadTask implements Runnable {

    final WeatherFragment fragment;

    ForecastReloadTask(WeatherFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run(){
        fragment.slidingDrawer.reload();
    }
}
