package de.zenveto.lib.wetterapp.fragments;

/**
 * Posted by RefreshTask.onPreExecute; turns on the refresh indicator of the task's fragment.
 */
class RefreshStartRunnable implements Runnable {

    final RefreshTask task;

    RefreshStartRunnable(RefreshTask refreshTask) {
        task =refreshTask;
    }

    @Override
    public void run() {
        task.fragment.refreshLayout.setRefreshing(true);
    }

}
