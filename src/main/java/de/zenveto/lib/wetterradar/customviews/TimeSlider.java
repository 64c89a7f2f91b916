/*
 * A SeekBar whose progress value is an index into the cache model's frame list. When the cache
 * model refreshes, the slider reloads the frames, sets its maximum and moves to the current frame.
 * User moves publish events to the observers and request loads: a delayed mode while dragging and
 * all sources once the touch ends. setCacheModel must be called before any refresh or touch, since
 * those paths use the model without checks.
 */
package de.zenveto.lib.wetterradar.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import de.zenveto.lib.wetterradar.cache.CacheListener;
import de.zenveto.lib.wetterradar.cache.CacheMode;
import de.zenveto.lib.wetterradar.cache.CacheModel;
import de.zenveto.lib.wetterradar.data.RadarImage;
import de.zenveto.utils.LogCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class TimeSlider extends SeekBar implements SeekBar.OnSeekBarChangeListener, CacheListener {

    private String tag = "TimeSlider";
    private CacheModel cacheModel;
    private List<RadarImage> frames = new ArrayList<RadarImage>();
    private SliderObservable frameObservable = new SliderObservable();

    public TimeSlider(Context context) {
        super(context);
    }

    public TimeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCacheModel(CacheModel cacheModel) {
        this.cacheModel = cacheModel;
        // Registers this slider as the refresh listener, so onRefresh runs whenever the model's
        // frames change.
        this.cacheModel.setRefreshListener(this);
    }

    public void addFrameObserver(Observer observer) {
        frameObservable.addObserver(observer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Observers hear about the touch before the SeekBar itself handles the event.
                frameObservable.publish(SliderEvent.THUMB_TOUCHED, null);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setProgressFromImage(RadarImage image) {
        final int index = frames.indexOf(image);
        // If selectedFrame isnt present, set next existing frame.
        int frame = index >= 0 ? index : frames.indexOf(cacheModel.getNextFrame(image));
        setProgress(frame);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user changes lead to loads; the setProgress calls from onRefresh pass fromUser
        // false and load nothing.
        if (fromUser && frames.size() > 0) {
            RadarImage image = frames.get(progress);
            if (image != null) {
                frameObservable.publish(SliderEvent.SLIDER_SET, image);
                try {
                    // load the current seeker position
                    cacheModel.requestLoad(image, CacheMode.MAP_CACHE_ALL_SOURCES_DELAYED);
                } catch (Exception e) {
                    LogCategory.MAP.error(tag, e);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        frameObservable.publish(SliderEvent.TRACKING_STARTED, null);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (frames.size() > 0) {
            int progress = seekBar.getProgress();
            RadarImage image = frames.get(progress);
            if (image != null) {
                try {
                    // When the drag ends, the frame under the thumb is loaded at once from all
                    // sources, without the delay used while dragging.
                    cacheModel.requestLoad(image, CacheMode.ALL_SOURCES);
                } catch (Exception e) {
                    LogCategory.MAP.error(tag, e);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        if (frames != null) frames.clear();
        frames = cacheModel.getFrames();
        if (frames != null) {
            try {
                // The maximum is one less than the frame count, so each position 0 to size-1 is
                // one frame; five frames give a maximum of 4.
                setMax(frames.size() - 1);
                setProgressFromImage(cacheModel.getCurrentFrame());
            } catch (Exception e) {
                LogCategory.MAP.error(tag, e);
            }
        }
    }
}
