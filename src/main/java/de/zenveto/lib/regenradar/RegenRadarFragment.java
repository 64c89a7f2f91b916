/*
 * Shows an animated rain radar whose frames come from RadarImageCache and are loaded by a
 * RadarUpdateTask. The results arrive through onEvent: code 0 is a config result, code 1 an
 * intermediate result and code 3 a completed download. Each completed download copies the cached
 * images into the frame list and decides whether playback resumes. Playback runs a FrameAnimator
 * on a single-thread scheduler once per second, the slider mirrors the shown frame, and a Timer
 * fires the next refresh at the time kept in nextUpdate. Connectivity changes call refreshData,
 * which chooses between a full download, an update, or reusing the frames already held. The flags
 * loop, pendingUpdate, restartPending and initialized carry the playback decision across seeking
 * and the asynchronous download events.
 */
package de.zenveto.lib.regenradar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import de.zenveto.lib.regenradar.customviews.MySlider;
import de.zenveto.lib.regenradar.handler.RefreshHandler;
import de.zenveto.lib.regenradar.handler.UpdateHandler;
import de.zenveto.lib.regenradar.model.RadarConfig;
import de.zenveto.lib.regenradar.model.RadarImage;
import de.zenveto.lib.regenradar.model.RadarImageCache;
import de.zenveto.lib.regenradar.model.RadarUpdateTime;
import de.zenveto.lib.regenradar.render.RadarView;
import de.zenveto.lib.regenradar.settings.RadarPreferences;
import de.zenveto.lib.regenradar.update.CancelAwareTimerTask;
import de.zenveto.lib.regenradar.update.FrameAnimator;
import de.zenveto.lib.regenradar.update.RadarUpdateTask;
import de.zenveto.lib.regenradar.update.UpdateParams;
import de.zenveto.lib.wetterradar.RadarService;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.callbacks.BooleanCallback;
import de.zenveto.utils.callbacks.EventCallback;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.location.GIDLocation;
import de.zenveto.utils.location.LocationObserver;
import de.zenveto.utils.receiver.InternetConnectionReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RegenRadarFragment extends BaseDialogFragment implements SharedPreferences.OnSharedPreferenceChangeListener, BooleanCallback, EventCallback, LocationObserver {

    /**
     * When true, playback restarts on the next autostart or when a seek ends. It comes from the
     * "loop" argument or from stopWithLoop(true) while playing, and each restart clears it.
     */
    private boolean loop;
    private int zoom;
    /**
     * Set by refreshData when no frames are held yet. The next code-3 event that finds
     * pendingUpdate consumes it by autostarting, or sets it if it was clear.
     */
    private boolean restartPending;
    /**
     * Stays false until the first code-3 event has built the frame list. Until then a successful
     * code-1 event may show a frame early.
     */
    private boolean initialized;
    /**
     * Set by a code-1 event that arrives before initialization and cannot show a frame. The next
     * code-3 event then takes the restart path.
     */
    private boolean pendingUpdate;
    /**
     * Frame list shared with the FrameAnimator. Its indices match the slider progress and the
     * index passed to the renderer's selectFrame.
     */
    private ArrayList<RadarImage> frames;
    private RadarUpdateTask downloadTask;

    @SuppressLint("ValidFragment")
    public RegenRadarFragment(FragmentHost host) {
        super(host);
    }

    public RegenRadarFragment() {
        super(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both handlers are created before any view exists, because startPlayback and the refresh
        // timer hand them to background threads.
        frameAnimator = new UpdateHandler(this);
        updateTask = new RefreshHandler(this);
        loop = false;
        frames = new ArrayList<>();
        downloadTask = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main_regenradar, container, false);

        FrameLayout fl_canvas = (FrameLayout) v.findViewById(R.id.regenradar_fl_map);
        mapView = new RadarView(getActivity());
        // Index -1 appends the map view as the last child of the frame layout.
        fl_canvas.addView(mapView, -1);

        bindViews(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A zoom of -1 means the argument was absent and is replaced by the stored initial scale
        // below.
        Bundle args = getArguments();
        zoom = args.getInt("zoom", -1);
        loop = args.getBoolean("loop", false);

        if (WetterApplication.isDevelopmentEnabled())
            Log.d("RegenRadar", "zoom: " + zoom);

        Context context = getActivity();
        if (zoom == -1) {
            zoom = RadarPreferences.getInitScale(context);
        }

        //location
        locationMarker = new RadarLocationController(requireHostActivity(), locationButton, mapView);
        mapView.getRenderer().setSettings(locationMarker.getHandler());
        // With no usable location the map opens at zoom level 0, whatever zoom was requested.
        if (locationMarker.isUnavailable(context)) {
            // fall back to zoom level 0
            mapView.getRenderer().setZoomLevel(0);
        } else {
            mapView.getRenderer().setZoomLevel(zoom);
        }

        mapView.requestRender();
    }

    /*
     * View binding
     */
    private void bindViews(View v) {
        sliderLayout = (LinearLayout) v.findViewById(R.id.regenradar_ll_slider);
        playLayout = (LinearLayout) v.findViewById(R.id.regenradar_ll_play);
        playLayout.setOnClickListener(clickListener);
        locationButton = (ImageView) v.findViewById(R.id.regenradar_img_location);
        playButton = (ImageView) v.findViewById(R.id.regenradar_img_play);
        sliderLayout.setOnClickListener(clickListener);

        timestampView = (TextView) v.findViewById(R.id.regenradar_txt_timestamp);
        progressBar = (ProgressBar) v.findViewById(R.id.regenradar_pb);
        // The spinner stays visible and the slider stays disabled until the first frames are
        // shown.
        progressBar.setVisibility(View.VISIBLE);

        slider = (MySlider) v.findViewById(R.id.regenradar_seekbar);
        slider.setOnSeekBarChangeListener(seekListener);
        slider.setEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        WetterApplication.getGoogleAnalytics().trackScreen("Radar");
        // The location observer and the preference listener added here are removed again in
        // onStop.
        WetterApplication.getLocationTracker().addObserver(this);

        RadarPreferences.registerListener(getActivity(), RegenRadarFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The connection listener is paired with removeListener in onPause; each connectivity
        // callback reaches onBoolean.
        InternetConnectionReceiver.addListener(getActivity().getApplicationContext(), this);
    }

    @Override
    protected String getTrackingName() {
        // The cast requires the application object to implement RadarService.
        RadarService service = (RadarService) getActivity().getApplication();
        if (service.getUserState().isPro()) {
            return getString(R.string.ivw_rainradar_pro);
        } else {
            return getString(R.string.ivw_rainradar);
        }
    }

    @Override
    public void onPause() {
        try {
            // Playback, the refresh timer and the download are stopped so that nothing keeps
            // running or calling back while the fragment is paused.
            if (!isStopped()) {
                stopPlayback();
            }
            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer.purge();
            }
            if (downloadTask != null) {
                // The listener is removed before cancelling, so the cancelled task has no listener
                // left to call onEvent on.
                downloadTask.removeListener(this);
                downloadTask.cancel(true);
                downloadTask = null;
            }
            if (slideshowTimer != null) {
                slideshowTimer.cancel();
                slideshowTimer.purge();
            }
        } catch (Exception ex) {
            LogCategory.logException(ex, "onPause");
        }
        InternetConnectionReceiver.removeListener(this);
        super.onPause();
    }

    @Override
    public void onStop() {
        WetterApplication.getLocationTracker().removeObserver(this);
        RadarPreferences.unregisterListener(getActivity(), RegenRadarFragment.this);
        super.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Each view builds its own renderer, so that renderer is released with the view.
        mapView.getRenderer().release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /* -------------------------------------------------------------------------------------------
     * Radar
     * -------------------------------------------------------------------------------------------
     */


    private void showActualImageAfterUpdate() {
        // Does nothing until the cache holds images.
        if (RadarImageCache.getImages() != null) {
            rebuildFrameList();

            showActualImage();
            if (WetterApplication.isDevelopmentEnabled())
                Log.d("RegenRadar", "showActualImageAfterUpdate");
        }
    }

    /**
     * Fills the list with copy() of each cached image and sets the slider maximum to the last
     * index. For example, 12 frames give progress 0 to 11. A CloneNotSupportedException leaves a
     * partial list and disables the controls.
     */
    private void rebuildFrameList() {
        frames.clear();
        try {
            for (RadarImage remoteImage : RadarImageCache.getImages()) {
                frames.add(remoteImage.copy());
            }
            slider.setMax(frames.size() - 1);
        } catch (CloneNotSupportedException e) {
            disableControls();
        }
    }

    private void showActualImage() {
        progressBar.setVisibility(ProgressBar.GONE);
        try {
            if (frames != null) {
                // Scans from the newest frame back to the oldest and shows the first downloaded
                // frame that is current or not a forecast. For example, with frames [past, past,
                // current, forecast, forecast] all downloaded, indices 4 and 3 are skipped and 2
                // is shown. If no frame qualifies, nothing is shown and only the spinner is
                // hidden.
                for (int i = frames.size() - 1; i >= 0; i--) {
                    RadarImage tempImage = frames.get(i);
                    if (tempImage.isCurrent() && tempImage.isDownloaded()) {
                        showFrame(i);
                        return;
                    } else if (!tempImage.isForecast() && tempImage.isDownloaded()) {
                        showFrame(i);
                        return;
                    }
                }
            } else {
                Log.w("RegenRadar", "offline! Reason: showActualImage, imagelist Null");
                timestampView.setText(R.string.wo_string_offline);
                disableControls();
            }
        } catch (Exception e) {
            disableControls();
            timestampView.setText(R.string.wo_string_offline);
            LogCategory.logException(e, "showActualImage");
        }
    }

    public void showFrame(int i) {
        // The renderer switches to frame i and returns it, or null. A render is requested in both
        // cases.
        RadarImage tempImage = mapView.getRenderer().selectFrame(i);
        if (tempImage != null) {
            try {
                if (tempImage.isDownloaded()) {
                    if (getActivity() != null)
                        timestampView.setText(tempImage.formatValidDate(getActivity()));

                    // Forecast frames that are not the current one get the highlight text colour
                    // and scrubber; all other frames get white.
                    if (!tempImage.isCurrent() && tempImage.isForecast()) {
                        timestampView.setTextColor(getResources().getColor(R.color.wo_color_highlight));
                        slider.setProgressDrawable(getResources().getDrawable(R.drawable.wo_highlight_scrubber_progress_horizontal_holo_light));
                    } else {
                        timestampView.setTextColor(getResources().getColor(R.color.wo_color_white));
                        slider.setProgressDrawable(getResources().getDrawable(R.drawable.wo_white_scrubber_progress_horizontal_holo_light));
                    }
                    // Keeps the slider in step when the animator, rather than the user, selects
                    // the frame.
                    slider.setProgress(i);
                }
            } catch (IllegalStateException e) {
                LogCategory.logException(e);
            }
        }
        mapView.requestRender();
    }

    /**
     * A null view means an automatic start from code. The play button toggles playback and
     * stopping it jumps back to the current image. A tap on the slider layout stops without
     * changing the shown frame.
     */
    public void onPlayClicked(View view) {
        if (view != null) {
            if (view.getId() == R.id.regenradar_ll_play) {
                if (isStopped()) {
                    startPlayback();
                    loop = false;
                } else {
                    stopPlayback();
                }
            } else {
                if (isStopped()) {
                    startPlayback();
                    loop = false;
                } else {
                    stopWithLoop(false);
                }
            }
        } else {
            // autostart
            if (loop) {
                startPlayback();
                loop = false;
            } else if (!isStopped()) {
                startPlayback();
            }
        }
    }

    private void startPlayback() {
        try {
            // Controls are disabled while the scheduler is swapped and re-enabled in finally, even
            // if starting fails. The other playback methods bracket their work the same way.
            disableControls();
            playButton.setSelected(true);
            if (!isStopped()) {
                scheduler.shutdown();
            }
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // Playback begins at the frame after the slider position and wraps around. For
            // example, with 5 frames and the slider at 4, (4 + 1) % 5 = 0. An empty list throws
            // ArithmeticException, which the catch turns into a stopped play button.
            int startFrame = (slider.getProgress() + 1) % frames.size();
            scheduler.scheduleWithFixedDelay(new FrameAnimator(frames, frameAnimator, startFrame), 0, 1, TimeUnit.SECONDS);

        } catch (Exception e) {
            LogCategory.logException(e);
            playButton.setSelected(false);
            try {
                // The scheduler may be null here, so this shutdown can throw; the empty catch
                // ignores that.
                scheduler.shutdown();
            } catch (Exception e2) {
            }
        } finally {
            enableControls();
        }
    }

    private void stopPlayback() {
        disableControls();
        if (scheduler != null) {
            // shutdown stops further runs at once, so isStopped becomes true immediately. A run
            // already in progress is not interrupted.
            scheduler.shutdown();
        }
        playButton.setSelected(false);
        showActualImage();
        enableControls();
    }

    void stopWithLoop(boolean enableLoop) {
        disableControls();
        // isStopped must be read before the shutdown below, otherwise it would always report
        // stopped and the loop request would be lost. While looping, the play button stays
        // selected.
        if (enableLoop && !isStopped()) {
            loop = true;
        } else {
            loop = false;
            playButton.setSelected(false);
        }
        if (scheduler != null) {
            scheduler.shutdown();
        }
        enableControls();
    }

    final void onSeekFinished() {
        disableControls();
        // Resumes from the frame after the one where the user released the slider.
        if (loop) {
            startPlayback();
            loop = false;
        }
        enableControls();
    }

    private void disableControls() {
        sliderLayout.setEnabled(false);
        playLayout.setEnabled(false);
        slider.setEnabled(false);
    }

    private void enableControls() {
        sliderLayout.setEnabled(true);
        playLayout.setEnabled(true);
        slider.setEnabled(true);
    }

    private boolean isStopped() {
        // Before the first playback the scheduler is null and counts as stopped.
        return scheduler == null || scheduler.isShutdown() || scheduler.isTerminated();
    }

    private void refreshData(String eventName) {
        disableControls();

        timestampView.setText(R.string.rainradar_status_loading_data);
        progressBar.setVisibility(ProgressBar.VISIBLE);
        Calendar current = DateTimeUtils.utcCalendar();

        // Leads to a full download with running tasks cancelled when the range changed, the cache
        // is incomplete, or the last update is more than an hour old (3600 * 1000 ms). For
        // example, a last update 61 minutes ago triggers a full download. consumeRangeChanged is
        // tested first, so it is called on every refresh.
        if (RadarPreferences.consumeRangeChanged() || needsDownload() || (current.getTime().getTime() - RadarUpdateTime.getLastUpdate().getTime()) > 3600 * 1000) {
            if (WetterApplication.isDevelopmentEnabled())
                Log.d("RegenRadar", "download incomplete || slideshow to old.");
            startDownload(false, true);
        } else {
            boolean duplicateListAvailable = (frames != null && !frames.isEmpty());
            if (duplicateListAvailable) {
                //show slider
                slider.setMax(frames.size() - 1);
                showActualImage();
            }

            // isUpdateNeeded also re-arms the refresh timer when a future nextUpdate exists.
            if (isUpdateNeeded()) {
                if (WetterApplication.isDevelopmentEnabled())
                    Log.d("RegenRadar", "updateNeeded");
                startDownload(false, false);
            } else {
                if (!duplicateListAvailable) {
                    if (WetterApplication.isDevelopmentEnabled())
                        Log.d("RegenRadar", "normal restart, dublicateList empty");
                    restartPending = true;
                    showActualImageAfterUpdate();
                } else {
                    if (WetterApplication.isDevelopmentEnabled())
                        Log.d("RegenRadar", "default restart, duplicateList restore");
                    progressBar.setVisibility(ProgressBar.GONE);
                    // Autostart resumes playback only if it is running or a loop was requested.
                    onPlayClicked(null);
                }
                enableControls();
                scheduleUpdate(true);
            }
        }
    }

    public void onToolbarCreated() {
        if (getActivity() != null && InternetConnectionReceiver.isConnected(getActivity().getApplicationContext())) {
            // Downloads with refreshConfig set, provided the activity exists and the device is
            // connected.
            startDownload(true, false);
        }
    }

    private void startDownload(boolean refreshConfig, boolean cancelTasks) {
        Context appContext = getActivity().getApplicationContext();
        if (InternetConnectionReceiver.isConnected(appContext)) {
            try {
                if (updateTimer != null) {
                    updateTimer.cancel();
                    updateTimer.purge();
                }
                if (downloadTask != null) {
                    // Any running task is cancelled before a new one replaces it in downloadTask.
                    downloadTask.cancel(true);
                }
            } catch (NullPointerException e) {
                LogCategory.logException(e, "updateTimer isUpdateNeeded");
            }
            downloadTask = new RadarUpdateTask(getActivity().getApplicationContext(), slider);
            downloadTask.addListener(this);
            Context context = getActivity();
            int[] range = RadarPreferences.getRangeIndices(context);
            // The range indices are passed relative to 6. For example, range [2, 9] gives the
            // values 4 and 3.
            downloadTask.execute(new UpdateParams(refreshConfig, cancelTasks, 6 - range[0], range[1] - 6));
        } else {
            // When offline, no task starts and the controls stay disabled with the offline text
            // shown.
            disableControls();
            Log.w("RegenRadar", "offline! Reason: download complete, no connection");
            timestampView.setText(R.string.wo_string_offline);
            progressBar.setVisibility(ProgressBar.GONE);
        }
    }

    private boolean needsDownload() {
        // True when the cache is null, or when any image is not downloaded or its URL differs from
        // the fixed string compared below. An empty cache list gives false.
        boolean needsDownload = true;
        ArrayList<RadarImage> remoteImages = RadarImageCache.getImages();
        if (remoteImages != null) {
            needsDownload = false;
            for (RadarImage remoteImage : remoteImages) {
                if (!remoteImage.isDownloaded() || !"M0120".equals(remoteImage.getUrl())) {
                    needsDownload = true;
                    break;
                }
            }
        }
        return needsDownload;
    }

    private boolean isUpdateNeeded() {
        boolean updateNeeded = true;
        // Returns false only when a next update is set and not yet due. In that case it re-arms a
        // timer for that moment; the NullPointerException raised when no timer exists yet is
        // caught before the new one is created.
        if (nextUpdate != null && DateTimeUtils.currentTimeMillis() <= nextUpdate.getTime()) {
            try {
                updateTimer.cancel();
                updateTimer.purge();
            } catch (NullPointerException e) {
                LogCategory.logException(e, "updateTimer isUpdateNeeded");
            }
            updateTimer = new Timer();
            updateTimer.schedule(new CancelAwareTimerTask(updateTask), nextUpdate);
            updateNeeded = false;
        }
        return updateNeeded;
    }

    /**
     * Replaces any pending timer with one that runs the RefreshHandler at the computed time. It
     * records that time in nextUpdate for isUpdateNeeded. If anything throws, nextUpdate is left
     * unchanged.
     */
    private void scheduleUpdate(boolean cached) {
        try {
            Date nextUpdateTime = computeUpdateTime(cached);
            if (updateTimer != null) {
                updateTimer.cancel();
                updateTimer.purge();
            }
            updateTimer = new Timer("RegenRadar Update Timer");
            updateTimer.schedule(new CancelAwareTimerTask(updateTask), nextUpdateTime);
            nextUpdate = nextUpdateTime;
        } catch (Exception e) {
            LogCategory.logException(e, "timer was canceled");
        }
    }

    private Date computeUpdateTime(boolean cached) {
        // The result is the current UTC time plus the delay.
        int delay = computeDelayMillis(cached);
        Calendar calendar = DateTimeUtils.utcCalendar();
        calendar.add(Calendar.MILLISECOND, delay);
        return calendar.getTime();
    }

    private int computeDelayMillis(boolean cached) {
        // The default delay is getRefreshMinutes() in milliseconds. It is kept whenever the
        // computed slot is not in the future or the calculation throws.
        int delay = RadarConfig.getRefreshMinutes() * 60 * 1000;
        // For cached data, the next refresh is aligned to the next multiple of frameDelayMinutes
        // after the last update. Seconds are kept, so with 5 minutes a last update at 12:07:30
        // gives 12:10:30, and one exactly at 12:05 gives 12:10. If it is 12:08:00 now, the delay
        // is 150000 ms.
        if (cached) {

            try {
                Calendar lastUpdateCal = DateTimeUtils.utcCalendar();
                lastUpdateCal.setTime(RadarUpdateTime.getLastUpdate());
                // The value is truncated. For example, 300 frames give 5. When it is 0, the modulo
                // below divides by zero, and the catch keeps the default delay.
                int frameDelayMinutes = (int) (RadarConfig.getMaxFrames() / 60.0);
                //select next minute considering interval
                lastUpdateCal.add(Calendar.MINUTE, frameDelayMinutes - (lastUpdateCal.get(Calendar.MINUTE) % frameDelayMinutes));
                Calendar currentCal = DateTimeUtils.utcCalendar();
                long timeLeft = lastUpdateCal.getTimeInMillis() - currentCal.getTimeInMillis();
                lastUpdateCal.clear();
                currentCal.clear();
                // A slot that has already passed, such as one from a last update long ago, falls
                // back to the default delay.
                delay = timeLeft > 0 ? (int) timeLeft : delay;

            } catch (Exception e) {
                LogCategory.logException(e);
            }
        }
        return delay;
    }

    /* -------------------------------------------------------------------------------------------
     * listeners
     * -------------------------------------------------------------------------------------------
     */


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // a change applied on the loader thread is delivered later, possibly after onStop/onDetach
        if (!isAdded()) {
            return;
        }
        // The topographic setting only redraws the layers. A change to either range index starts a
        // full download with running tasks cancelled. All other keys are ignored.
        if (key.equals(getString(R.string.prefkey_topographic))) {
            RadarView view = mapView;
            if (view != null) {
                view.getRenderer().requestLayerRefresh();
                view.requestRender();
            }
        } else if (key.equals(getString(R.string.prefkey_range_left_index)) || key.equals(getString(R.string.prefkey_range_right_index))) {
            startDownload(false, true);
        }
    }


    @Override
    public void onBoolean(boolean connectionObtained) {
        refreshData("changeConnection");
    }

    @Override
    public void onEvent(int eventCode, boolean success, Object... args) {
        switch (eventCode) {
            // Acts only when the config step failed and no cached images exist. It then shows the
            // offline state and retries after the full refresh interval, because the cached
            // argument is false.
            case 0:
                if (!success && RadarImageCache.getImages() == null) {
                    stopPlayback();
                    disableControls();
                    Log.w("RegenRadar", "offline! Reason: config Update unsuccessfully");
                    timestampView.setText(R.string.wo_string_offline);
                    progressBar.setVisibility(ProgressBar.GONE);
                    scheduleUpdate(success);
                }
                break;
            case 1:
                // A successful result that arrives before the first completion, while stopped,
                // shows the newest frame early. Otherwise pendingUpdate records whether the first
                // completion is still pending.
                if (success && isStopped() && !initialized) {
                    showActualImageAfterUpdate();
                } else {
                    progressBar.setVisibility(ProgressBar.GONE);
                    pendingUpdate = !initialized;
                }
                break;
            case 3:
                progressBar.setVisibility(ProgressBar.GONE);
                if (pendingUpdate) {
                    pendingUpdate = false;
                    // Remembers a running playback as a loop request before the frames are
                    // rebuilt.
                    stopWithLoop(true);
                    showActualImageAfterUpdate();

                    if (restartPending) {
                        restartPending = false;
                        onPlayClicked(null);
                    } else {
                        // Without a pending restart, the flag is armed for the next completion.
                        restartPending = true;
                    }
                    initialized = true;
                } else if (RadarImageCache.getImages() != null) {
                    // On the first completion the list is built and autostart runs. Later
                    // completions rebuild the list and either show the current image or restart
                    // playback on the new frames.
                    if (!initialized) {
                        rebuildFrameList();
                        onPlayClicked(null);
                        initialized = true;
                    } else {
                        rebuildFrameList();
                        if (isStopped()) {
                            showActualImage();
                        } else {
                            startPlayback();
                        }
                    }
                }
                enableControls();
                // A successful download aligns the next refresh to the frame interval; a failed
                // one waits the full refresh interval.
                scheduleUpdate(success);
                break;
            // Other event codes, such as 2, are ignored.
            default:
                //nothing
        }
    }

    /**
     * Detects whether a location is within the radar bounds.
     *
     * @param location
     * @return true : location is within the bounds
     */
    public static boolean isLocationInRange(Context c, GIDLocation location) {
        return isInBounds(c, location.getLatitude(), location.getLongitude());
    }

    /**
     * Detects whether a coordinates are within the radar bounds.
     *
     * @param lat - Latitude
     * @param lng - Longitude
     * @return true : location is within the bounds
     */
    public static boolean isInBounds(Context c, double lat, double lng) {
        float[] bounds = RadarPreferences.getBounds(c);
        // Index 0 is the upper latitude limit, 2 the lower, 1 the upper longitude limit and 3 the
        // lower. All comparisons are strict, so a point exactly on an edge is out of bounds.
        return (lat < bounds[0]) && (lat > bounds[2]) && (lng < bounds[1]) && lng > bounds[3];
    }

    /* -------------------------------------------------------------------------------------------
     * screenshot and image share
     * -------------------------------------------------------------------------------------------
     */


    public void captureScreenshot(View buttonParent) {
        // The renderer serves the capture and delivers the bitmap through this Handler to
        // ScreenshotCallback. The Handler uses the calling thread's Looper, so this must be called
        // on a thread that has one.
        mapView.getRenderer().requestCapture(
                new Handler(new ScreenshotCallback(this, buttonParent))
        );
        mapView.requestRender();
    }

    @Override
    public void onLocationChanged(GIDLocation location) {
        // The guard skips updates that arrive before onActivityCreated has created the controller.
        if (locationMarker != null) {
            locationMarker.setLocation(location);
        }
    }

    @Override
    public void onCurrentLocation(GIDLocation location) {
        //nothing to do
    }

    private RadarView mapView;
    private MySlider slider;
    private LinearLayout sliderLayout;
    private LinearLayout playLayout;
    private ImageView playButton;
    private ImageView locationButton;
    private TextView timestampView;
    private ProgressBar progressBar;
    /**
     * Timer for the next data refresh. It is replaced on every reschedule because a cancelled
     * Timer cannot be reused.
     */
    private Timer updateTimer;
    private RefreshHandler updateTask;
    /**
     * A new executor is created for every playback start; after shutdown it marks playback as
     * stopped.
     */
    private ScheduledExecutorService scheduler;
    private UpdateHandler frameAnimator;
    /**
     * Both listeners are created with the instance, before onCreateView binds them to the views.
     */
    private View.OnClickListener clickListener = new RegenRadarClickListener(this);
    private SeekBar.OnSeekBarChangeListener seekListener = new RegenRadarSeekListener(this);
    /**
     * Scheduled time of the next refresh. isUpdateNeeded reads it to skip downloads that are not
     * yet due.
     */
    private Date nextUpdate;
    private Timer slideshowTimer;
    private RadarLocationController locationMarker;
}
