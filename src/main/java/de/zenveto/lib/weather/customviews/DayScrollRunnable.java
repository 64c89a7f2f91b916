/*
 * Runnable that, when run, smoothly scrolls the given day scroll view to the x and y fixed at
 * construction, so a caller can schedule the scroll for later.
 */
package de.zenveto.lib.weather.customviews;

class DayScrollRunnable implements Runnable {
    final MyHorizontalDayScrollView scrollView;
    int scrollX, scrollY;
    public DayScrollRunnable(MyHorizontalDayScrollView myHorizontalDayScrollView, int scrollX, int scrollY) {
        this.scrollView = myHorizontalDayScrollView;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }
    @Override
    public void run() {
        scrollView.smoothScrollTo(scrollX, scrollY);
    }
}
