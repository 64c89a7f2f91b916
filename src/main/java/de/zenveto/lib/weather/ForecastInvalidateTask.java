/*
 * Runnable that, when run, tells the fragment's day adapter its data set is invalidated.
 */
package de.zenveto.lib.weather;

class ForecastInvalidateTask implements Runnable{

    final WeatherFragment fragment;

    ForecastInvalidateTask(WeatherFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run(){
        fragment.dayAdapter.notifyDataSetInvalidated();
    }
}
