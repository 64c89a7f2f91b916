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

    /**
     * Drags the snippet pager by the change in progress times the offset while its fake drag runs:
     * from -1 to 1 that is 2 × offset pixels, and back on the reverse pass.
     */
    public void setProgress(float progress){
        if(lastProgress != null && fragment.snippetPager.isFakeDragging()){
            fragment.snippetPager.fakeDragBy((progress - lastProgress) * offset);
        }
        lastProgress = progress;
    }
}
