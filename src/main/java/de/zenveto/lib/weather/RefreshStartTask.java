/*
 * Runnable that, when run, turns on the refresh indicator of the fragment's refresh layout.
 */
package de.zenveto.lib.weather;

class RefreshStartTask implements Runnable {

    final WeatherFragment fragment;

    RefreshStartTask(WeatherFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run(){
        fragment.refreshLayout.setRefreshing(true);
    }
}
