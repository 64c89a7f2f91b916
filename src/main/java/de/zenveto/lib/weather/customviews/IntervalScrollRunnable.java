/*
 * Runnable that, when run, smoothly scrolls the interval scroll view to the x and y captured at
 * construction, letting a caller schedule the scroll for later instead of scrolling at once.
 */
package de.zenveto.lib.weather.customviews;

class IntervalScrollRunnable implements Runnable {
    final MyHorizontalIntervalScrollView scrollView;
    int scrollX, scrollY;
    public IntervalScrollRunnable(MyHorizontalIntervalScrollView myHorizontalIntervalScrollView, int scrollX, int scrollY) {
        this.scrollView = myHorizontalIntervalScrollView;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }
    @Override
    public void run() {
        scrollView.smoothScrollTo(scrollX, scrollY);
    }
}
