/*
 * Runnable that, when run, tells the fragment's interval adapter its data set is invalidated.
 */
package de.zenveto.lib.weather;

class PagerInvalidateTask implements Runnable {

    final WeatherFragment fragment;

    PagerInvalidateTask(WeatherFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run(){
        fragment.intervalAdapter.notifyDataSetInvalidated();
    }
}
