/*
 * Hosts the weather radar screen. It wires a map view, a child toolbar fragment with time slider
 * and play control, and a paywall teaser, then reacts to lifecycle, app-state, slider, gesture and
 * location events. Setup follows the lifecycle: onCreate fetches the application services and
 * builds the state listener, onCreateView inflates views and adds the child fragments,
 * onToolbarCreated hooks up the slider, onStart places the draggable time label, and onResume
 * registers the listener and starts rendering. onPause and onStop reverse most of this.
 * Package-visible fields such as mapView, toolbarFragment, loopScheduler and appState are shared
 * with helper listener classes that receive this fragment. A locationMode value decides whether
 * location fixes move the map and whether zoom gestures are consumed.
 */
package de.zenveto.lib.wetterradar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.lib.wetterradar.customviews.GestureType;
import de.zenveto.lib.wetterradar.customviews.MapView;
import de.zenveto.lib.wetterradar.customviews.MapViewHolder;
import de.zenveto.lib.wetterradar.customviews.MoveableTimeTextView;
import de.zenveto.lib.wetterradar.customviews.SliderEvent;
import de.zenveto.lib.wetterradar.customviews.SliderObservable;
import de.zenveto.lib.wetterradar.customviews.TimeSlider;
import de.zenveto.lib.wetterradar.customviews.ViewMode;
import de.zenveto.lib.wetterradar.customviews.ZoomControls;
import de.zenveto.lib.wetterradar.data.RadarImage;
import de.zenveto.lib.wetterradar.premium.ActionCallback;
import de.zenveto.lib.wetterradar.premium.BaseFragment;
import de.zenveto.lib.wetterradar.premium.PaywallTeaserFragment;
import de.zenveto.lib.wetterradar.premium.RadarToolbarFragment;
import de.zenveto.lib.wetterradar.premium.RadarToolbarListener;
import de.zenveto.lib.wetterradar.render.RadarRenderer;
import de.zenveto.lib.wetterradar.render.RadarState;
import de.zenveto.lib.wetterradar.render.RendererState;
import de.zenveto.lib.wetterradar.util.FloatVector;
import de.zenveto.lib.wetterradar.util.GeoLocation;
import de.zenveto.lib.wetterradar.util.LocationCallback;
import de.zenveto.lib.wetterradar.util.LocationFinder;
import de.zenveto.lib.wetterradar.util.LocationProvider;
import de.zenveto.lib.wetterradar.util.LocationTracker;
import de.zenveto.lib.wetterradar.util.MapProjection;
import de.zenveto.lib.wetterradar.util.RelativeDateFormat;
import de.zenveto.lib.wetterradar.util.SlideAnimationUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.callbacks.StringCallback;
import de.zenveto.utils.social.ShareHelper;
import de.zenveto.utils.location.GIDLocation;
import de.zenveto.utils.location.LocationObserver;

import java.beans.PropertyChangeListener;
import java.util.Observable;
import java.util.Observer;

public class WeatherRadarFragment extends BaseDialogFragment
                                  implements MapViewHolder, RadarToolbarListener,
                                             LocationCallback,
                                             LocationObserver, Observer {
    /**
     * Package-visible so AppStateListener2 can log under the same tag.
     */
    static final String TAG = WeatherRadarFragment.class.getSimpleName();

    private AppCompatActivity activity;
    RadarService app;
    AppState appState;
    private PropertyChangeListener appStateListener;
    AppPreferences mapSettings;
    StringCallback tracker;

    Handler handler;
    /**
     * Created in onCreate with this fragment. It is started when online, stopped on pause or when
     * offline, and restarted by the app-state listener.
     */
    PeriodicRefresher loopScheduler;

    MapView mapView;
    private Spinner modeSelector;
    ZoomControls zoomControls;
    View controlBar;
    RadarToolbarFragment toolbarFragment;
    TimeSlider timeSlider;

    /**
     * Mirrors the toolbar's play state through onPlayStateChanged, and is read by setOnlineState
     * and trackLoopState.
     */
    boolean playing;
    private MoveableTimeTextView toolbarTimeText;
    private MoveableTimeTextView moveableTimeText;
    private TextView statusText;
    private View loadIndicator;
    private View fullscreenLoadIndicator;
    /**
     * Raw screen rectangle in which a tap toggles fullscreen. It is built lazily on the first tap
     * and cleared by setupAnimations so a new orientation gets fresh bounds.
     */
    private Rect fullscreenBounds;
    private Animation hideControlsAnimation;
    private Animation showControlsAnimation;
    boolean landscape;

    /**
     * Set in onMapAttached. While non-null, getMapController rebuilds the renderer from it instead
     * of from the tracked location.
     */
    private RadarState savedState;
    /**
     * Computed on the first getMapController call and kept afterwards, because nothing in this
     * class resets it.
     */
    private Integer topInset;
    /**
     * A non-null image keeps the slider and play button enabled in setOnlineState even while
     * offline.
     */
    RadarImage currentImage;
    private boolean prognosisMode;

    private LocationProvider locationProvider;
    /**
     * Centered modes reset the view after each move, and search modes make onLocationFound and
     * onLocationLost ignore device fixes.
     */
    private LocationMode locationMode = LocationMode.SEARCH_LOCATION_CENTERED;
    private GeoLocation currentLocation;
    private MapProjection projector;

    ActionCallback paywallTeaser;
    /**
     * Becomes true when a tap starts the show animation on the controls; it also gates the
     * fullscreen load indicator.
     */
    boolean fullscreen = false;

    public WeatherRadarFragment() {
        super(null);
    }

    /**
     * Android recreates fragments through the no-argument constructor, so a host passed here is
     * not restored by that path.
     */
    @SuppressLint("ValidFragment")
    public WeatherRadarFragment(FragmentHost fragmentHost) {
        super(fragmentHost);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an AppCompatActivity or this cast throws; later code uses it for the
        // action bar, preferences and the UI thread.
        this.activity = (AppCompatActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCategory.MAP.debug(TAG, "onCreate: start");
        // The retained instance survives configuration changes, so fields like savedState,
        // topInset and prognosisMode carry over while onCreateView rebuilds the views.
        setRetainInstance(true);

        // The application object must be a RadarService; all of the services used below come from
        // it.
        app = (RadarService) activity.getApplicationContext();
        appState = app.getUserState();
        mapSettings = app.getSettings();
        tracker = app.getGoogleAnalytics();

        handler = new Handler();
        loopScheduler = new PeriodicRefresher(this);
        landscape = isLandscape();

        // The listener is only built here. It is registered in onResume and removed in onPause, so
        // state changes are not received while paused.
        createAppStateListener();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.wetterradar_fragment, container, false);

        toolbarFragment = new RadarToolbarFragment();
        toolbarFragment.setListener(this);

        // A non-negative last-check value selects the 10000 ms interval; a negative one, for
        // example -1, selects 604800000 ms. The chosen value is passed to the teaser.
        final long interval;
        if (appState.getLastCheck() >= 0L) {
            interval = 10000L;
        } else {
            interval = 604800000L;
        }

        paywallTeaser = PaywallTeaserFragment.createTeaser(layout.findViewById(R.id.container_paywall_teaser_fragment),
                mapSettings, appState.isPremium(),
                app.getTrialMillis(), interval);
        ((MapView) layout.findViewById(R.id.mapsView)).setMapViewHolder(this);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container_toolbar_fragment, toolbarFragment);
        fragmentTransaction.add(R.id.container_paywall_teaser_fragment, (BaseFragment) paywallTeaser);
        // commit() runs asynchronously, so the toolbar's views are not ready yet. The slider is
        // wired later, in onToolbarCreated.
        fragmentTransaction.commit();

        modeSelector = (Spinner) layout.findViewById(R.id.mode_selector);
        // Runs after modeSelector is assigned; the spinner selection comes from prognosisMode,
        // which survives as part of the retained instance.
        setupModeSpinner();

        mapView = (MapView) layout.findViewById(R.id.mapsView);
        mapView.setCacheModel(app.getLoader());
        // Used by moveMapTo to turn a geographic location into a pixel pan offset.
        projector = app.getNotifier().getProjection();

        statusText = (TextView) layout.findViewById(R.id.status_text);
        loadIndicator = layout.findViewById(R.id.load_indicator);
        fullscreenLoadIndicator = layout.findViewById(R.id.load_indicator_fullscreen);
        zoomControls = (ZoomControls) layout.findViewById(R.id.zoom_anchor);

        controlBar = layout.findViewById(R.id.controlbar_ll);
        moveableTimeText = (MoveableTimeTextView) layout.findViewById(R.id.time_moveable);

        return layout;
    }

    private void createAppStateListener() {
        appStateListener = new AppStateListener2(this, activity);
    }

    /**
     * timeSlider and toolbarTimeText stay null until this callback runs; setOnlineState,
     * setTimeLabel and setSeekBarHighlight depend on both.
     */
    @Override
    public void onToolbarCreated() {
        LogCategory.MAP.debug(TAG, "onToolbarViewCreated");

        timeSlider = toolbarFragment.getTimeSlider();
        timeSlider.setCacheModel(app.getLoader());
        // The slider is its own seek listener.
        timeSlider.setOnSeekBarChangeListener(timeSlider);
        // This fragment's update() then receives the slider's frame events.
        timeSlider.addFrameObserver(this);

        toolbarTimeText = toolbarFragment.getTimeText();
        // Play and slider start disabled until a config update, or an online state with an image
        // present, enables them.
        toolbarFragment.setPlayEnabled(false);
        toolbarFragment.setTimeSliderEnabled(false);
        if (app.getUserState().isTrial()) {
            toolbarTimeText.findViewById(R.id.time_text).setBackgroundResource(R.color.wo_color_red_alpha);
        }
    }

    private void setupModeSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity, R.array.mode_list, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        modeSelector.setAdapter(adapter);
        modeSelector.setOnItemSelectedListener(new RadarModeSpinnerListener(this));
        // Position 1 is chosen in prognosis mode and position 0 otherwise.
        modeSelector.setSelection(prognosisMode ? 1 : 0);
    }

    void setLoadIndicatorVisible(boolean visible) {
        loadIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The fullscreen indicator needs both flags. For example, visible=true with
        // fullscreen=false shows only the normal indicator.
        fullscreenLoadIndicator.setVisibility(visible && fullscreen ? View.VISIBLE : View.GONE);
    }

    /**
     * Offline, this stops playback and the scheduler, disables the controls and shows the offline
     * text. If an image already exists, the slider and play button are re-enabled so frames stay
     * browsable. Online, the status text becomes INVISIBLE (keeping its layout space), the
     * controls are enabled only when an image exists, and the scheduler starts.
     */
    final void setOnlineState(boolean isOnline) {
        if (!isOnline) {
            if (playing)
                toolbarFragment.setPlaying(false);
            toolbarFragment.setTimeSliderEnabled(false);
            toolbarFragment.setPlayEnabled(false);

            loopScheduler.stop();
            statusText.setText(getString(R.string.wo_string_offline));
            statusText.setVisibility(View.VISIBLE);
            setLoadIndicatorVisible(false);
            if (currentImage == null) {
                // Without an image, both time labels show the no-active-image text.
                toolbarTimeText.setText(getString(R.string.time_no_active_image));
                moveableTimeText.setText(getString(R.string.time_no_active_image));
            } else {
                toolbarFragment.setTimeSliderEnabled(true);
                toolbarFragment.setPlayEnabled(true);
            }

        } else {
            statusText.setVisibility(View.INVISIBLE);
            if (currentImage != null) {
                toolbarFragment.setTimeSliderEnabled(true);
                toolbarFragment.setPlayEnabled(true);
            }
            loopScheduler.start();
        }
    }

    /**
     * Relies on onToolbarCreated having set toolbarTimeText. One bounds provider limits dragging
     * of both the moveable label and the toolbar time text. The toolbar text is given the moveable
     * label as its handled view.
     */
    private void setupTimeMoveable() {
        // place time controls
        if (mapSettings.isMoveableTime(landscape)) {
            placeTimeMoveable(0);
        }
        setTimeMoveableVisible(mapSettings.isMoveableTime(landscape));

        TimeBarBoundsProvider boundsProvider = new TimeBarBoundsProvider(this);

        TimeBarTouchListener timeBarTouchListener = new TimeBarTouchListener(this);
        moveableTimeText.setDragLimiter(boundsProvider);
        moveableTimeText.setActionHandler(timeBarTouchListener);

        TimeBarDragListener timeBarDragListener = new TimeBarDragListener(this);
        toolbarFragment.getTimeText().setHandledView(moveableTimeText);
        toolbarFragment.getTimeText().setActionHandler(timeBarDragListener);
        toolbarFragment.getTimeText().setDragLimiter(boundsProvider);
    }

    /**
     * Stored top and left positions are kept per orientation, and Integer.MIN_VALUE means unset.
     * Only then is a default computed: position 1 sits just above the control bar, any other value
     * sits at mid-screen. The left edge is centered, for example (1080 - 300) / 2 = 390. The
     * defaults are saved, so once a position is stored the position argument no longer matters.
     */
    void placeTimeMoveable(int position) {
        int top = mapSettings.getMoveableTimeTop(landscape);
        int left = mapSettings.getMoveableTimeLeft(landscape);

        if (top==Integer.MIN_VALUE || left==Integer.MIN_VALUE) {
            switch (position) {
                case 1:
                    top = controlBar.getTop()
                        - getResources().getDimensionPixelSize(R.dimen.time_moveable_height)
                        + getResources().getDimensionPixelSize(R.dimen.time_moveable_bg_inset_topbottom);
                    break;
                default: // middle of screen
                    top = getResources().getDisplayMetrics().heightPixels / 2
                        - getResources().getDimensionPixelSize(R.dimen.time_moveable_bg_inset_topbottom);
                    break;
            }
            left = (getResources().getDisplayMetrics().widthPixels
                    - getResources().getDimensionPixelSize(R.dimen.time_moveable_width)) / 2;

            mapSettings.setMoveableTimeTop(top, landscape);
            mapSettings.setMoveableTimeLeft(left, landscape);
        }

        applyTimeMoveableMargins(top, left);
    }

    /**
     * The label's parent must be a RelativeLayout for this cast to succeed.
     */
    private void applyTimeMoveableMargins(int top, int left) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) moveableTimeText.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        moveableTimeText.setLayoutParams(layoutParams);
    }

    /**
     * Returns the control bar's vertical center in screen coordinates. For example, a top of 1500
     * and a height of 100, with the map view at screen y 200, gives 1500 + 50 + 200 = 1750.
     */
    public int getControlBarCenterY() {
        return controlBar.getTop()
                + (controlBar.getHeight() / 2)
                + getScreenLocation(mapView).y;
    }

    /**
     * The two labels are mutually exclusive: showing the moveable one makes the toolbar text gone.
     */
    final void setTimeMoveableVisible(boolean isVisible) {
        moveableTimeText.setVisible(isVisible);
        toolbarTimeText.setGone(isVisible);
    }

    Point getScreenLocation(View view) {
        int[] locationOnScreen = new int[2];
        view.getLocationOnScreen(locationOnScreen);
        return new Point(locationOnScreen[0], locationOnScreen[1]);
    }

    /**
     * The bounds span the full width, from the map top plus the top limit down to the map bottom
     * minus the bottom limit. They use raw screen coordinates to match getRawX and getRawY. While
     * fullscreen, any tap toggles back; otherwise only taps inside the bounds do. Each toggle
     * hides both load indicators and is tracked as fullscreen_on or fullscreen_off.
     */
    private void handleFullscreenTap(MotionEvent event) {
        if (fullscreenBounds == null) {
            int mapLocationTop = getScreenLocation(mapView).y;

            fullscreenBounds = new Rect(0,
                    getResources().getDimensionPixelSize(R.dimen.fullscreen_limit_top) + mapLocationTop,
                    getResources().getDisplayMetrics().widthPixels,
                    mapLocationTop + mapView.getHeight()
                            - getResources().getDimensionPixelSize(R.dimen.fullscreen_limit_bottom));
        }

        if (fullscreen || fullscreenBounds.contains((int) event.getRawX(), (int) event.getRawY())) {
            loadIndicator.setVisibility(View.GONE);
            fullscreenLoadIndicator.setVisibility(View.GONE);
            if (!fullscreen) {
                controlBar.startAnimation(showControlsAnimation);
                modeSelector.startAnimation(showControlsAnimation);
                if (mapSettings.isZoomControlEnabled())
                    zoomControls.startAnimation(showControlsAnimation);
                fullscreen = true;
            } else {
                controlBar.startAnimation(hideControlsAnimation);
                modeSelector.startAnimation(hideControlsAnimation);
                if (mapSettings.isZoomControlEnabled())
                    zoomControls.startAnimation(hideControlsAnimation);
                fullscreen = false;
            }
            tracker.onStrings("Maps", "click", "fullscreen_" + (fullscreen ? "on" : "off"));
        }
    }

    private void setupAnimations() {
        // Cleared so the next fullscreen tap recomputes the bounds for the current orientation and
        // size.
        fullscreenBounds = null;

        showControlsAnimation = SlideAnimationUtils.slideOutChildBottom(activity);
        showControlsAnimation.setAnimationListener(new HideAnimationListener(this));

        hideControlsAnimation = SlideAnimationUtils.slideInChildBottom(activity);
        hideControlsAnimation.setAnimationListener(new ShowAnimationListener(this));
    }

    /**
     * When the controls are hidden, the time label must stay visible, so the moveable label is
     * forced on. If the user has not enabled it, it is placed above the control bar (unless a
     * position is already stored). When the controls are shown again, the user's setting is
     * restored. Zoom controls are only touched when enabled.
     */
    void setControlsVisibility(int visibility) {
        boolean hide = visibility != View.VISIBLE;
        controlBar.setVisibility(visibility);
        // time_text_moveable has to be visible
        if (hide) {
            if (! mapSettings.isMoveableTime(landscape)) {
                placeTimeMoveable(1);
            }
            setTimeMoveableVisible(true);
        } else {
            setTimeMoveableVisible(mapSettings.isMoveableTime(landscape));
        }
        modeSelector.setVisibility(visibility);
        if (mapSettings.isZoomControlEnabled())
            zoomControls.setVisibility(visibility);

    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Called from onStop, so the screen always comes back with the action bar and controls
     * visible.
     */
    private void resetFullscreen() {
        activity.getSupportActionBar().show();
        setControlsVisibility(View.VISIBLE);
        fullscreen = false;
    }

    @Override
    public void onStart() {
        LogCategory.MAP.debug(TAG, "onStart");
        WetterApplication.getGoogleAnalytics().trackScreen("WeatherradarSO");
        super.onStart();
        // The observer is added here and removed in onStop; through it, onLocationChanged receives
        // new search locations.
        WetterApplication.getLocationTracker().addObserver(this);
        landscape = isLandscape();
        setupTimeMoveable();
        setupAnimations();
    }

    @Override
    public void onResume() {
        super.onResume();

        LogCategory.MAP.debug(TAG, "onResume");
        appState.addListener(appStateListener);
        // Changes made while paused were not heard, so the current connectivity is applied
        // directly.
        setOnlineState(appState.isConnected());
        trackUserType();

        // Zoom controls stay hidden in fullscreen even when enabled.
        zoomControls.setVisibility(mapSettings.isZoomControlEnabled() && !fullscreen ? View.VISIBLE : View.GONE);

        mapView.startRendering();
        mapView.requestFocus();
        // Updates resume only in my-location modes, while onPause stops them in every mode.
        if (locationProvider != null && locationMode.isMyLocation())
            locationProvider.startUpdates();
    }

    @Override
    protected String getTrackingName() {
        final RadarService app = (RadarService) getActivity().getApplication();
        // Picks the premium tracking name for premium users, otherwise the regular one.
        return app.getUserState().isPremium() ? getString(R.string.ivw_weatherradar_premium) :
                getString(R.string.ivw_weatherradar);
    }

    @Override
    public void onPause() {
        LogCategory.MAP.debug(TAG, "onPause");
        if (locationProvider != null)
            locationProvider.stopUpdates();

        // Pausing stops the scheduler, playback and rendering, and removes the state listener;
        // onResume restores these.
        loopScheduler.stop();
        toolbarFragment.setPlaying(false);
        mapView.pauseRendering();
        appState.removeListener(appStateListener);
        super.onPause();
    }

    @Override
    public void onStop() {
        LogCategory.MAP.debug(TAG, "onStop");
        super.onStop();
        resetFullscreen();
        WetterApplication.getLocationTracker().removeObserver(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogCategory.MAP.debug(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Without an attached activity the whole refresh is skipped.
        if (getActivity() != null) {
            if (mapView != null) {
                mapView.refreshView();
            }
            landscape = isLandscape();

            // Re-places the moveable label for the new orientation, because positions are stored
            // per orientation.
            setupTimeMoveable();
            setupAnimations();
        }
    }

    // ---
    // handle map view
    // ---

    @Override
    public RadarRenderer getMapController() {
        // A saved renderer state wins. Otherwise the tracker's current location is used, with the
        // stored zoom reused only for premium users with zoom-keep enabled. Without a location, a
        // default frame is created. topInset needs a laid-out view; before layout the heights are
        // 0, and that value would stay cached.
        LogCategory.MAP.debug(TAG, "getMapController");

        if (topInset == null) {
            topInset = computeTopInset();
        }
        RadarRenderer renderer;
        if (savedState != null) {
            renderer = app.getNotifier().createFrame(savedState, null, topInset);
        } else {
            GIDLocation gidLocation = WetterApplication.getLocationTracker().getCurrent();
            if (gidLocation != null) {
                final GeoLocation lastEnteredLocation = GeoLocation.fromGIDLocation(gidLocation);
                final Float zoom;
                if (appState.isPremium() && mapSettings.isZoomKeepEnabled()) {
                    // These are the same activity preferences that onMapAttached writes the
                    // renderer state into.
                    final SharedPreferences preferences = activity.getPreferences(0);
                    final RadarState state = RadarState.load(preferences);
                    zoom = (state == null) ? null : state.zoom;
                } else {
                	zoom = null;
                }
                renderer = app.getNotifier().createFrameAt(lastEnteredLocation, zoom,
                        app.getLoader().getActiveChoreography(), null, topInset);
                // A null location only sets the mode to search-centered; nothing is panned.
                moveMapTo(null, LocationMode.SEARCH_LOCATION_CENTERED);
            } else {
                renderer = app.getNotifier().createFrame(null, null, topInset);
            }
        }

        configureRenderer(renderer);
        return renderer;
    }

    /**
     * Zoom-in and zoom-out use different listener classes. Zoom-out starts enabled per the
     * renderer state, and the loader's refresh period follows the scene. Each call adds another
     * RadarEventListener to the renderer's state.
     */
    private void configureRenderer(RadarRenderer renderer) {
        zoomControls.setZoomSpeed(100L);
        zoomControls.setOnZoomInClickListener(new RadarControlsClickListener(this));
        zoomControls.setOnZoomOutClickListener(new MapButtonClickListener(this));
        RendererState rendererState = renderer.getFrame();
        zoomControls.setIsZoomOutEnabled(rendererState.isZoomOut());
        app.getLoader().setRefreshPeriod(rendererState.getScene());

        rendererState.addListener(new RadarEventListener(this, activity));
    }

    /**
     * Persists the renderer state, the location mode name and the current location into the
     * activity preferences. It also keeps the state in savedState, so the next getMapController
     * restores it.
     */
    @Override
    public void onMapAttached(RadarRenderer renderer) {
        LogCategory.MAP.debug(TAG, "pauseRenderer");
        final RadarState state = renderer.getState();
        final SharedPreferences preferences = activity.getPreferences(0);
        final SharedPreferences.Editor editor = preferences.edit();

        state.save(editor);
        editor.putString("is_tracking_location", locationMode.name()).apply();
        if (currentLocation != null)
            currentLocation.save(editor);

        // The second apply writes the location entries added after the first apply.
        editor.apply();
        savedState = state;
    }

    @Override
    public void onMapDetached(RadarRenderer renderer) {
        LogCategory.MAP.debug(TAG, "disposeRenderer");
        // The renderer is destroyed on detach, so a later attach needs a new one from
        // getMapController.
        renderer.destroy();
    }

    /**
     * @return true if the event was handled
     */
    @Override
    public boolean handleGesture(GestureType type, MotionEvent evt) {
        // Scrolling or flinging drops the centered flag: MY_LOCATION_CENTERED becomes MY_LOCATION,
        // and SEARCH_LOCATION_CENTERED becomes SEARCH_LOCATION. Later fixes then pan without
        // resetting the view. A confirmed single tap toggles fullscreen. Zoom gestures count as
        // handled only while a centered mode is active; other cases return false.
        switch (type) {
        case SCROLL:
        case FLING:
            if (locationMode == LocationMode.MY_LOCATION_CENTERED)
                moveMapTo(null, LocationMode.MY_LOCATION);
            if (locationMode == LocationMode.SEARCH_LOCATION_CENTERED)
                moveMapTo(null, LocationMode.SEARCH_LOCATION);
            break;
        case SINGLE_TAP_CONFIRMED:
            handleFullscreenTap(evt);
            break;
        case DOUBLE_TAP:
        case TWO_FINGER_TAP:
        case SCALE:
            return locationMode.isCentered();
        }
        return false;
    }

    // ---
    // Switch mode - Prognosis and current mode
    // ---

    public void setPrognosis(boolean prognosis) {
        // Playback stops and the toolbar running state switches only on a real mode change with an
        // existing toolbar. The mode and the loader's static mode are always updated.
        if (prognosis != prognosisMode && toolbarFragment != null) {
            toolbarFragment.setPlaying(false);
            toolbarFragment.setRunning(prognosis);
        }
        prognosisMode = prognosis;
        app.getLoader().setStaticMode(prognosis);
    }

    // ---
    // Play and stop of layer animation
    // ---

    @Override
    public void onPlayStateChanged(boolean isPlaying, boolean fromUser) {
        playing = isPlaying;
        // The loader advances frames on its own only while playing; only user-initiated changes
        // are tracked.
        app.getLoader().setAutoAdvance(isPlaying);

        if (fromUser) {
            trackLoopState();
        }
    }

    // ---
    // Handle location change
    // ---

    @Override
    public void onActionRequested() {
        tracker.onStrings("Maps", "click", "locate");
        // Without permission, a request is made with LocationCenterListener as the callback. With
        // permission, an existing provider's last fix centers the map, a missing fix shows a
        // toast, and with no provider yet, locating starts in centered mode.
        if (!requireHostActivity().getPermissionHelper().checkLocationPermission()) {
            requireHostActivity().getPermissionHelper().requestLocationPermission(new LocationCenterListener(this));
        } else {
            if (locationProvider != null) {
                GeoLocation location = locationProvider.getLastLocation();
                if (location != null)
                    moveMapTo(location, LocationMode.MY_LOCATION_CENTERED);
                else
                    Toast.makeText(activity, R.string.search_message_localization_error, Toast.LENGTH_SHORT).show();
            } else {
                startLocating(LocationMode.MY_LOCATION_CENTERED);
            }
        }
    }

    /**
     * Each call creates a new provider, sets the mode first through a null-location moveMapTo,
     * then starts updates.
     */
    void startLocating(LocationMode locationMode) {
        locationProvider = createLocationProvider(activity);
        if (locationProvider != null) {
            moveMapTo(null, locationMode);
            locationProvider.startUpdates();
        }
    }

    private LocationProvider createLocationProvider(FragmentActivity activity) {
        LocationProvider locationProvider;
        // With Play services, a LocationTracker reports to this fragment; otherwise a
        // LocationFinder is used.
        if (LocationTracker.isPlayServicesAvailable(activity)) {
            final LocationTracker tracker = new LocationTracker(activity);
            tracker.setListener(this);
            locationProvider = tracker;
        } else {
            locationProvider = new LocationFinder(this, getActivity());
        }
        return locationProvider;
    }

    // ---
    // Handles time for current picture
    // ---

    void setTimeLabel(String formatTitle, boolean isPrognosis) {
        // Both labels get the same text and the same color mode, whichever of them is visible.
        ViewMode mode = isPrognosis ? ViewMode.FORECAST : ViewMode.CURRENT;
        toolbarTimeText.setText(formatTitle);
        toolbarTimeText.setTextColor(mode);
        moveableTimeText.setText(formatTitle);
        moveableTimeText.setTextColor(mode);
    }

    final void setSeekBarHighlight(boolean isPrognosis) {
        // On SDK levels above 10, prognosis frames get the highlighted progress drawable.
        if (Build.VERSION.SDK_INT > 10) {
            int drawable = isPrognosis ? R.drawable.wo_wradar_scrubber_progress_horizontal_holo_light_highlight :
                    R.drawable.wo_wradar_scrubber_progress_horizontal_holo_light;
            timeSlider.setProgressDrawable(getResources().getDrawable(drawable));
        }
    }

    @Override
    public void onLayerReady(String layerName, boolean isNextPrognosis, RadarImage image) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(new RadarLoadTask(this, image, layerName, isNextPrognosis));
    }

    // ---
    // Handles slider changes
    // ---

    @Override
    public void update(Observable observable, Object data) {
        final SliderObservable obs = (SliderObservable) observable;
        final SliderEvent event = obs.getEvent();
        // Only SLIDER_SET with a non-null frame updates the label and highlight; other events are
        // ignored.
        switch (event) {
        case SLIDER_SET:
            final RadarImage frame = (RadarImage) obs.getValue();
            if (frame != null) {
                String timeString = formatTitle(frame);
                boolean isPrognosis = frame.isForecastOrMapsProg();
                setTimeLabel(timeString, isPrognosis);
                setSeekBarHighlight(isPrognosis);
            }
            break;
        default:
            break;
        }
    }

    public String formatTitle(RadarImage image) {
        // The image's timestamp is formatted relative to now for the activity's locale.
        return RelativeDateFormat.of(image.getTimeMillis())
                .formatDateTimeLocalized(getActivity());
    }

    // ---
    // Compute top inset
    // ---

    private int computeTopInset() {
        // Sums the slider height and the toolbar container's top padding; getView() must be
        // non-null here.
        View root = getView();
        int seekBarHeight = root.findViewById(R.id.time_slider).getHeight();
        int bottomToolbarPadding = root.findViewById(R.id.toolbar_container).getPaddingTop();
        return seekBarHeight + bottomToolbarPadding;
    }

    // ---
    // Check radar area
    // ---

    public static boolean isInsideRadarArea(Context context, double latitude, double longitude) {
        // The context and coordinates' context are not consulted; the check is delegated to the
        // area object from RadarService.
        return RadarService.formatLoginStatus().contains(latitude, longitude);
    }

    private void moveMapTo(GeoLocation location, LocationMode mode) {
        // The mode is updated before the null check, so a null location means a mode-only change.
        if (mode != null) locationMode = mode;
        if (location == null) return;

        currentLocation = location;
        // The location is projected to a pixel offset and the map pans by it. Centered modes also
        // reset the view. Without mapView, only currentLocation is updated.
        FloatVector vector = projector.toPixel(location);
        if (mapView != null) {
            mapView.panBy(vector.horizontal, vector.vertical);
            if (locationMode.isCentered())
                mapView.resetView();
            mapView.refreshView();
        }
    }

    @Override
    public void onLocationFound(GeoLocation location) {
        // Device fixes are ignored in search modes, and the mode itself is left unchanged. The
        // tracked label is myLocation or myLocation_centered.
        if (!locationMode.isSearchLocation()) {
            moveMapTo(location, null);
            String mode = "myLocation" + ((locationMode==LocationMode.MY_LOCATION_CENTERED)?"_centered":"");
            tracker.onStrings("Maps", "pin", mode);
        }
    }

    @Override
    public void onLocationLost(GeoLocation location) {
        if (!locationMode.isSearchLocation()) moveMapTo(location, null);
    }

    @Override
    public void onCurrentLocation(GIDLocation location) {
    }

    @Override
    public void onLocationChanged(GIDLocation location) {
        // A new search location always switches to search-centered and moves the map there.
        moveMapTo(GeoLocation.fromGIDLocation(location), LocationMode.SEARCH_LOCATION_CENTERED);
    }

    final void trackLoopState() {
        // For example, prognosis mode with forecast disabled while playing yields
        // loop_prognosisNoForecast_play.
        String modeConfigurationMessage = "loop" +
                (prognosisMode ? "_prognosis" : "_current") +
                ((mapSettings.isForecastEnabled()) ? "" : "NoForecast") +
                (playing ? "_play" : "_stop");
        tracker.onStrings("Maps", "click", modeConfigurationMessage);
    }

    protected void trackUserType() {
        // Premium takes precedence over pro; anyone else is tracked as free.
        String user = "free";
        if (app.getUserState().isPremium()) {
            user = "premium";
        } else if (app.getUserState().hasProAccess()) {
            user = "pro";
        }
        tracker.onStrings("Maps", "user", user);
    }

    protected void trackModeState() {
        String modeMessage = prognosisMode ? "prognosis_24h" : "current";
        tracker.onStrings("Maps", "click", modeMessage);
    }

    /**
     * Copies the root view's drawing cache and draws the captured map at the map's vertical
     * offset, clamped to at least 0. A snapshot of the visible time label is drawn 20 px from the
     * left. Its top sits 20 px plus the label height above the map bottom, for example 1000 - 60 -
     * 20 = 920. The moveable label shifts down by its inset.
     */
    public void shareScreenshot(View rootView) {
        if (getActivity() != null && getView() != null) {
            Bitmap mapImage = mapView.captureBitmap(true);
            int mapImageHeight = mapImage.getHeight();

            try {
                // If the window or decor view is unavailable, the passed view is kept.
                rootView = getActivity().getWindow().getDecorView();
            } catch (NullPointerException e) {
                // fall back to the given view
            }

            if (rootView != null) {
                rootView.setDrawingCacheEnabled(true);
                int[] mapLocation = new int[2];
                int[] rootLocation = new int[2];
                rootView.getLocationOnScreen(rootLocation);
                getView().getLocationOnScreen(mapLocation);
                mapLocation[1] = Math.max(mapLocation[1] - rootLocation[1], 0);

                // Screenshot image in its own bitmap
                Bitmap rootViewBitmap = rootView.getDrawingCache();
                // The mutable ARGB_8888 copy can be drawn on, and it stays usable after the
                // drawing cache is disabled.
                Bitmap screenShotBitmap = rootViewBitmap.copy(Bitmap.Config.ARGB_8888, true);

                // Composite bitmap
                Canvas canvas = new Canvas(screenShotBitmap);
                canvas.drawBitmap(mapImage, 0, mapLocation[1], new Paint());

                // Time
                int timeHeight;
                View timeView;
                int timeTop;
                if (moveableTimeText.isShown()) { // if time_text is not visible, moveable_time covers it
                    timeView = moveableTimeText;
                    timeHeight = timeView.getHeight();
                    timeTop = mapImageHeight - timeHeight - 20
                            + getResources().getDimensionPixelSize(R.dimen.time_moveable_bg_inset_topbottom);
                } else {
                    timeView = getView().findViewById(R.id.time_text);
                    timeHeight = timeView.getHeight();
                    timeTop = mapImageHeight - timeHeight - 20;
                }

                Bitmap timeBitmap = Bitmap.createBitmap(timeView.getWidth(), timeHeight, Bitmap.Config.ARGB_8888);
                timeView.draw(new Canvas(timeBitmap));

                canvas.drawBitmap(timeBitmap, 20, timeTop + mapLocation[1], null);

                ShareHelper.shareBitmap(requireHostActivity(), screenShotBitmap);
                // The cache is disabled only after sharing, since the copy was taken from it.
                rootView.setDrawingCacheEnabled(false);
            } else {
                Toast.makeText(getActivity(), R.string.social_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
