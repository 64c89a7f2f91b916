/*
 * Shows the weather screen for the tracked location: a pager of snippet and radar images, a
 * horizontal list of intervals and a list of days, each bound to database cursors. A location
 * change or connectivity callback runs reloadAll and loadData, which load cached rows with
 * CursorLoadTask and ask WeatherTaskManager for a forecast. Manager events then start the snippet
 * and radar fetches. Two flags in checkLoadComplete wait for both the forecast and the image
 * fetches before the spinner stops and the host reloads. A static Timer runs RefreshTimerTask,
 * which calls onUpdate and starts the next forced refresh.
 */
package de.zenveto.lib.weather;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.zenveto.lib.regenradar.RegenRadarFragment;
import de.zenveto.lib.weather.customviews.DayForecastAdapter;
import de.zenveto.lib.weather.customviews.IntervalAdapter;
import de.zenveto.lib.weather.customviews.LinearListView;
import de.zenveto.lib.weather.customviews.MyHorizontalDayScrollView;
import de.zenveto.lib.weather.customviews.MyHorizontalIntervalScrollView;
import de.zenveto.lib.weather.customviews.MyVerticalScrollView;
import de.zenveto.lib.weather.customviews.SkiOverlay;
import de.zenveto.lib.weather.customviews.SnippetPagerAdapter;
import de.zenveto.lib.weather.customviews.WarningBanner;
import de.zenveto.lib.weather.forecast.ForecastDatabase;
import de.zenveto.lib.weather.forecast.ForecastPeriod;
import de.zenveto.lib.weather.display.RadarFrame;
import de.zenveto.lib.weather.display.WeatherPrefs;
import de.zenveto.lib.weather.fetch.WeatherTaskManager;
import de.zenveto.lib.weather.scroll.UpdateCallback;
import de.zenveto.lib.weather.task.CursorCallback;
import de.zenveto.lib.weather.task.CursorLoadTask;
import de.zenveto.lib.weather.task.ForecastQuery;
import de.zenveto.lib.weather.task.ForecastRequest;
import de.zenveto.lib.weather.task.LocationQuery;
import de.zenveto.lib.weather.task.QueryType;
import de.zenveto.lib.weather.task.RefreshTimerTask;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.callbacks.BooleanCallback;
import de.zenveto.utils.callbacks.EventCallback;
import de.zenveto.utils.callbacks.ReadyCheck;
import de.zenveto.utils.helper.WeatherFormatter;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.location.GIDLocation;
import de.zenveto.utils.location.LocationObserver;
import de.zenveto.utils.receiver.InternetConnectionReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;

/**
 * The listener interfaces tie this fragment to preferences, swipe-to-refresh, the refresh timer,
 * cursor loads, connectivity, the host activity, the update manager and the location tracker; each
 * is registered in onStart or onActivityCreated and removed in onStop or onDetach.
 */
public class WeatherFragment extends BaseDialogFragment implements SharedPreferences.OnSharedPreferenceChangeListener, SwipeRefreshLayout.OnRefreshListener, UpdateCallback, CursorCallback, BooleanCallback, ReadyCheck, EventCallback, LocationObserver {

	/**
	 * Static, so every instance shares it; both size methods overwrite it from
	 * R.integer.displayItems before the scroll views and adapters read it.
	 */
	public static int itemCount = 4;
	/**
	 * Static, so one pending refresh exists across all instances; onToolbarCreated cancels it and
	 * scheduleUpdate replaces it.
	 */
	private static Timer timer;
	private int snippetHeight;
	private int intervalHeight;
	private int dayHeight;
	private int itemWidth;
	private int screenWidth;
	private int gridWidth;
	/**
	 * Set when a forecast request starts and cleared only when checkLoadComplete sees both halves
	 * finish, so refreshData ignores taps and timer ticks in between.
	 */
	private boolean isLoading;
	private int availableHeight;
	/**
	 * The single list item currently in the selected state, managed by setSelectedView.
	 */
	private View selectedView;

	private boolean isWeatherApp;
	GIDLocation location;
	/**
	 * ANDed over all image fetch results of one round; startFetch resets it to true.
	 */
	private boolean allSuccess;
	/**
	 * Number of image fetches startFetch started; onFetchFinished finishes the round when
	 * pendingCount reaches it.
	 */
	private int expectedCount;
	private int pendingCount;

	private WeatherTaskManager updateManager;

	private RefreshTimerTask updateTask;
	private boolean forceUpdate;
	/**
	 * True when all sections fit on screen without the drawer; the selection code then never
	 * collapses the drawer.
	 */
	private boolean fitsScreen = false;
	/**
	 * The root view's y position minus the host's getPosition(); computeOverlayY adds the position
	 * back to get the root's y.
	 */
	private int windowTop;
	/**
	 * Set once cursor data is shown, so the offline path in loadData does not load the cached rows
	 * again.
	 */
	private boolean dataLoaded;
	boolean largeDisplay = false;
	/**
	 * Limits the pager hint animation to one run per fragment instance.
	 */
	private boolean animationPlayed;
	private View rootView;
	private boolean showTrend;
	private WarningBanner warningView;
	private String warningText;
	private RelativeLayout snippetLayout;
	private TextView handleText;
	private LinearLayout pollenLayout;
	LinearLayout skiLayout;

	LinearLayout overlayLayout;
	SkiOverlay skiOverlay;

	private MyHorizontalIntervalScrollView intervalScroll;
	MyHorizontalDayScrollView dayScroll;
	/**
	 * This flag and forecastLoaded are the two halves checkLoadComplete waits for; they are set by
	 * codes 9 and 11 and reset together.
	 */
	private boolean intervalsLoaded;
	private boolean forecastLoaded;
	private LinearListView todayList;
	LinearListView daysList;
	MyVerticalScrollView slidingDrawer;
	SwipeRefreshLayout refreshLayout;
	ViewPager snippetPager;
	DayForecastAdapter dayAdapter;
	IntervalAdapter intervalAdapter;
	/**
	 * Collects RadarFrame results of the current fetch round until updateAdapters hands them to
	 * the pager.
	 */
	private ArrayList<RadarFrame> pendingItems = new ArrayList<RadarFrame>();
	private Comparator<RadarFrame> itemComparator = new WeatherItemComparator(this);

	public WeatherFragment(FragmentHost host) {
		super(host);
	}

	/**
	 * Creates the fragment with a null host.
	 */
	public WeatherFragment() {
		this(null);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Finds the views; the sizing and adapter setup need arguments and the activity, so they
		// wait for onActivityCreated.
		rootView = inflater.inflate(R.layout.weather, container, false);

		slidingDrawer = (MyVerticalScrollView) rootView.findViewById(R.id.sliding_drawer);

		snippetPager = (ViewPager) rootView.findViewById(R.id.weather_snippet_view_pager);
		snippetLayout = (RelativeLayout) rootView.findViewById(R.id.weather_rl_snippet);
		handleText = (TextView) rootView.findViewById(R.id.weather_txt_current_handle);
		skiLayout = (LinearLayout) rootView.findViewById(R.id.weather_ll_ski);
		pollenLayout = (LinearLayout) rootView.findViewById(R.id.weather_ll_pollen);

		todayList = (LinearListView) rootView.findViewById(R.id.today);
		todayList.removeAllViews();
		daysList = (LinearListView) rootView.findViewById(R.id.days);
		daysList.removeAllViews();

		refreshLayout = ((SwipeRefreshLayout) rootView.findViewById(R.id.ptr_layout));
		refreshLayout.setColorSchemeResources(R.color.wo_color_primary, R.color.wo_color_primary_dark, R.color.wo_color_highlight, R.color.wo_color_red);
		refreshLayout.setOnRefreshListener(this);
		intervalScroll = (MyHorizontalIntervalScrollView) rootView.findViewById(R.id.scrollview_intervals);
		dayScroll = (MyHorizontalDayScrollView) rootView.findViewById(R.id.scrollview_days);

		warningView = new WarningBanner(getContext(), (RelativeLayout) rootView.findViewById(R.id.weather_rl_warning), snippetPager);

		overlayLayout = (LinearLayout) rootView.findViewById(R.id.overlay_ll_content);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The observer added here is removed in onDetach, not onStop, so location changes still
		// arrive while the fragment is stopped.
		WetterApplication.getLocationTracker().addObserver(this);
		location = WetterApplication.getLocationTracker().getCurrent();

		if (getArguments() != null) {
			showTrend = getArguments().getBoolean("trend", false);
			warningText = getArguments().getString("warning");
		}

		// Packages whose name contains "regenradar" skip the weather snippet fetch and the pager
		// hint animation.
		isWeatherApp = !getActivity().getPackageName().contains("regenradar");

		snippetHeight = gridWidth = 0;

		snippetPager.setPageTransformer(true, new ZoomPageTransformer(this));
		snippetPager.setOnTouchListener(new PageGestureTouchListener(this, getActivity()));
		rootView.findViewById(R.id.weather_ll_search).setOnClickListener(new SearchClickListener(this));
		slidingDrawer.setOnTouchListener(new OverlayTouchListener(this));
	
		// Configuration.ORIENTATION_LANDSCAPE is 2, so an even orientation on a large or bigger
		// screen gets the grid layout; everything else gets the stacked layout.
		if ((getResources().getConfiguration().orientation % 2 == 0) && ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)) {
			computeGridSizes();
		} else {
			computePortraitSizes();
		}
		// The sizing step must run first, because these calls and both adapters read itemWidth,
		// gridWidth, itemCount and the section heights it sets.
		intervalScroll.setup(itemWidth, gridWidth, itemCount, todayList);
		dayScroll.init(itemWidth, gridWidth, itemCount, daysList);
		int layout;

		// A font scale above 1 selects the day layout for large text.
		if (Settings.System.getFloat(getActivity().getContentResolver(), Settings.System.FONT_SCALE, 1f) > 1f) {
			layout = R.layout.weather_day_large_text;
		} else {
			layout = R.layout.weather_day;
		}

		dayAdapter = new DayForecastAdapter(getActivity(), layout, null, new String[] {}, new int[] {}, 0x02, dayHeight, itemWidth);
		intervalAdapter = new IntervalAdapter(getActivity(), R.layout.weather_interval, null, new String[] {}, new int[] {}, 0x02, intervalHeight, itemWidth);
		// Pre-fills both lists with itemCount empty item views, which the adapters fill once
		// cursors arrive.
		for (int i = 0; i < itemCount; i++) {
			daysList.addItem(dayAdapter.inflateDayView(getActivity(), daysList, layout));
			todayList.addItem(intervalAdapter.inflateView(getActivity(), todayList));
		}

		dayScroll.setOnItemClickListener(new ForecastSelectionCallback(this));
		intervalScroll.setOnItemClickListener(new ViewSelectionCallback(this));

		skiLayout.setOnClickListener(new SkiOverlayClickListener(this));
		pollenLayout.setOnClickListener(new PollenClickListener(this));

		// The drawer's middle stop shows the days section minus the height of the day button.
		slidingDrawer.setMiddlePosition(dayHeight - getResources().getDimensionPixelSize(R.dimen.height_day_btn));

		if (largeDisplay && (getResources().getConfiguration().orientation % 2 == 0)) {
			slidingDrawer.collapse();
		}

		if (warningText != null) {
			setWarning(warningText);
		}

		// Data loading does not start here; it waits for a location or connectivity callback to
		// call reloadAll or loadData.
		updateManager = WeatherTaskManager.getInstance(getActivity().getApplicationContext());
		dataLoaded = false;
	}

	/**
	 * Splits the height below the fragment between intervals, days and the snippet pager, stacked
	 * vertically. Width and height come from the arguments when present, otherwise from the
	 * display metrics. itemWidth is a whole fraction of the screen, e.g. 1080 px over 4 items
	 * gives 270.
	 */
	private void computePortraitSizes() {
		Bundle args = getArguments();
		itemCount = getResources().getInteger(R.integer.displayItems);

		if (args != null) {
			availableHeight = args.getInt("height");
			screenWidth = args.getInt("width");
			largeDisplay = args.getBoolean("largeDisplay");
			itemWidth = screenWidth / itemCount;
		} else {
			int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			largeDisplay = (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE);
			screenWidth = getResources().getDisplayMetrics().widthPixels;
			itemWidth = screenWidth / itemCount;
			availableHeight = getResources().getDisplayMetrics().heightPixels;
		}
		int[] v = new int[2];
		rootView.getLocationInWindow(v);
		windowTop = v[1] - getWeatherHost().getPosition();
		// Reduces the height by the root's offset and the host's getItemCount() value.
		availableHeight -= windowTop + getWeatherHost().getItemCount();

		// split the available height between intervals, days and snippet
		if (availableHeight > getResources().getDimensionPixelSize(R.dimen.minheight_3section_layout)) {
			// Example with 1000 px, a 2 px divider and 40 px headlines: intervalHeight 282 - 2 =
			// 280, dayHeight 359, snippetHeight 1000 - 280 - 359 - 40 - 2 = 319.
			intervalHeight = (int) ((availableHeight * 0.282) + 0.5) - getResources().getDimensionPixelSize(R.dimen.height_summary_devider);
			dayHeight = (int) ((availableHeight * 0.359) + 0.5);
			snippetHeight = availableHeight - intervalHeight - dayHeight - getResources().getDimensionPixelSize(R.dimen.height_headlines)
					- getResources().getDimensionPixelSize(R.dimen.height_summary_devider);
			fitsScreen = true;
		} else {
			// The compact case splits only the height below the headlines, e.g. 600 - 40 = 560
			// gives intervals 241 - 2 = 239 and days 319; the snippet is then the day height minus
			// the day button, and fitsScreen is not set here.
			int baseHeight = availableHeight - getResources().getDimensionPixelSize(R.dimen.height_headlines);
			intervalHeight = (int) ((baseHeight * 0.43) + 0.5) - getResources().getDimensionPixelSize(R.dimen.height_summary_devider);
			dayHeight = (int) ((baseHeight * 0.57) + 0.5);
			snippetHeight = dayHeight - getResources().getDimensionPixelSize(R.dimen.height_day_btn);
		}

		// set height of snippet
		snippetLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, snippetHeight));
		// Applies the new height.
		snippetLayout.invalidate();

	}

	/**
	 * Lays the snippet pager out as a side column three items wide, with intervals and days to its
	 * right. Example: a 1400 px width and 4 items give itemWidth 1400 / 7 = 200 and gridWidth 600.
	 */
	private void computeGridSizes() {
		Bundle args = getArguments();
		itemCount = getResources().getInteger(R.integer.displayItems);

		if (args != null) {
			availableHeight = args.getInt("height");
			screenWidth = args.getInt("width");
			largeDisplay = args.getBoolean("largeDisplay");
			itemWidth = (int) ((screenWidth / (itemCount + 3.0)) + 0.5);
			gridWidth = itemWidth * 3;
		} else {
			screenWidth = getResources().getDisplayMetrics().widthPixels;
			itemWidth = (int) ((screenWidth / (itemCount + 3.0)) + 0.5);
			gridWidth = itemWidth * 3;
			availableHeight = getResources().getDisplayMetrics().heightPixels;
			int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			largeDisplay = (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		}
		int[] v = new int[2];
		// This variant measures the root on screen, while the portrait variant measures it in the
		// window.
		rootView.getLocationOnScreen(v);
		windowTop = v[1] - getWeatherHost().getPosition();
		availableHeight -= windowTop + getWeatherHost().getItemCount();

		fitsScreen = true;
		// split the remaining height between intervals and days
		int baseHeight = availableHeight - getResources().getDimensionPixelSize(R.dimen.height_headlines) - getResources().getDimensionPixelSize(R.dimen.height_summary_devider);
		// E.g. a baseHeight of 700 gives intervals 280 and days 420.
		intervalHeight = (int) ((baseHeight * 0.4) + 0.5);
		dayHeight = (int) ((baseHeight * 0.6) + 0.5);

		// snippet fills the grid column at full height
		snippetLayout.setLayoutParams(new RelativeLayout.LayoutParams(gridWidth, availableHeight));
		snippetLayout.invalidate();

	}

	@Override
	public void onStart() {
		super.onStart();
		// Each registration here has a matching removal in onStop.
		getWeatherHost().addListener(this);
		WeatherPrefs.registerListener(getActivity(), this);
		updateManager.addListener(this);
		InternetConnectionReceiver.addListener(getActivity().getApplicationContext(), this);
		WetterApplication.getGoogleAnalytics().trackScreen("Weather");
	}

	@Override
	public void onResume() {
		super.onResume();

		if (location != null) {
			daysList.setAdapter(dayAdapter);
			todayList.setAdapter(intervalAdapter);
			intervalAdapter.updateLocationHeader(getActivity(), skiLayout, pollenLayout, handleText, location, largeDisplay);
		}
	}

	@Override
	protected String getTrackingName() {
		return getString(R.string.ivw_weather);
	}

	/**
	 * Casts the activity, so the hosting activity must be a BaseWeatherFragment or this throws
	 * ClassCastException.
	 */
	final BaseWeatherFragment getWeatherHost() {
		return (BaseWeatherFragment) getActivity();
	}

	@Override
	public void onPause() {
		// Stops the spinner so it is not still running when the fragment returns.
		refreshLayout.setRefreshing(false);
		refreshLayout.clearAnimation();
		super.onPause();
	}

	@Override
	public void onStop() {
		InternetConnectionReceiver.removeListener(this);
		getWeatherHost().removeListener(this);
		updateManager.removeListener(this);
		WeatherPrefs.unregisterListener(getActivity(), this);
		// Cancels the shared refresh timer, so no timed refresh runs while stopped; onEvent
		// schedules a new one.
		onToolbarCreated();

		// Loader ids 0 and 1 are destroyed here.
		getLoaderManager().destroyLoader(0);
		getLoaderManager().destroyLoader(1);
		super.onStop();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		WetterApplication.getLocationTracker().removeObserver(this);
		super.onDetach();
	}

	/**
	 * Builds the snippet pager from the collected frames. With isFirst on a small display it only
	 * sets the adapter; otherwise it also restores the saved start page, shows the pager and may
	 * play the hint.
	 */
	private void updateAdapters(boolean isFirst) {
		// On large displays an empty round still gets one default frame, so the grid column is
		// never blank.
		if (pendingItems.isEmpty() && largeDisplay) {
			pendingItems.add(new RadarFrame(getActivity()));
		}
		Collections.sort(pendingItems, itemComparator);
		// Replaces the adapter only when there are new frames or the pager is empty, so a round
		// that returns nothing keeps the pages already shown.
		if (!pendingItems.isEmpty() || snippetPager.getAdapter() == null || snippetPager.getAdapter().getCount() == 0) {
			snippetPager.setAdapter(new SnippetPagerAdapter(getActivity(), pendingItems, location));
		}
		// Assigns a new list instead of clearing the old one, so the list just given to the
		// adapter is not emptied.
		pendingItems = new ArrayList<RadarFrame>();
		snippetPager.setOnPageChangeListener(new PagePositionListener(this));

		if (!isFirst || largeDisplay) {
			if (snippetPager.getAdapter() != null && snippetPager.getAdapter().getCount() > 0) {
				int startPage = WeatherPrefs.getWeatherStartPage(getActivity().getApplicationContext());
				snippetPager.setCurrentItem(startPage, false);
				snippetPager.setVisibility(View.VISIBLE);
				// Shows the hint only in the weather app, once per instance, and only when there
				// are at least two pages to swipe between.
				if (isWeatherApp && !animationPlayed && snippetPager.getAdapter().getCount() > 1 && snippetPager.getChildCount() > 1) {
					animateHint();
					animationPlayed = true;
				}
			} else if (!largeDisplay) {
				// When the pager has no pages on a small display, collapsing the drawer hides the
				// empty snippet area.
				slidingDrawer.collapse();
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void animateHint() {
		// A stored counter limits the hint to three runs in total (counter values 0, 1 and 2),
		// counted across app starts.
		int counter = WeatherPrefs.getSnippetHint(getActivity().getApplicationContext());
		if (counter < 3) {
			// Nudges toward the previous page when not on the first page, otherwise the other way;
			// the value is the offset passed to ScrollOffset.
			boolean left = snippetPager.getCurrentItem() != 0;
			float value = left ? 10f : -10f;
			ObjectAnimator animator = ObjectAnimator.ofFloat(new ScrollOffset(this, value), "progress", -1, 1);
			animator.setInterpolator(new AccelerateInterpolator());
			animator.setDuration(750);
			// Plays once forward and once in reverse, so the pager moves out and back: 750 ms each
			// way after a 2 s delay.
			animator.setRepeatCount(1);
			animator.setRepeatMode(ObjectAnimator.REVERSE);
			animator.addListener(new FakeDragAnimatorListener(this));
			animator.setStartDelay(2000);
			animator.start();
			WeatherPrefs.setSnippetHint(getActivity(), counter + 1);
		}
	}

	@Override
	public void onResult(QueryType queryType, Cursor c) {
		// Results that arrive after the fragment has left its activity are dropped without
		// touching the adapters.
		if (getActivity() != null) {
			// A null cursor still goes to changeCursor and clears the list, but does not count as
			// loaded data.
			if (c != null) {
				dataLoaded = true;
			}
			// Query types other than INTERVALS and DAYS are ignored.
			switch (queryType) {
				case INTERVALS:
					intervalAdapter.changeCursor(c);
					if (c != null && location != null) {
						intervalAdapter.updateLocationHeader(getActivity(), skiLayout, pollenLayout, handleText, location, largeDisplay);
					}
					break;
				case DAYS:
					dayAdapter.changeCursor(c);
					break;
			}
		}
	}

	@Override
	public void onLocationChanged(GIDLocation location) {
		// Any new location reloads the cursors and may start a network refresh.
		this.location = location;
		reloadAll();
	}

	@Override
	public void onCurrentLocation(GIDLocation location) {
		// nothing to do
	}

	@Override
	public void onRefresh() {
		// A swipe always forces the refresh (forceUpdate true).
		refreshData(true);
		WetterApplication.getInfoOnline().trackViewRefreshed(getString(R.string.ivw_weather));
	}

	public void setWarning(String annotationText) {
		warningView.showWarning(annotationText);
	}

	/**
	 * Places the overlay bubble next to a tapped interval item, then shows or hides it. A view in
	 * the right half of the interval scroller gets a right-hand bubble aligned to its right edge,
	 * otherwise a left-hand one. The peak offset is max(width/2 - edge-to-peak, 0), e.g. a 100 px
	 * item with a 20 px edge gives 30 px. A collapsed drawer puts the bubble above the item,
	 * otherwise below it, corrected by the drawer's scroll.
	 */
	void positionOverlay(View view) {
		if (view != null) {

			int[] loc = new int[2];
			int[] centerLoc = new int[2];
			view.getLocationInWindow(loc);
			intervalScroll.getLocationInWindow(centerLoc);

			if (slidingDrawer.isCollapsed()) {
				if (loc[0] >= ((intervalScroll.getWidth() / 2.0) + centerLoc[0])) {
					overlayLayout.setBackgroundResource(R.drawable.wo_overlay_bg_top_right);
					((RelativeLayout.LayoutParams) overlayLayout.getLayoutParams()).setMargins((loc[0] - overlayLayout.getWidth()) + view.getWidth()
							- Math.max((view.getWidth() / 2) - getResources().getDimensionPixelSize(R.dimen.with_overlay_edge_to_peak), 0), loc[1] - computeOverlayY(true, false), 0, 0);
				} else {
					overlayLayout.setBackgroundResource(R.drawable.wo_overlay_bg_top_left);
					((RelativeLayout.LayoutParams) overlayLayout.getLayoutParams()).setMargins(
							loc[0] + Math.max((view.getWidth() / 2) - getResources().getDimensionPixelSize(R.dimen.with_overlay_edge_to_peak), 0), loc[1] - computeOverlayY(true, false),
							0, 0);
				}
			} else {
				if (loc[0] >= ((intervalScroll.getWidth() / 2.0) + centerLoc[0])) {
					overlayLayout.setBackgroundResource(R.drawable.wo_overlay_bg_bottom_right);
					((RelativeLayout.LayoutParams) overlayLayout.getLayoutParams()).setMargins((loc[0] - overlayLayout.getWidth()) + view.getWidth()
							- Math.max((view.getWidth() / 2) - getResources().getDimensionPixelSize(R.dimen.with_overlay_edge_to_peak), 0), loc[1] - computeOverlayY(false, false)
							+ view.getHeight() + slidingDrawer.getScrollY(), 0, 0);
				} else {
					overlayLayout.setBackgroundResource(R.drawable.wo_overlay_bg_bottom_left);
					((RelativeLayout.LayoutParams) overlayLayout.getLayoutParams()).setMargins(
							loc[0] + Math.max((view.getWidth() / 2) - getResources().getDimensionPixelSize(R.dimen.with_overlay_edge_to_peak), 0), loc[1]
									- computeOverlayY(false, false) + view.getHeight() + slidingDrawer.getScrollY(), 0, 0);
				}
			}
			overlayLayout.invalidate();
			toggleOverlayFor(view);
		}
	}

	/**
	 * A tap on a new item only selects it. A second tap on the selected day item shows the overlay
	 * when the drawer is expanded or everything fits; otherwise it collapses the drawer, unless
	 * everything already fits.
	 */
	void onItemSelected(int pos, View view) {
		if (view != selectedView) {
			selectItem(pos, view, false);
		} else {
			if (view == null || !(slidingDrawer.isExpanded() || fitsScreen)) {
				if (!fitsScreen) {
					slidingDrawer.collapse();
				}
			} else {
				int[] loc = new int[2];
				int[] centerLoc = new int[2];
				view.getLocationInWindow(loc);
				// Unlike positionOverlay, this measures against the day scroller and always uses
				// the top bubbles.
				dayScroll.getLocationInWindow(centerLoc);

				if (loc[0] >= ((dayScroll.getWidth() / 2.0) + centerLoc[0])) {
					overlayLayout.setBackgroundResource(R.drawable.wo_overlay_bg_top_right);
					((RelativeLayout.LayoutParams) overlayLayout.getLayoutParams()).setMargins((loc[0] - overlayLayout.getWidth()) + view.getWidth()
							- Math.max((view.getWidth() / 2) - getResources().getDimensionPixelSize(R.dimen.with_overlay_edge_to_peak), 0),
							loc[1] - computeOverlayY(true, true) + slidingDrawer.getScrollY(), 0, 0);
				} else {
					overlayLayout.setBackgroundResource(R.drawable.wo_overlay_bg_top_left);
					((RelativeLayout.LayoutParams) overlayLayout.getLayoutParams()).setMargins(
							loc[0] + Math.max((view.getWidth() / 2) - getResources().getDimensionPixelSize(R.dimen.with_overlay_edge_to_peak), 0),
							loc[1] - computeOverlayY(true, true) + slidingDrawer.getScrollY(), 0, 0);
				}
				overlayLayout.invalidate();
				toggleOverlayFor(view);
			}
		}
	}

	/**
	 * Keeps at most one view in the selected state by clearing the old one before marking the new
	 * one.
	 */
	void setSelectedView(View selected) {
		if (selectedView != selected) {
			if (selectedView != null) {
				selectedView.setSelected(false);
			}
			selectedView = selected;
			if (selectedView != null) {
				selectedView.setSelected(true);
			}
		}
	}

	/**
	 * Scrolls the interval list to pos only when the selection actually changes; noCollapse keeps
	 * the drawer where it is.
	 */
	private void selectItem(int pos, View view, boolean noCollapse) {
		if (selectedView != view) {
			setSelectedView(view);
			intervalScroll.scrollToDay(pos);
		}
		if (!(slidingDrawer.isExpanded() || fitsScreen || noCollapse)) {
			slidingDrawer.collapse();
		}
	}

	/**
	 * Returns the y value subtracted from an item's window y to get the overlay's top margin. The
	 * base is the root's own window y. Top bubbles also subtract the overlay's height, shifted by
	 * half the divider: down for day items, up for interval items.
	 */
	private int computeOverlayY(boolean isTop, boolean isDay) {
		int loc = windowTop + getWeatherHost().getPosition();
		if (isTop) {
			return isDay ? loc + overlayLayout.getHeight() + getResources().getDimensionPixelSize(R.dimen.height_summary_devider) / 2 : loc + overlayLayout.getHeight()
					- getResources().getDimensionPixelSize(R.dimen.height_summary_devider) / 2;
		} else {
			return loc + getResources().getDimensionPixelSize(R.dimen.height_summary_devider) / 2;
		}
	}

	/**
	 * Each tap on the same view goes through three states: shown, then hidden with the tag kept,
	 * then the tag cleared while still hidden, so the next tap shows it again. Any other view
	 * shows the overlay at once.
	 */
	private void toggleOverlayFor(View v) {
		if (overlayLayout.getVisibility() == View.VISIBLE) {
			overlayLayout.setVisibility(View.INVISIBLE);
		} else if (overlayLayout.getTag() != null && overlayLayout.getTag().equals(v)) {
			overlayLayout.setTag(null);
		} else {
			overlayLayout.setVisibility(View.VISIBLE);
			overlayLayout.setTag(v);
		}
	}

	/**
	 * Always hides the ski overlay. Returns true only when the bubble overlay was visible and has
	 * now been hidden. If it was already hidden, its tag is cleared so the next tap shows it.
	 */
	final boolean toggleOverlay() {
		if (skiOverlay != null) {
			skiOverlay.setVisibility(View.GONE);
		}
		if (overlayLayout.getVisibility() == View.INVISIBLE) {
			overlayLayout.setTag(null);
			return false;
		}
		overlayLayout.setVisibility(View.INVISIBLE);
		return true;
	}

	@Override
	public synchronized void onEvent(int eventCode, boolean success, Object... args) {
		if (!isDetached()) {
			switch (eventCode) {
				// Codes 11 and 17 are both image fetch results and feed the same counting step.
				case 11: {
					onFetchFinished(11, success, args);
					break;
				}
				case 17: {
					onFetchFinished(17, success, args);
					break;
				}
				case 7: {
					// update location header when forecast is loaded
					if (intervalAdapter.getCursor() != null && !intervalAdapter.getCursor().isClosed() && location != null) {
						// Updates the header only when the interval cursor is open, so a closed
						// cursor is never read.
						intervalAdapter.updateLocationHeader(getActivity(), skiLayout, pollenLayout, handleText, location, largeDisplay);
					}
					break;
				}
				// For code 9 the location's stored row is reloaded, recent cached forecasts are
				// shown, the forecast half of completion is marked, the image fetches start and
				// the next refresh is scheduled using this event's success flag.
				case 9: {
					if (location != null) {
						location.reload(getActivity());
						// show stored data only if it is less than a day old
						if ((DateTimeUtils.currentTimeMillis() - location.getTimestamp()) < (86400000L)) {
							loadIntervals();
							loadDays();
							dataLoaded = true;
						}
					}
					checkLoadComplete(9);
					startFetch();
					scheduleUpdate(success, false);
					if (!success && getActivity() != null) {
						Toast.makeText(getActivity(), R.string.wo_string_connection_interrupted, Toast.LENGTH_LONG).show();
					}
					break;
				}
				case 8: {
					// Posted so the spinner starts from the view's message queue rather than
					// inside this callback.
					refreshLayout.post(new RefreshStartTask(this));
					break;
				}
			}
		}
	}

	/**
	 * Counts one finished image fetch. Once pendingCount equals expectedCount, the round is done.
	 * Example: with two fetches and only the radar failing, the second call sees allSuccess false.
	 * It then schedules a short retry, builds the pager from the snippet frame, marks the image
	 * half complete and resets both counters.
	 */
	private synchronized void onFetchFinished(int eventCode, boolean success, Object[] args) {
		pendingCount++;
		allSuccess = allSuccess & success;
		if (success) {
			RadarFrame item = (RadarFrame) args[0];
			if (item != null) {
				pendingItems.add(item);
			}
		}
		if (pendingCount == expectedCount) {
			scheduleUpdate(allSuccess, true);
			updateAdapters(false);
			checkLoadComplete(11);
			pendingCount = 0;
			expectedCount = 0;
		}
	}

	/**
	 * Loads this location's interval rows in the background; the cursor returns through onResult.
	 */
	private void loadIntervals() {
		if (location != null) {
			new CursorLoadTask(getActivity(), this).execute(new ForecastQuery(location.getGeoId(), location.getLocationId(), location.isDynamic(), QueryType.INTERVALS));
		}
	}

	private void loadDays() {
		if (location != null) {
			new CursorLoadTask(getActivity(), this).execute(new ForecastQuery(location.getGeoId(), location.getLocationId(), location.isDynamic(), QueryType.DAYS));
		}
	}

	/**
	 * Code 9 marks the forecast half and code 11 the image half. Only when both are set does it
	 * stop the spinner, allow new loads and reload the host. Both flags are then cleared for the
	 * next round.
	 */
	private void checkLoadComplete(int eventCode) {
		if (eventCode == 9) {
			intervalsLoaded = true;
		} else if (eventCode == 11) {
			forecastLoaded = true;
		}
		if (intervalsLoaded && forecastLoaded) {
			forecastLoaded = intervalsLoaded = false;
			refreshLayout.setRefreshing(false);
			isLoading = false;
			getWeatherHost().reload();
			// The trend view is opened after the first complete load only, because showTrend is
			// cleared here.
			if (showTrend) {
				slidingDrawer.post(new ForecastReloadTask(this));
				showTrend = false;
			}
		}
	}

	/**
	 * Stops and discards the shared timer and forgets the task, so scheduleUpdate will create a
	 * new one.
	 */
	public void onToolbarCreated() {
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
		updateTask = null;
	}

	/**
	 * Keeps an existing timer unless it is overdue, or unless this call reports failure and the
	 * timer is more than a minute away. Example: a success timer due in 10 minutes followed by a
	 * failed fetch is replaced by a retry in 1 or 5 minutes. A timer due within 5 minutes turns
	 * off the checkForSunset case, so its replacement uses the 1-minute base.
	 */
	public void scheduleUpdate(boolean checkAstrodaten, boolean checkForSunset) {
		if (updateTask != null) {
			long scheduledExecutionTime = updateTask.scheduledExecutionTime();
			long delay = scheduledExecutionTime - DateTimeUtils.currentTimeMillis();
			if (delay < (5 * 60000L)) {
				checkForSunset = false;
			}
			// A negative delay means the scheduled time has already passed.
			if ((delay < 0L) || (!checkAstrodaten && delay > (1 * 60000L))) {
				onToolbarCreated();
				timer = new Timer();
				updateTask = new RefreshTimerTask(this);
				timer.schedule(updateTask, calculateDelay(checkAstrodaten, checkForSunset));
			}
		} else {
			onToolbarCreated();
			timer = new Timer();
			updateTask = new RefreshTimerTask(this);
			timer.schedule(updateTask, calculateDelay(checkAstrodaten, checkForSunset));
		}
	}

	/**
	 * Failures get a fixed retry: 1 minute, or 5 minutes when isLatest. On success with a server
	 * time and a location, the next run moves to one minute past the next quarter hour of the
	 * estimated server clock. Without a server time the fixed value is returned.
	 */
	private int calculateDelay(boolean isSuccess, boolean isLatest) {
		int delay = 1 * 60 * 1000; // 1 minute
		if (isLatest) {
			delay = 5 * 60 * 1000; // 5 minutes
		}
		if (isSuccess) {
			ForecastDatabase db = ForecastDatabase.getInstance(getActivity().getApplicationContext());
			if (this.location != null) {
				long now = DateTimeUtils.currentTimeMillis();
				Calendar updateSource = db.getServerTime();
				if (updateSource == null) {
					return delay;
				}
				// The location's description is its LOCATION.localTime column.
				Calendar localCalendar = WeatherFormatter.parseCalendar(this.location.getDescription());
				Calendar astrodatenCalendar = DateTimeUtils.utcCalendar();
				astrodatenCalendar.setTime(updateSource.getTime());
				long timeSyncStamp = db.getTimeSyncStamp();
				// Estimates the current server time as the stored server time plus the local time
				// passed since the sync stamp.
				astrodatenCalendar.add(Calendar.MILLISECOND, (int) (now - timeSyncStamp));

				// Example: minute 37 gives 37 % 15 = 7, so 15 + 1 - 7 = 9 minutes are added,
				// landing on minute 46; minute 0 lands on 16. Seconds are not reset.
				int tmpMin = astrodatenCalendar.get(Calendar.MINUTE);
				// move on to one minute past the next quarter hour
				astrodatenCalendar.add(Calendar.MINUTE, (15 + (1 - tmpMin % 15)));
				// Converts the target back to local time, so the delay is just the minutes added,
				// e.g. 9 minutes gives 540000 ms. A result of zero or less keeps the base delay.
				long scheduleTime = timeSyncStamp + (astrodatenCalendar.getTimeInMillis() - updateSource.getTimeInMillis());
				scheduleTime = (scheduleTime - now);

				if (scheduleTime > 0) {
					delay = (int) scheduleTime;
				}

				if (astrodatenCalendar.get(Calendar.MINUTE) != 1 && localCalendar.get(Calendar.HOUR_OF_DAY) == 23 && localCalendar.get(Calendar.MINUTE) >= 45) {
				}

				localCalendar.clear();
				updateSource.clear();
				astrodatenCalendar.clear();
			}
		}

		if (WetterApplication.isDevelopmentEnabled()) {
			Log.d("Update", "Update delay: " + delay);
		}
		return delay;
	}

	@Override
	public void onUpdate() {
		refreshData(true);
	}

	/**
	 * The argument becomes forceUpdate, which requestForecast and the later image fetches both
	 * read. Without a location, or while a load is running, only the spinner is stopped.
	 */
	private void refreshData(boolean b) {
		if (location == null || isLoading) {
			refreshLayout.setRefreshing(false);
		} else {
			isLoading = true;
			forceUpdate = b;
			requestForecast();
		}
	}

	private void requestForecast() {
		updateManager.executeForecast(getActivity(), new LocationQuery(location.getLocationId(), forceUpdate, ForecastPeriod.HOURLY, location.isDynamic()));
	}

	/**
	 * Fetch sizes are in dp (pixels divided by density), e.g. a 319 px snippet at density 2 rounds
	 * to 160. Landscape uses the full height and the grid width; otherwise the snippet height and
	 * the screen width.
	 */
	private void startFetch() {
		int height;
		int width;
		if (getResources().getConfiguration().orientation % 2 == 0) {
			height = Math.round(availableHeight / getResources().getDisplayMetrics().density);
			width = Math.round(gridWidth / getResources().getDisplayMetrics().density);
		} else {
			height = Math.round(snippetHeight / getResources().getDisplayMetrics().density);
			width = Math.round(screenWidth / getResources().getDisplayMetrics().density);
		}
		// The counters are reset before any request starts, so results from this round are
		// compared against the new count.
		expectedCount = 0;
		allSuccess = true;
		if (height <= 0 || width <= 0) {
			// A size of zero or less logs the measured values to analytics and starts no fetch.
			WetterApplication.getGoogleAnalytics().onStrings("error", "snippet", "uH: " + availableHeight + ", uW: " + screenWidth + ", sH: " + snippetHeight + ", sW: " + gridWidth);
		} else {
			double lat = location.getLatitude();
			double lon = location.getLongitude();
			// The snippet needs latitude strictly between -70 and 70 and longitude strictly
			// between -180 and 180.
			if (isWeatherApp && lat < 70 && lat > -70 && lon < 180 && lon > -180) {
				expectedCount++;
				updateManager.executeSnippet(getActivity(), new ForecastRequest(location.getLocationId(), width, height, getResources().getConfiguration().orientation, forceUpdate,
						location.isDynamic(), true));
			}
			if (RegenRadarFragment.isInBounds(getActivity(), lat, lon) && WetterApplication.getSettingsObserver().isRainRadarVisible()) {
				expectedCount++;
				updateManager.executeRadar(getActivity(), new ForecastRequest(location.getLocationId(), width, height, getResources().getConfiguration().orientation, forceUpdate,
						location.isDynamic(), false));
			}
		}
		// With nothing to fetch, the image half is marked complete right away, so the spinner does
		// not wait. A small display also collapses the empty snippet area.
		if (expectedCount == 0) {
			checkLoadComplete(11);
			if (!largeDisplay) {
				slidingDrawer.collapse();
			}
		}
	}

	@Override
	public void onBoolean(boolean isConnected) {
		loadData(isConnected);
	}

	/**
	 * Pending frames are cleared before the attachment check, so a detached fragment still drops a
	 * half-finished round. Missing adapters are set again before the cursors are queried.
	 */
	private void reloadAll() {
		pendingItems.clear();
		if (getActivity() == null || isDetached()) {
			return;
		}
		if (todayList != null && todayList.getAdapter() == null) {
			todayList.setAdapter(intervalAdapter);
		}
		if (daysList != null && daysList.getAdapter() == null) {
			daysList.setAdapter(dayAdapter);
		}
		loadIntervals();
		loadDays();
		loadData(InternetConnectionReceiver.isConnected(getActivity()));
	}

	/**
	 * Skips while a load runs or without a location. Online it starts an unforced refresh. Offline
	 * it shows cached rows once if they are under a day old (86400000 ms).
	 */
	private void loadData(boolean isConnected) {
		if (!isLoading && location != null) {
			updateAdapters(true);
			if (isConnected) {
				refreshData(false);
			} else if (!dataLoaded && (DateTimeUtils.currentTimeMillis() - location.getTimestamp()) < (24 * 60 * 60 * 1000)) {
				loadIntervals();
				loadDays();
				dataLoaded = true;
			}
		}
	}

	@Override
	public boolean isReady() {
		// Visibility 0 is View.VISIBLE. Hides the bubble overlay first, otherwise the ski overlay,
		// and returns true only when it hid one of them.
		if (overlayLayout != null && overlayLayout.getVisibility() == 0) {
			overlayLayout.setVisibility(View.INVISIBLE);
			return true;
		} else if (skiOverlay != null && skiOverlay.getVisibility() == 0) {
			skiOverlay.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		try {
			// Fragment.getString throws IllegalStateException when the fragment is not attached;
			// the catch below logs that case.
			if (!this.isRemoving() && !this.isDetached()) {
				if (key.equals(getString(R.string.prefkey_nautic_windarrows)) || key.equals(getString(R.string.prefkey_windarrows_unit))) {

					// redraw the lists after the wind arrow settings changed
					if (intervalAdapter != null) {
						// The interval list is redrawn after 800 ms and the day list after 1000
						// ms, and only for the two wind-arrow keys.
						todayList.postDelayed(new PagerInvalidateTask(this), 800);
					}
					if (dayAdapter != null) {
						daysList.postDelayed(new ForecastInvalidateTask(this), 1000);
					}
				}
			}
		} catch (IllegalStateException e) {
			LogCategory.logException(e);
		}
	}

}
