package de.zenveto.lib.weather;

/**
 * Pairs the fragment with a mutable scroll offset. The hint animator sets "progress" on it; it is
 * public so the animator can call the setter.
 */
public class ScrollOffset {

    final WeatherFragment fragment;
    float offset;

    ScrollOffset(WeatherFragment fragment, float offset){
        this.fragment = fragment;
        this.offset = offset;
    }

    private Float lastProgress;
    private float pending;

    /**
     * Drags the snippet pager by the change in progress times the offset while its fake drag runs:
     * from -1 to 1 that is 2 × offset pixels, and back on the reverse pass. The pager scrolls by
     * whole pixels, so parts of a pixel are kept for the next frame.
     */
    public void setProgress(float progress){
        if(lastProgress != null && fragment.snippetPager.isFakeDragging()){
            pending += (progress - lastProgress) * offset;
            fragment.snippetPager.fakeDragBy((int) pending);
            pending -= (int) pending;
        }
        lastProgress = progress;
    }
}
