package de.zenveto.lib.wetterapp.radar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.RadarService;
import de.zenveto.lib.wetterradar.cache.CacheModel;
import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.lib.wetterradar.customviews.GestureType;
import de.zenveto.lib.wetterradar.customviews.MapView;
import de.zenveto.lib.wetterradar.customviews.MapViewHolder;
import de.zenveto.lib.wetterradar.customviews.MoveableTimeTextView;
import de.zenveto.lib.wetterradar.customviews.ViewMode;
import de.zenveto.lib.wetterradar.customviews.ZoomControls;
import de.zenveto.lib.wetterradar.render.RadarRenderer;
import de.zenveto.lib.wetterradar.render.RendererState;
import de.zenveto.lib.wetterradar.data.RadarImage;
import de.zenveto.lib.wetterradar.util.RelativeDateFormat;
import de.zenveto.lib.wetterradar.util.SlideAnimationUtils;
import de.zenveto.lib.weather.display.RadarFrame;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.callbacks.StringCallback;
import de.zenveto.utils.social.ShareHelper;

import java.beans.PropertyChangeListener;

/**
 * Radar fragment implements {@link MapViewHolder}
 * to provide basic support for handling MapView
 */
public class RadarFragment extends BaseDialogFragment implements
        RadarToolbarListener, MapViewHolder {
    /**
     * Tag for debug purposes.
     */
    private static final String TAG = RadarFragment.class.getSimpleName();

    /**
     * Cache model.
     */
    private CacheModel cacheModel;

    /**
     * Parent activity for fragment.
     */
    private AppCompatActivity activity;
    /**
     * Current state of an app.
     */
    RadarService app;

    /**
     * State of the app.
     */
    AppState radarPreferences;

    /**
     * Property listener for changes in the app state.
     */
    private PropertyChangeListener preferencesListener;

    /**
     * Reference to storage with additional settings for radar such as the moveable time position.
     */
    AppPreferences timeStore;

    /**
     * View for showing maps.
     */
    MapView mapView;

    /**
     * Controller for zooming.
     */
    ZoomControls zoomControls;

    /**
     * Controller toolbar.
     */
    View controlBar;

    /**
     * Time text toolbar fragment.
     */
    private RadarToolbarFragment toolbarFragment;

    /**
     * Text view for status of connection.
     */
    private TextView statusText;

    /**
     * Load indicator.
     */
    private View loadIndicator;

    /**
     * Render for a map view.
     */
    RadarRenderer renderer;

    /**
     * Center X.
     */
    private Integer centerX;
    /**
     * Center Y.
     */
    private Integer centerY;

    /**
     * Value for image with translate animation (showing or hiding).
     */
    private Animation showAnimation;
    /**
     * Value for image with translate animation (showing or hiding).
     */
    private Animation hideAnimation;

    /**
     * Reference to current fullscreen limits.
     */
    private Rect fullscreenLimits;

    /**
     * Load Indicator for fullscreen.
     */
    private View loadIndicatorFullscreen;

    /**
     * Moveable time indicator.
     */
    private MoveableTimeTextView moveableTimeText;

    /**
     * Time text view of the toolbar.
     */
    private MoveableTimeTextView timeText;

    /**
     * Shows flag if fullscreen on or not.
     */
    boolean fullscreen = false;

    /**
     * Flag for tracking orientation.
     */
    boolean landscape;

    /**
     * Event tracker.
     */
    StringCallback tracker;

    /**
     * Current active image on map.
     */
    RadarImage activeImage;

    /**
     * @param host
     */
    @SuppressLint("ValidFragment")
    public RadarFragment(FragmentHost host) {
        super(host);
    }

    /**
     * Public parameterless constructor.
     */
    public RadarFragment() {
        super(null);
    }

    /**
     * @return initialized cache model
     */
    public CacheModel getCacheModel() {
        // Created lazily on first use. This needs onCreate to have run, because app,
        // radarPreferences and timeStore are read here.
        if (cacheModel == null) {
            cacheModel = new CacheModel(
                    radarPreferences, timeStore, app.formatPremiumUntil().buildGlobalFrame());
        }
        return cacheModel;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host activity is an AppCompatActivity.
        this.activity = (AppCompatActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCategory.MAP.debug(TAG, "onCreate: start");
        // A retained instance keeps its fields, such as fullscreen and cacheModel, across
        // configuration changes. onCreate then does not run again, so orientation is re-read in
        // onStart.
        setRetainInstance(true);
        // The application context must be a RadarService.
        app = (RadarService) activity.getApplicationContext();
        radarPreferences = app.getUserState();
        timeStore = app.getSettings();
        tracker = WetterApplication.getGoogleAnalytics();
        landscape = isLandscapeOrientation();
        preferencesListener = new NetworkStateListener(this, activity);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }


    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wetterradar_global_fragment,
                container, false);
        // A new toolbar fragment is made for every view. The listener is set before commit so
        // onToolbarCreated fires once its views exist; until then timeText is null.
        toolbarFragment = new RadarToolbarFragment();
        toolbarFragment.setToolbarListener(this);

        MapView v = (MapView) view.findViewById(R.id.mapsView);
        v.setMapViewHolder(this);

        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        transaction.add(R.id.container_toolbar_fragment, toolbarFragment);
        transaction.commit();

        mapView = (MapView) view.findViewById(R.id.mapsView);
        // Safe to call here because onCreate has already set the fields getCacheModel reads.
        mapView.setCacheModel(getCacheModel());
        statusText = (TextView) view.findViewById(R.id.status_text);

        loadIndicator = view.findViewById(R.id.load_indicator);
        loadIndicatorFullscreen = view.findViewById(R.id.load_indicator_fullscreen);
        zoomControls = (ZoomControls) view.findViewById(R.id.zoom_anchor);
        controlBar = view.findViewById(R.id.controlbar_ll);
        moveableTimeText = (MoveableTimeTextView) view.findViewById(R.id.time_moveable);

        return view;
    }

    @Override
    public void onToolbarCreated() {
        timeText = toolbarFragment.getTimeText();
        // Trial users get a red-tinted background behind the toolbar time.
        if (app.getUserState().isTrial()) {
            timeText.findViewById(R.id.time_text)
                    .setBackgroundResource(R.color.wo_color_red_alpha);
        }
    }

    /**
     * Sets state of an app based on connection to the Internet.
     *
     * @param isConnected
     */
    void setOfflineState(boolean isConnected) {
        if (!isConnected) {
            statusText.setText(getString(R.string.wo_string_offline));
            statusText.setVisibility(View.VISIBLE);
            // The placeholder time is only set when no image has arrived yet, so a shown image
            // keeps its timestamp while offline.
            if (activeImage == null) {
                timeText.setText(getString(R.string.time_no_active_image));
                moveableTimeText.setText(getString(R.string.time_no_active_image));
            }
        } else {
            // INVISIBLE, not GONE, so the status text keeps its layout space.
            statusText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Switch load indicator on or off.
     *
     * @param visible {@code true} if visible
     */
    void setLoadIndicatorVisible(boolean visible) {
        loadIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The fullscreen indicator shows only while loading and in fullscreen. The regular one
        // ignores fullscreen.
        loadIndicatorFullscreen.setVisibility((visible && fullscreen) ? View.VISIBLE : View.GONE);
    }

    /**
     * Moveable time settings.
     */
    private void setupMoveableTime() {

        // Gravity 0 means the default position, when none is stored, is vertically centered.
        if (timeStore.isMoveableTime(landscape)) {
            positionMoveableTime(0);
        }

        setTimeTextVisible(timeStore.isMoveableTime(this.landscape));

        // One limiter is shared by both time views, so drags from either one respect the same
        // bounds.
        MoveableTimeDragLimiter dragUpdater = new MoveableTimeDragLimiter(this);

        MoveableTimeGestureHandler moveableTimeDs = new MoveableTimeGestureHandler(this);
        moveableTimeText.setDragLimiter(dragUpdater);
        moveableTimeText.setActionHandler(moveableTimeDs);

        TimeTextGestureHandler timeTextDs = new TimeTextGestureHandler(this);
        // The toolbar time text is given the moveable view as its handled view. Its handler treats
        // the dragged view's params as RelativeLayout params.
        toolbarFragment.getTimeText().setHandledView(moveableTimeText);
        toolbarFragment.getTimeText().setActionHandler(timeTextDs);
        toolbarFragment.getTimeText().setDragLimiter(dragUpdater);

    }

    /**
     * Places the moveable time at its stored position, or computes a default one if none is stored.
     *
     * @param gravity 1 to place it above the control bar, otherwise centered vertically
     */
    void positionMoveableTime(int gravity) {

        // Positions are stored per orientation. Integer.MIN_VALUE in either value means none is
        // stored.
        int top = timeStore.getMoveableTimeTop(this.landscape);
        int left = timeStore.getMoveableTimeLeft(this.landscape);

        boolean invalidCoords = top == Integer.MIN_VALUE ||
                left == Integer.MIN_VALUE;

        if (invalidCoords) {
            switch (gravity) {
                case 1:
                    // Places the view just above the control bar, overlapping it by the background
                    // inset. Example: bar top 1000, height 80, inset 10 gives top 930.
                    top = controlBar.getTop() - getResources().getDimensionPixelSize(R.dimen.time_moveable_height)
                            + getResources().getDimensionPixelSize(R.dimen.time_moveable_bg_inset_topbottom);
                    break;
                default:
                    // Uses half the display height, not the map height. Example: 1920 px high,
                    // inset 10 gives top 950.
                    int height = getResources().getDisplayMetrics().heightPixels / 2 -
                            getResources().getDimensionPixelSize(R.dimen.time_moveable_bg_inset_topbottom);
                    top = height;
            }
            // Centers horizontally. Example: (1080 − 300) / 2 = 390.
            left = (getResources().getDisplayMetrics().widthPixels - getResources()
                    .getDimensionPixelSize(R.dimen.time_moveable_width)) / 2;
            // The computed default is stored, so later calls take the stored branch until the
            // position is reset.
            timeStore.setMoveableTimeTop(top, this.landscape);
            timeStore.setMoveableTimeLeft(left, this.landscape);
        }

        setMoveableMargins(top, left);
    }

    /**
     * @param top
     * @param left
     */
    private void setMoveableMargins(int top, int left) {
        // The moveable time view must sit in a RelativeLayout, or this cast throws.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) moveableTimeText.getLayoutParams();
        params.leftMargin = left;
        params.topMargin = top;
        moveableTimeText.setLayoutParams(params);
    }

    /**
     * @return y position of a center of a control bar in screen coordinates
     */
    public int getCenterY() {
        // The control bar top is relative to its parent. Adding the map view's screen top compares
        // it with raw event Y, which assumes the bar's parent starts where the map view does.
        return controlBar.getTop() + controlBar.getHeight() / 2 + getScreenLocation(mapView).y;
    }

    /**
     * Shows the moveable time text and hides the toolbar time text, or the reverse.
     *
     * @param visible set to visible
     */
    final void setTimeTextVisible(boolean visible) {
        // Exactly one of the two time views is shown at a time.
        moveableTimeText.setVisible(visible);
        timeText.setGone(visible);
    }

    /**
     * @param v view
     * @return screen coordinate of a p view
     */
    Point getScreenLocation(View v) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        return new Point(loc[0], loc[1]);
    }

    /**
     * Toggle fullscreen mode.
     *
     * @param event gesture event.
     */
    private void toggleFullscreen(MotionEvent event) {
        // Computed once after each setupAnimations, and needs the map view laid out. Outside
        // fullscreen, taps in the top and bottom bands of the map do not toggle; in fullscreen
        // every tap exits.
        if (fullscreenLimits == null) {
            int top = getScreenLocation(mapView).y;
            fullscreenLimits = new Rect(0, top + getResources().getDimensionPixelSize(R.dimen.fullscreen_limit_top),
                    getResources().getDisplayMetrics().widthPixels,
                    top + mapView.getHeight() - getResources().getDimensionPixelSize(R.dimen.fullscreen_limit_bottom));
        }

        if (fullscreen
                || fullscreenLimits.contains((int) event.getRawX(), (int) event.getRawY())) {
            loadIndicator.setVisibility(View.GONE);
            loadIndicatorFullscreen.setVisibility(View.GONE);

            // Entering fullscreen hides the action bar and plays showAnimation, whose end listener
            // sets the control bar GONE. The flag changes at once, before the animation ends.
            if (!fullscreen) {
                activity.getSupportActionBar().hide();
                controlBar.startAnimation(showAnimation);

                if (timeStore.isZoomControlEnabled()) {
                    zoomControls.startAnimation(showAnimation);
                }
                fullscreen = true;
            } else {
                activity.getSupportActionBar().show();
                controlBar.startAnimation(hideAnimation);

                if (timeStore.isZoomControlEnabled()) {
                    zoomControls.startAnimation(hideAnimation);
                }
                fullscreen = false;
            }
            // The label reflects the state just entered.
            tracker.onStrings("MapsGL", "click", "fullscreen_" + (fullscreen ? "on" : "off"));
        }
    }

    /**
     * Sets up animations and their listeners.
     */
    @SuppressWarnings("deprecation")
    private void setupAnimations() {

        // Cleared so the tap limits are recomputed for the current layout, for example after
        // rotation.
        fullscreenLimits = null;

        showAnimation = SlideAnimationUtils.slideOutChildBottom(activity);
        showAnimation.setAnimationListener(new FadeOutAnimationListener(this));

        hideAnimation = SlideAnimationUtils.slideInChildBottom(activity);
        hideAnimation.setAnimationListener(new FadeInAnimationListener(this));
    }

    /**
     * Set visibility for control bar.
     *
     * @param visibility one of the visibility flags such as
     *                   {@link View#GONE} or
     *                   {@link View#VISIBLE}
     */
    void setControlBarVisibility(int visibility) {
        boolean visible = visibility == View.VISIBLE;
        controlBar.setVisibility(visibility);

        // While the bar is hidden the moveable time is always shown. If the user had not enabled
        // it, it goes above the bar, or to its stored position.
        if (!visible) {

            if (!timeStore.isMoveableTime(landscape)) {
                positionMoveableTime(1);
            }

            setTimeTextVisible(true);
        } else {
            // When the bar returns, the user's per-orientation preference applies again.
            setTimeTextVisible(timeStore.isMoveableTime(this.landscape));
        }

        if (timeStore.isZoomControlEnabled()) {
            zoomControls.setVisibility(visibility);
        }
    }

    /**
     * @return true if device's configuration is landscape
     */
    private boolean isLandscapeOrientation() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns from the fullscreen mode.
     */
    @SuppressWarnings("deprecation")
    private void exitFullscreen() {
        // Shows the bar without any animation. Because onStop calls this, the fragment always
        // restarts outside fullscreen.
        activity.getSupportActionBar().show();
        setControlBarVisibility(View.VISIBLE);
        fullscreen = false;
    }

    /**
     * Checks if coordinates are valid.
     *
     * @param context  context
     * @param latitude
     * @param longitude
     * @return true if both coordinates are within the supported bounds
     */
    public static boolean isValidCoordinate(Context context,
                                            double latitude, double longitude) {
        // Bounds are exclusive, so latitude 70.0 or longitude 180.0 is rejected. The context
        // argument is not read.
        return latitude < 70.0d
                && latitude > -70.0d
                && longitude < 180.0d
                && longitude > -180.0d;
    }

    /**
     * Show location of user on the map.
     *
     * @param frame current frame of animation
     */
    void showLocation(RadarFrame frame) {
        // No-op when there is no frame, no map view, or no last known location.
        if (frame != null && mapView != null
                && WetterApplication.getLocationTracker().getCurrent() != null) {
            Point point = frame.projectLocation(
                    WetterApplication.getLocationTracker().getCurrent());
            mapView.panBy(point.x, point.y);
            mapView.resetView();
        }
    }

    @Override
    public void onStart() {
        LogCategory.MAP.debug(TAG, "onStart");
        WetterApplication.getGoogleAnalytics().trackScreen(
                "WeatherradarGL ");
        super.onStart();
        // Re-read on every start because the retained instance skips onCreate after rotation.
        landscape = isLandscapeOrientation();
        setupMoveableTime();
        setupAnimations();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogCategory.MAP.debug(TAG, "onResume");

        // Added here and removed in onPause, so the listener is registered only while resumed.
        radarPreferences.addListener(preferencesListener);

        setOfflineState(radarPreferences.isConnected());

        // Zoom controls show only when enabled and not in fullscreen.
        zoomControls.setVisibility(timeStore.isZoomControlEnabled() && !fullscreen
                ? View.VISIBLE : View.GONE);
        mapView.startRendering();
        mapView.requestFocus();

        // A new loader runs on every resume.
        new RadarSnippetLoader(this, getActivity()).execute(new String[0]);
    }

    @Override
    protected String getTrackingName() {
        // Requires the fragment to be attached, or getActivity returns null.
        boolean isPremium = ((RadarService) getActivity().getApplication()).getUserState().isPremium();
        String trackingPageName;
        if (isPremium) {
            trackingPageName = getString(R.string.ivw_weatherradar_premium);
        } else {
            trackingPageName = getString(R.string.ivw_weatherradar);
        }
        return trackingPageName;
    }

    @Override
    public void onPause() {
        LogCategory.MAP.debug(TAG, "onPause");
        mapView.pauseRendering();
        radarPreferences.removeListener(preferencesListener);
        super.onPause();
    }

    @Override
    public void onStop() {
        LogCategory.MAP.debug(TAG, "onStop");
        super.onStop();
        // Leaves fullscreen on every stop, restoring the action bar and control bar.
        exitFullscreen();
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onConfigurationChanged(android.content.res.Configuration)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogCategory.MAP.debug(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Skipped while detached, which a retained fragment can be. The stored position for the
        // new orientation is applied.
        if (getActivity() != null) {
            if (mapView != null) {
                mapView.refreshView();
            }
            landscape = isLandscapeOrientation();
            setupMoveableTime();
        }
    }

    /**
     * Configures controls and some connections for zooming.
     */
    private void configureZoom(RadarRenderer renderer) {
        zoomControls.setZoomSpeed(100L);

        zoomControls.setOnZoomInClickListener(new ZoomInClickListener(this));
        zoomControls.setOnZoomOutClickListener(new ZoomOutClickListener(this));

        RendererState rendererState = renderer.getFrame();

        // Only the zoom-out state is read up front. Zoom-in enabled state comes later through
        // RadarPropertyListener.
        zoomControls.setIsZoomOutEnabled(rendererState.isZoomOut());

        // Loader mode is synced now and again on each mode change reported by the listener.
        app.getLoader().setRefreshPeriod(rendererState.getScene());
        rendererState.addListener(new RadarPropertyListener(this, activity));
    }

    @Override
    public RadarRenderer getMapController() {
        // The center is fixed on the first call and reused by later renderers. Reading the toolbar
        // height requires the fragment's view to exist.
        if (centerX == null || centerY == null) {
            centerX = 0;
            centerY = getToolbarHeight();
        }
        // Each call creates a new renderer and adds another listener to its state.
        renderer = app.getNotifier().createGlobalFrame(null, centerX, centerY);
        configureZoom(renderer);
        return renderer;
    }

    @Override
    public void onMapAttached(RadarRenderer mapRenderer) {
        LogCategory.MAP.debug(TAG, "pauseRenderer");
    }

    @Override
    public void onMapDetached(RadarRenderer mapRenderer) {
        LogCategory.MAP.debug(TAG, "disposeRenderer");
        // The renderer is destroyed on detach. The next getMapController call builds a fresh one.
        mapRenderer.destroy();
    }

    /**
     * Sets time text and moveable time text. The colors are set depending on whether
     * this is a future image or not (<code>isForecast</code>).
     *
     * @param millis text to show, read from images timeMillis.
     */
    void setTimeText(String millis, boolean isForecast) {
        ViewMode mode = isForecast ? ViewMode.FORECAST : ViewMode.CURRENT;

        timeText.setText(millis);
        timeText.setTextColor(mode);
        moveableTimeText.setText(millis);
        moveableTimeText.setTextColor(mode);
    }

    @Override
    public void onLayerReady(String layerId, boolean reloading,
                             RadarImage readyImage) {
        // May be called off the UI thread, so the text update is posted to it.
        activity.runOnUiThread(
                new DeferredTextUpdate(this, readyImage, layerId, reloading));
    }

    /**
     * @param image image prepared for display
     * @return formatted time for local time zone for image
     */
    public String formatTime(RadarImage image) {
        return RelativeDateFormat
                .of(image.getTimeMillis())
                .formatDateTimeLocalized(getActivity());
    }

    @Override
    public boolean handleGesture(GestureType type, MotionEvent event) {
        switch (type) {
            case SINGLE_TAP_CONFIRMED:
                toggleFullscreen(event);
                break;
            default:
                break;

        }
        // Always reports the gesture as not handled, including the tap that toggles fullscreen.
        return false;
    }

    /**
     * Takes screenshot from gl surface and draws it on rootview
     */
    public void shareScreenshot(final View rootView) {

        // No-op when detached or when the view is gone.
        if (getActivity() == null || getView() == null) {
            return;
        }

        Bitmap toolbarScreenShot = mapView.captureBitmap(true);
        Bitmap te = toolbarScreenShot;
        // The map capture's height is the reference for placing the time text near its bottom.
        int height = te.getHeight();

        // falls back to the given view if the decor view cannot be obtained
        View decorView = rootView;
        try {
            decorView = getActivity().getWindow().getDecorView();
        } catch (NullPointerException e) {
        }

        if (decorView != null) {
            decorView.setDrawingCacheEnabled(true);
            int[] size = new int[2];
            int[] size2 = new int[2];
            decorView.getLocationOnScreen(size2);
            getView().getLocationOnScreen(size);
            // Converts to the fragment's offset inside the decor view, clamped at 0. Example:
            // decor at 0 and fragment at 210 gives 210.
            size[1] = Math.max(size[1] - size2[1], 0);
            Bitmap bmap = decorView.getDrawingCache();

            Canvas cv = new Canvas(bmap);
            cv.drawBitmap(toolbarScreenShot, 0, size[1], new Paint());
            //get time view that is displayed (either moveable or toolbar)
            View timeTextSelected;
            int selectedHeight;
            int top;

            if (moveableTimeText.isShown()) {
                timeTextSelected = moveableTimeText;
                selectedHeight = timeTextSelected.getHeight();
                // The time is drawn 20 px from the left and 20 px above the capture bottom. The
                // moveable view also shifts by its inset. Example: height 1500, view 80, inset 10
                // gives top 1410.
                top = height - selectedHeight - 20 + getResources().
                        getDimensionPixelSize(R.dimen.time_moveable_bg_inset_topbottom);
            } else {
                timeTextSelected = getView().findViewById(R.id.time_text);
                selectedHeight = timeTextSelected.getHeight();
                top = height - selectedHeight - 20;
            }

            int timeTextSelectedWidth = timeTextSelected.getWidth();


            // The chosen time view must be laid out with a non-zero size, or createBitmap throws
            // IllegalArgumentException.
            Bitmap timeBitmap = Bitmap.createBitmap(timeTextSelectedWidth, selectedHeight, Bitmap.Config.ARGB_8888);
            Canvas timeCanvas = new Canvas(timeBitmap);
            timeTextSelected.draw(timeCanvas);

            cv.drawBitmap(timeBitmap, 20, top + size[1], null);
            ShareHelper.shareBitmap(requireHostActivity(), bmap);
            // The drawing cache is only turned off after the share call has received the bitmap.
            decorView.setDrawingCacheEnabled(false);
        } else {
            Toast.makeText(getActivity(), R.string.social_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns toolbar height for calculating center of a map.
     *
     * @return height of toolbar for radar
     */
    @SuppressWarnings("deprecation")
    private int getToolbarHeight() {
        // Requires the fragment's view to exist.
        View actionBar = getView().findViewById(R.id.toolbar_container);
        return actionBar.getHeight();
    }
}
