/*
 * Shows the saved locations as fixed-height rows with their current weather, and lets the user
 * search by name, locate by device position, select, delete and reorder locations. loadLocations
 * reads the ordered locations from the database and builds locationViews and rowOffsets, one entry
 * per row, with rowOffsets[i] = i * rowHeight. In edit mode a thread runs animationRunnable, and
 * animateRows moves each row's top margin one pixel per call towards its offset. Name searches and
 * location fixes both end in onQueryResult, which saves a match and hands it to the host activity.
 * The list is capped at 40 locations.
 */
package de.zenveto.utils.fragments;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.R;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.callbacks.BooleanCallback;
import de.zenveto.utils.callbacks.EventCallback;
import de.zenveto.utils.customviews.CustomScrollView;
import de.zenveto.utils.database.WeatherDatabase;
import de.zenveto.utils.http.RequestManager;
import de.zenveto.utils.http.SearchArea;
import de.zenveto.utils.location.FixCallback;
import de.zenveto.utils.location.GIDLocation;
import de.zenveto.utils.location.LocationOptions;
import de.zenveto.utils.location.LocationOptionsBuilder;
import de.zenveto.utils.location.LocationResult;
import de.zenveto.utils.location.LocationResultBuilder;
import de.zenveto.utils.location.LocationSearchTask;
import de.zenveto.utils.location.MatchResult;
import de.zenveto.utils.location.QueryCallback;
import de.zenveto.utils.location.QueryType;
import de.zenveto.utils.receiver.InternetConnectionReceiver;
import de.zenveto.utils.search.SuggestionAdapter;

import org.json.JSONObject;

public class LocationSearchFragment extends BaseDialogFragment implements BooleanCallback, EventCallback, QueryCallback {

	/**
	 * The location request in flight, kept so stopLocalization can abort it.
	 */
	private LocationOptions floatingRequest;

	/**
	 * Touch listeners for locations list
	 */
	private DragTouchListener moveTouchListener;
	private GestureTouchListener binTouchListener;

	CustomScrollView locationsScrollView;
	/**
	 * Row height in pixels, read from a dimension resource in onActivityCreated. All offsets and
	 * the hit test in indexAtPosition are multiples of it.
	 */
	int rowHeight;
	/**
	 * Number of rows currently shown. It bounds every loop over locationViews and rowOffsets, and
	 * these arrays are not shrunk when a row is removed.
	 */
	int locationCount = 0;
	/**
	 * Row left out of settling in animateRows and removed by removeLocation. It is static,
	 * so all instances share it.
	 */
	static View locationSearchRoot;

	/* View mapping */
	View[] locationViews;
	/**
	 * Together with locationViews, this maps list position to row: locationViews[i] is the row at
	 * position i and rowOffsets[i] is its target top margin.
	 */
	private int[] rowOffsets;

	/**
	 * While true, animateRows keeps the animation going even after all rows have settled.
	 */
	boolean isScrolling = false;
	/**
	 * Guards startAnimationThread against starting a second thread. animateRows and onDestroy
	 * clear it.
	 */
	boolean animationRunning = false;

	private boolean isReady = true;
	private RelativeLayout locationsContainer;
	private LinearLayout bottomBar;
	private View rootView;
	private TextView noLocationsText;

	private Cursor locationsCursor;

	private boolean autoLocate;

	/* Vibrator */
	Vibrator vibrator;

	private AutoCompleteTextView searchEditText;
	private RelativeLayout locateButton;

	/**
	 * Replaced by a new Thread each time edit mode starts, because a Java thread can be started
	 * only once.
	 */
	private Thread animationThread;
	/**
	 * Set when edit mode ends. Only then may animateRows stop the animation.
	 */
	private boolean needsRefresh;
	boolean isEditing = false;
	/**
	 * Recomputed on each animateRows call; it is true when no row moved in that call.
	 */
	private boolean rowsSettled;
	private TextView editButton;
	/**
	 * Taken from the searchTarget argument and compared with R.string.tag_preferences to choose
	 * the off-site message.
	 */
	private int searchTarget;
	private boolean searchActive;

	private RequestManager connectionMonitor;
	/**
	 * Chosen from the package name in onActivityCreated, and can be overridden by the area
	 * argument. It is passed to the suggestions adapter and to both kinds of search.
	 */
	SearchArea searchArea;

	/**
	 * A public no-argument constructor lets the framework recreate the fragment. It passes a null
	 * host to the base class.
	 */
	public LocationSearchFragment() {
		super(null);
	}

	public LocationSearchFragment(FragmentHost host) {
		super(host);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.locations, container, false);
		locationsScrollView = (CustomScrollView) rootView.findViewById(R.id.locations_sv_locations);
		locationsContainer = (RelativeLayout) rootView.findViewById(R.id.locations_edit_rl_content);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, locationsScrollView.getHeight());
		locationsContainer.setLayoutParams(params);

		bottomBar = (LinearLayout) rootView.findViewById(R.id.locations_ll_bottom_bar);
		searchEditText = (AutoCompleteTextView) rootView.findViewById(R.id.locations_header_edittext);
		searchEditText.clearFocus();

		locateButton = (RelativeLayout)  rootView.findViewById(R.id.locations_rl_locate);
		noLocationsText = (TextView) rootView.findViewById(R.id.locations_txt_you_need_to_search);

		editButton = (TextView) rootView.findViewById(R.id.locations_button_edit);
		editButton.setOnClickListener(new EditButtonClickListener(this));
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		if(getDialog() != null)
			getDialog().setTitle(R.string.menu_search);
		// Package names containing "wettermaps" default to MAPSEXT and all others to CITIES. The
		// area argument read below overrides either default.
		if(getActivity().getPackageName().contains("wettermaps")){
			searchArea = SearchArea.MAPSEXT;
		}else{
			searchArea = SearchArea.CITIES;
		}

		Bundle arguments = getArguments();

		if (arguments != null) {
			autoLocate = arguments.getBoolean("autolocate", false);
			// valueOf throws IllegalArgumentException if the argument names no SearchArea
			// constant.
			searchArea = SearchArea.valueOf(arguments.getString("area", searchArea.name()));
			searchTarget  = arguments.getInt("searchTarget", 0);
		}

		// Only created here. startAnimationThread replaces it before each start.
		animationThread = new Thread(animationRunnable);

		vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
		rowHeight = getResources().getDimensionPixelSize(R.dimen.height_location);
		// Passing true allows auto-locating when the list is empty and the autolocate argument was
		// set.
		loadLocations(true);

		//Search button on keyboard starts search
		searchEditText.setOnKeyListener(new SearchKeyListener(this));
		searchEditText.setOnItemClickListener(new ItemClickListener(this));
		searchEditText.setOnClickListener(new ButtonClickListener(this));

		searchEditText.setAdapter(new SuggestionAdapter(getActivity().getApplicationContext(), R.layout.locations_autosuggest_item, searchArea));
		locateButton.setOnClickListener(new ViewClickListener(this));
		connectionMonitor = RequestManager.getInstance(getActivity().getApplicationContext());

		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Set onClick listener for the locate button
	 */
	private void setLocateListener(){
		// Called from onResume, so each resume replaces the ViewClickListener set in
		// onActivityCreated.
		locateButton.setOnClickListener(new ActionClickListener(this));
	}

	/**
	 * Callback for connection status changes
	 * @param status if true, current network connection is available
	 */
	@Override
	public void onBoolean(boolean status) {
		if(status){ // Internet connection established
			// Loading restarts only when the connection returns; losing the connection does
			// nothing here.
			connectionMonitor.startLoading(false);
		}
	}

	@Override
	protected String getTrackingName(){
		return getString(R.string.ivw_search);
	}

	@Override
	public void onResume() {
		super.onResume();
		setLocateListener();
		// These registrations are undone in onPause, so the fragment only listens while it is
		// resumed.
		connectionMonitor.addListener(this);
		InternetConnectionReceiver.addListener(getActivity().getApplicationContext(), this);
	}

	@Override
	public void onPause() {
		// Leaving edit mode first restores the normal row look and sets needsRefresh, which lets
		// the animation end.
		if (isEditing) {
			onToolbarCreated();
		}

		InternetConnectionReceiver.removeListener(this);
		connectionMonitor.removeListener(this);

		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		WetterApplication.getGoogleAnalytics().trackScreen("Search");
	}

	@Override
	public void onStop() {
		// Hides the keyboard and clears the query, so the search field is empty when the fragment
		// is shown again.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
		searchEditText.setText("");
		super.onStop();

	}

	@Override
	public void onDestroy() {
		// The same flag that animateRows clears once rows have settled.
		animationRunning = false;
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Toggles the edit mode of the location list
	 */
	public void onToolbarCreated() {
		// Does nothing until loadLocations has built rows at least once. locationViews stays null
		// while the list is empty or over the limit.
		if (locationViews != null) {
			isEditing = !isEditing;
			if (isEditing) {
				editButton.setText(R.string.search_button_finish);
				for (int index = 0; index < locationViews.length; index++) {
					// Animate edit buttons in
					View view = locationViews[index];
					// The bin and move handles grow from width 1 to their measured width over 500
					// ms. INVISIBLE keeps the weather block's space in the layout.
					animateExpand(view.findViewById(R.id.location_img_bin));
					animateExpand(view.findViewById(R.id.location_img_move));
					view.findViewById(R.id.location_ll_weather).setVisibility(View.INVISIBLE);
				}
				// Has no effect if an animation is already running.
				startAnimationThread();
			} else {
				editButton.setText(R.string.search_button_edit);
				for (int index = 0; index < locationViews.length; index++) {
					// Remove edit buttons
					View view = locationViews[index];
					view.findViewById(R.id.location_img_bin).setVisibility(View.GONE);
					view.findViewById(R.id.location_img_move).setVisibility(View.GONE);
					view.findViewById(R.id.location_ll_weather).setVisibility(View.VISIBLE);
				}
				// With no rows left, the edit button is hidden, so edit mode cannot be entered on
				// an empty list.
				if (locationCount == 0) {
					editButton.setVisibility(View.GONE);
				}
				needsRefresh = true;
			}
		}
	}

	/**
	 * Called on click of the bin button
	 * @param view callling view
	 */
	public void removeLocation(View view) {
		// Row view ids are location ids, set in loadLocations, so the clicked view's id identifies
		// the database row.
		WeatherDatabase database = WeatherDatabase.getInstance(getActivity().getApplicationContext());
		// If accepts refuses the id, nothing is deleted and the widget-exists message is shown
		// instead.
		if (database.accepts(view.getId())){
			if (database.deleteLocation(view.getId(), this)) {
				// Move view to end of container
				moveLocation(locationCount - 1, locationSearchRoot);

				// Remove view from container
				locationsContainer.removeView(locationSearchRoot);
				// Decrementing after the move drops the last slot, which now holds the removed
				// row, from every loop over the arrays.
				locationCount--;

				// Adjust positional mapping
				updateRowOffsets();

				// Notify the user of a successful deletion
				Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.search_message_location_deleted, ((TextView) view.findViewById(R.id.location_txt_locationname)).getText()), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(getActivity().getApplicationContext(), R.string.search_message_widget_exists_for_location, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Moves a row to another index
	 * @param target index of target row
	 * @param view v to move
	 */
	public void moveLocation(int target, View view) {
		// source stays 0 if the view is not among the first locationCount rows.
		int source = 0;
		for (int index = 0; index < locationCount; index++)
			if (locationViews[index] == view)
				source = index;
		// Rows between source and target shift one place towards source, and then the view fills
		// target. Example: moving index 1 to 3 copies 2 into 1 and 3 into 2, then puts the view at
		// 3.
		if (target < source)
			for (int index = source; index > target; index--)
				locationViews[index] = locationViews[index - 1];
		else if (target > source)
			for (int index = source; index < target; index++)
				locationViews[index] = locationViews[index + 1];
		locationViews[target] = view;
		// Offsets depend only on index, so they are simply reset. animateRows then moves the
		// shifted rows towards their new slots.
		updateRowOffsets();
	}

	/**
	 * Called after a row was removed or moved to update offsets
	 */
	public void updateRowOffsets() {
		// Example: with rowHeight 100, the row at index 2 gets offset 200.
		for (int index = 0; index < locationCount; index++)
			rowOffsets[index] = rowHeight * index; 
	}

	/**
	 * Determine the index of the row at a position
	 * @param y y position on screen
	 * @return the index of the touched row
	 */
	public int indexAtPosition(float y) {
		// Returns the first index whose top lies above y minus half a row, which rounds y to the
		// nearest row top. Example with rowHeight 100: y=140 gives 90, which is below 100, so the
		// index is 1; y=160 gives 110, so the index is 2. A y past the last row gives
		// locationCount - 1, and an empty list gives -1.
		for (int index = 0; index < locationCount; index++)
			if ((y - rowHeight / 2) < rowHeight * index)
				return index;
		return locationCount - 1;
	}

	/** 
	 * Scrolling has begun
	 */
	public void beginScrolling() {
		// While scrolling, animateRows does not end the animation.
		isScrolling = true;
		locationsScrollView.startScrolling();
	}

	/**
	 * Scrolling has ended
	 */
	public void endScrolling() {
		isScrolling = false;
		locationsScrollView.stopScrolling();
	}

	/**
	 * Starts a new thread of the animationRunnable
	 */
	final void startAnimationThread() {
		// needsRefresh is cleared so the new animation runs until edit mode ends again.
		if (!animationRunning) {
			animationRunning = true;
			needsRefresh = false;
			animationThread = new Thread(animationRunnable);
			animationThread.start();
		}
	}

	/**
	 * Called by QueryCallback
	 * @param originalResult the request that was searched for
	 * @param searchResult result data
	 * @param match result status
	 */
	@Override
	public void onQueryResult(LocationResult originalResult, JSONObject searchResult, MatchResult match) {

		// The locate button is reset for every outcome, even when the activity is gone.
		resetLocateButton();
		if(getActivity() != null){

			switch (match) {

			case MATCH:
				// Show location on Now-Page
				Cursor searchCursor = LocationSearchTask.queryByGeoId(getActivity(), searchResult, (originalResult.getType().equals(QueryType.NAME))? false:true);
				searchEditText.setText("");
				// Saved with isLocalized false for coordinate searches as well.
				saveLocation(searchCursor, false);
				break;

			case OFF_SITE:
				// Searches started from the preferences screen get a different off-site message.
				if(searchTarget == R.string.tag_preferences)
					Toast.makeText(getActivity(), R.string.warnings_locations_off_site, Toast.LENGTH_LONG).show();
				else
					Toast.makeText(getActivity(), R.string.search_message_off_site, Toast.LENGTH_LONG).show();
				break;
			case NO_MACHT:
				Toast.makeText(getActivity(), R.string.search_message_no_results, Toast.LENGTH_LONG).show();
				break;
			case ERROR:
				Toast.makeText(getActivity(), R.string.wo_string_connection_interrupted, Toast.LENGTH_LONG).show();
				break;
			default:
				break;

			}
		}

	}

	/**
	 * Open Location in Detail activity
	 * @param locationId locationID
	 */
	void showLocationById(int locationId) {
		if(getActivity() != null){
			// Reads an already saved location and then takes the same saveLocation path that a
			// search result takes.
			Cursor resultCursor = WeatherDatabase.getInstance(getActivity().getApplicationContext()).getLocationById(locationId);
			saveLocation(resultCursor, false);
		}
	}

	private void saveLocation(Cursor result, boolean isLocalized) {
		if (getActivity() != null){
			// The keyboard is hidden through whichever view has focus. If nothing is focused, it
			// is left as is.
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			View currentFocus = getActivity().getCurrentFocus();
			if (currentFocus != null) {
				imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
			}

			// A null cursor skips the tracker update, so the host receives the location that was
			// current before.
			if(result != null){
				WetterApplication.getLocationTracker().setCurrent(new GIDLocation(result, isLocalized));
				// The cursor is closed here, so callers must not use it afterwards.
				result.close();
			}

			requireHostActivity().onLocationSelected(WetterApplication.getLocationTracker().getCurrent());
		}

	}

	/**
	 * Each call moves every row except locationSearchRoot one pixel towards its offset, so a row
	 * 100 px away needs 100 calls to settle.
	 */
	public void animateRows() {
		/* Slide all the other views one step towards their ordered positions */
		rowsSettled = true;

		for(int index = 0; index < locationCount; index++){
			if(locationViews[index] != locationSearchRoot){
				RelativeLayout.LayoutParams params  = (RelativeLayout.LayoutParams) locationViews[index].getLayoutParams();

				if(params.topMargin < rowOffsets[index]){
					params.topMargin = params.topMargin + 1;
					// If the margin is still negative after the step, it jumps straight to 0.
					if(params.topMargin < 0){params.topMargin = 0;}
					rowsSettled = false;

				}else if (params.topMargin > rowOffsets[index]){
					params.topMargin = params.topMargin  -1;
					rowsSettled = false;
				}

				locationViews[index].setLayoutParams(params);
			}
		}
		// The animation stops only when all three conditions hold: edit mode has ended, no scroll
		// is in progress and no row moved in this call.
		if(needsRefresh){
			if(!isScrolling)
				if(rowsSettled){
					animationRunning=false;
				}
		}
	}

	private void loadLocations(boolean canAutolocate) {
		WeatherDatabase database = WeatherDatabase.getInstance(getActivity().getApplicationContext());
		RelativeLayout locationView;
		// New listeners are created on each load and shared by all rows of that load.
		moveTouchListener = new DragTouchListener(this);
		binTouchListener = new GestureTouchListener(this);

		// A null cursor is handled as an empty list.
		locationsCursor = database.getLocationsOrdered();
		if (locationsCursor != null) {
			if(getDialog() != null)
				getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			// Above 40 locations the limit dialog is shown and the list is not built.
			// locationsCursor stays open for deleteLocationsAboveLimit.
			if(showLimitDialogIfNeeded(locationsCursor)) return;
			noLocationsText.setVisibility(View.GONE);
			bottomBar.setVisibility(View.VISIBLE);
			// Clearing old rows first makes a reload replace the list instead of appending to it.
			locationsContainer.removeAllViews();
			locationCount = locationsCursor.getCount();
			locationViews = new View[locationCount];
			rowOffsets = new int[locationCount];
			locationsCursor.moveToFirst();
			for (int index = 0; index < locationCount; index++) {
				locationView = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.locations_location, locationsContainer, false);

				RelativeLayout.LayoutParams params  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
				// Rows start at their final offsets, so nothing moves after a load.
				params.topMargin = params.height * (index);
				locationView.setLayoutParams(params);
				// Column 0 holds the location id. The view id carries it to removeLocation,
				// bindLocationView and accepts.
				locationView.setId(locationsCursor.getInt(0));
				/* Set ID and touch listeners */
				locationView.setOnTouchListener(binTouchListener);
				locationView.findViewById(R.id.location_img_bin).setOnTouchListener(binTouchListener);
				locationView.findViewById(R.id.location_img_move).setOnTouchListener(moveTouchListener);
				((TextView) locationView.findViewById(R.id.location_txt_locationname)).setText(locationsCursor.getString(5));
				String district = locationsCursor.getString(6);
				String subdistrict = locationsCursor.getString(8);
				// A non-empty subdistrict is shown as "subdistrict, district"; otherwise only the
				// district is shown.
				if (subdistrict.length() > 0)
					((TextView) locationView.findViewById(R.id.location_txt_statename)).setText(subdistrict + ", " + district);
				else
					((TextView) locationView.findViewById(R.id.location_txt_statename)).setText(district);

				// Fill in the current weather
				bindLocationView(database, locationView);		
				locationsContainer.addView(locationView);
				locationViews[index] = locationView;
				rowOffsets[index] = rowHeight * index;
				locationsCursor.moveToNext();
			}
			locationsCursor.close();
		} else { // No locations in DB
			bottomBar.setVisibility(View.GONE);
			noLocationsText.setVisibility(View.VISIBLE);
			searchEditText.requestFocus();

			// Auto-locating happens only on a load that allows it and when the autolocate argument
			// was set. Reloads from deleteLocationsAboveLimit pass false.
			if (canAutolocate && autoLocate ) {
				startLocalization(locateButton);

			}
		}
	}



	private boolean showLimitDialogIfNeeded(Cursor locationCursor) {
		boolean showLimit = false;
		locationCursor.moveToFirst();
		if(locationCursor.getCount() > 40){
			FragmentTransaction ftrans = getActivity().getSupportFragmentManager().beginTransaction();
			// An earlier dialog with the same tag is removed in the same transaction, so only one
			// limit dialog is shown.
			Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("alertDialog");
			if(prev != null)
				ftrans.remove(prev);

			DialogFragment newFragment = DialogHostFragment.newInstance(createLimitDialog(locationCursor.getCount() - 40));
			// Not cancelable, so the dialog can only be closed with its confirm button, whose
			// listener gets this fragment.
			newFragment.setCancelable(false);
			newFragment.show(ftrans, "alertDialog");
			showLimit =  true;
		}
		return showLimit;
	}


	private Dialog createLimitDialog(int delta) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder
		.setCancelable(false)
		.setMessage(getString(R.string.search_dialog_max_locations_exceeded, 40))
		.setPositiveButton(R.string.wo_string_ok, new DialogConfirmListener(this));
		Dialog dialog = builder.create();
		return dialog;
	}


	/**
	 * Deletes locations from the end of the list until no more than 40 remain,
	 * skipping those that may not be deleted, and reloads the list
	 */
	public void deleteLocationsAboveLimit() {
		FragmentActivity activity = getActivity();
		if (locationsCursor != null && activity != null) {
			WeatherDatabase database = WeatherDatabase.getInstance(activity.getApplicationContext());
			// Walks the cursor from the last row back towards the first.
			locationsCursor.moveToLast();
			int locationcount = locationsCursor.getCount();
			while (locationcount > 40) {
				if (locationsCursor.isBeforeFirst()) {
					//Avoid infinite Loop
					break;
				}
				// A refused location is kept. The increment cancels the decrement below, so the
				// count only drops for deleted rows. Example: with 42 rows, where the last is
				// refused and the next two are accepted, the count goes 42, 41, 40 and three rows
				// are visited.
				if (database.accepts(locationsCursor.getInt(0))) {
					database.deleteLocation(locationsCursor.getInt(0), this);
				} else {
					locationcount++;
				}

				locationsCursor.moveToPrevious();
				locationcount--;
			}
			locationsCursor.close();
		}
		// Reloads with auto-locate off, even when no cursor was open.
		loadLocations(false);
	}

	/**
	 * Fill the effective temperature and the right version of the
	 * skyicon in inflated RelativeLayout view.
	 * @param database database holding the weather data
	 * @param locationView inflated view with location data
	 */
	private void bindLocationView(WeatherDatabase database, View locationView) {
		// Column 1 is a time stamp compared in milliseconds with the current time.
		Cursor weatherCursor = database.getCurrentForTable("LOCATION", locationView.getId());
		if (weatherCursor != null) {
			try {
				weatherCursor.moveToFirst();

				// Rows whose data is older keep their weather block and progress bar as they were.
				if (DateTimeUtils.currentTimeMillis() - weatherCursor.getLong(1) < 3 * 3600 * 1000) {
					/* bindView temperature for data not older than 3 hours */
					TextView temperatureView = (TextView) locationView.findViewById(R.id.location_txt_temperature);
					int effectiveTemperature = weatherCursor.getInt(3);
					temperatureView.setText(WetterApplication.getFormatter().formatTemperature((float) effectiveTemperature));
					temperatureView.setTextColor(WetterApplication.getFormatter().temperatureColor(effectiveTemperature));

					ImageView windflag = (ImageView) locationView.findViewById(R.id.location_img_windflag);
					if (!weatherCursor.isNull(8)) {
						String highestWindForce = weatherCursor.getString(8);
						// Only "black" and "red" map to wind icons. Any other value, or null,
						// clears the flag.
						if (highestWindForce.equals("black"))
							windflag.setImageResource(R.drawable.wo_icn_wind_med);
						else if (highestWindForce.equals("red"))
							windflag.setImageResource(R.drawable.wo_icn_wind_strong);
						else
							windflag.setImageDrawable(null);
					} else
						windflag.setImageDrawable(null);

					bindLocationSymbol(database, weatherCursor, locationView);

					// In edit mode the weather block stays hidden, as onToolbarCreated left it.
					if (!isEditing)
						locationView.findViewById(R.id.location_ll_weather).setVisibility(View.VISIBLE);
					locationView.findViewById(R.id.location_pb).setVisibility(View.GONE);
				}
			} finally {
				// Closed in finally, so the cursor is released even if a column read throws.
				weatherCursor.close();
			}
		}
	}

	/**
	 * Populate RelativeLayout with the weather symbol
	 * @param weatherCursor weather data from DB
	 */
	private void bindLocationSymbol(WeatherDatabase database, Cursor weatherCursor, View locationView) {
		if (weatherCursor != null) {
			String now = weatherCursor.getString(2);
			ImageView skyimage = (ImageView) locationView.findViewById(R.id.location_img_symbol);
			// Column 2 names both a drawable and a string resource, looked up by name in the app's
			// package.
			skyimage.setImageResource(getResources().getIdentifier(now, "drawable", getActivity().getPackageName()));
			skyimage.setContentDescription(getResources().
					getString(getResources().getIdentifier(now, "string", getActivity().getPackageName())));
		}
	}

	/**
	 * OnClick listener for search image
	 * @param targetView
	 */

	public void submitSearch(View targetView) {
		if(getActivity() != null){
			// Counts the rows in the container rather than using locationCount. At 40 or more, no
			// search starts.
			if (locationsContainer.getChildCount() >= 40) {
				Toast.makeText(getActivity(), R.string.search_message_maxLocations, Toast.LENGTH_SHORT).show();
			} else if (searchEditText.getText().toString().length() == 0) {
				Toast.makeText(getActivity().getApplicationContext(), getString(R.string.contact_form_message_to_short, 2), Toast.LENGTH_SHORT).show();
			} else {
				// The query is trimmed before the length check, so a query of spaces only gets the
				// same too-short message as an empty field.
				String query = searchEditText.getText().toString().trim();

				if (query.length() >= 2) {
					searchActive = false;
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
					// start search
					new LocationSearchTask(getActivity()).execute(new LocationResult[]{new LocationResultBuilder(this).name(query).area(searchArea).build()});

				} else {
					Toast.makeText(getActivity().getApplicationContext(), getString(R.string.contact_form_message_to_short, 2), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * OnClick listener for locate button
	 * @param target
	 */
	public void startLocalization(View target) {

		// Without permission, this asks for it, and LocalizeCallback calls this method again with
		// the same target once it is granted.
		if(requireHostActivity().getPermissionHelper().checkLocationPermission()){

			if ((locationsContainer.getChildCount() >= 40) ) {
				Toast.makeText(getActivity(), R.string.search_message_maxLocations, Toast.LENGTH_SHORT).show();

			} else {
				// target may be null, as it is when called from LocalizeCallback with a null view.
				// The result path still resets locateButton.
				if (target != null) {
					target.setEnabled(false);
					target.findViewById(R.id.locations_img_locate).setVisibility(View.INVISIBLE);
					target.findViewById(R.id.locations_pb_locate).setVisibility(View.VISIBLE);
				}

				if (getActivity() != null) {
					// Fixes for this request go to locationListener, which turns them into a
					// coordinate search.
					floatingRequest = new LocationOptionsBuilder(locationListener).build();
					WetterApplication.getLocationTracker().find(floatingRequest);
				} else if (target != null) {
					target.findViewById(R.id.locations_img_locate).setVisibility(View.VISIBLE);
					target.findViewById(R.id.locations_pb_locate).setVisibility(View.INVISIBLE);
				}
			} 
		} else {
			requireHostActivity().getPermissionHelper().requestLocationPermission(new LocalizeCallback(this, target));
		}
	}

	public void stopLocalization(View target) {
		if (WetterApplication.isDevelopmentEnabled())
			Log.d("Location", "stopLocalization");
		// The abort is sent only if a request was ever started. The button is reset either way.
		if (floatingRequest != null)
			WetterApplication.getLocationTracker().abortFind(floatingRequest);
		resetLocateButton();
	}
	final void resetLocateButton() {
		locateButton.setEnabled(true);
		locateButton.findViewById(R.id.locations_img_locate).setVisibility(View.VISIBLE);
		locateButton.findViewById(R.id.locations_pb_locate).setVisibility(View.GONE);
	}


	public void refreshAllRows() {
		WeatherDatabase database = WeatherDatabase.getInstance(getActivity().getApplicationContext());
		// Walks the container's children rather than locationViews, so it covers exactly the rows
		// currently attached.
		for (int index = 0; index < locationsContainer.getChildCount(); index++) {
			View childView = locationsContainer.getChildAt(index);
			if (childView != null)
				bindLocationView(database, childView);
		}
	}

	/**
	 * React on integer broadcasts
	 * @param message the broadcast id
	 * @param sender flag sent with the broadcast
	 * @param payload optional parameters
	 */
	@Override
	public void onEvent(final int message, boolean sender, Object... payload) {
		// Event ids 7 and 9 both rebind every row from the database. All other ids are ignored.
		switch (message) {
		case 7:
			refreshAllRows();
			break;
		case 9:
			refreshAllRows();
			break;
		default:
			break;
		}
	}

	/**
	 * Receives the results of the localization
	 */
	FixCallback locationListener = new LocalizationResultListener(this);

	/**
	 * Every thread created in startAnimationThread runs this same runnable.
	 */
	Runnable animationRunnable = new PollingRunnable(this);

	Handler handler = new MessageHandler(this);


	public static LocationSearchFragment newInstance(FragmentHost host) {
		LocationSearchFragment fragment = new LocationSearchFragment(host);
		// Sets the style used when the fragment is shown as a dialog. The getDialog() null checks
		// cover the case where it is not.
		fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_WO_Dialog);
		return fragment;
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		super.onVisibilityChanged(isVisible);
		// bottomBar is null before onCreateView.
		if(bottomBar!= null){
			// The bar is hidden while isVisible is true and shown when it is false.
			if(isVisible){
				bottomBar.setVisibility(View.GONE);
			}else{
				bottomBar.setVisibility(View.VISIBLE);
			}
		}
	}


	public static void animateExpand(final View v) {
		final int targetWidth;
		// Measuring with UNSPECIFIED specs gives the width the view wants. The view then starts at
		// width 1 so it grows from almost nothing.
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		targetWidth = v.getMeasuredWidth();
		v.getLayoutParams().width = 1;
		v.setVisibility(View.VISIBLE);
		Animation animation = new WidthAnimation(v, targetWidth);
		animation.setDuration(500);
		v.startAnimation(animation);
	}
}
