/*
 * Lists weather report teasers and shows a full report in a WebView on request. Reports are HTML
 * files in the app-private WOreports directory. With network, loadReports asks the shared
 * DataLoader to fetch them, and results come back through onEvent; without network, it replays
 * onEvent for the cached files plus an offline notice. Each successful event builds a teaser in
 * addTeaser, which keeps the teasers list sorted and inserts the view at the matching index. The
 * loader, connection and host-activity listeners are registered in onResume and removed in
 * onPause.
 */
package de.zenveto.lib.wetterapp.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zenveto.lib.wetterapp.MainActivityBase;
import de.zenveto.lib.wetterapp.R;
import de.zenveto.lib.wetterapp.net.DataLoader;
import de.zenveto.lib.wetterapp.preferences.AppPreferences;
import de.zenveto.lib.wetterapp.report.ReportHolder;
import de.zenveto.lib.wetterapp.widget.PageType;
import de.zenveto.lib.wetterapp.widget.WidgetDatabase;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.callbacks.BooleanCallback;
import de.zenveto.utils.callbacks.EventCallback;
import de.zenveto.utils.callbacks.ReadyCheck;
import de.zenveto.utils.helper.WeatherFormatter;
import de.zenveto.utils.fragments.BaseDialogFragment;
import de.zenveto.utils.fragments.FragmentHost;
import de.zenveto.utils.receiver.InternetConnectionReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsFragment extends BaseDialogFragment implements OnRefreshListener, BooleanCallback, ReadyCheck, EventCallback {

	private LinearLayout teaserContainer;
	private WebView reportWebView;
	private LinearLayout reportContainer;
	
	/**
	 * Page types currently shown as teasers, kept sorted by teaserComparator; this order decides
	 * where each teaser view is inserted.
	 */
	private ArrayList<PageType> teasers;
	/**
	 * True while the report container is visible; isReady uses it to decide whether to close the
	 * report.
	 */
	private boolean reportShown;
	private DataLoader reportManager;
	SwipeRefreshLayout refreshLayout;
	/**
	 * Report named by the "report" argument, opened when its data event arrives.
	 */
	private PageType openedReport;
	private PageType selectedReport = PageType.UNKNOWN;
	Comparator<PageType> teaserComparator = new ReportComparator(this);

	public NewsFragment(FragmentHost originFragment) {
		super(originFragment);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		teasers = new ArrayList<>();
		reportShown = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View layout = inflater.inflate(R.layout.news, container, false);
		teaserContainer = (LinearLayout) layout.findViewById(R.id.news_ll_scrollview_inner);
		reportWebView = (WebView) layout.findViewById(R.id.news_wv_report);
		reportContainer = (LinearLayout) layout.findViewById(R.id.news_ll_report);

		// Reports are rendered from local files with JavaScript off and the cache disabled.
		reportWebView.getSettings().setJavaScriptEnabled(false);
		reportWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        reportWebView.getSettings().setAppCacheEnabled(false);
		reportWebView.getSettings().setBuiltInZoomControls(true);
		if (!AppPreferences.isHardwareAcceleration(getActivity())) {
			reportWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		
		refreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.ptr_layout);
        refreshLayout.setColorSchemeResources(R.color.wo_color_primary, R.color.wo_color_primary_dark, R.color.wo_color_highlight, R.color.wo_color_red);
        refreshLayout.setOnRefreshListener(this);

		return layout;
	}
	
	private MainActivityBase getHostActivity() {
		return (MainActivityBase) getActivity();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needs arguments to be set; a missing "report" entry leaves openedReport null, so no
		// report opens by itself.
		openedReport = (PageType) getArguments().getSerializable("report");
		reportManager = DataLoader.getInstance(getActivity().getApplicationContext());
		teasers.clear();
	}

	@Override
	public void onStart() {
		super.onStart();
		WetterApplication.getGoogleAnalytics().trackScreen("News");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each registration here is undone in onPause, so events reach the fragment only while it
		// is resumed.
		reportManager.addListener(this);
		InternetConnectionReceiver.addListener(getActivity().getApplicationContext(), this);
		getHostActivity().addListener(this);
		getActivity().invalidateOptionsMenu();
	}
	
	@Override
	protected String getTrackingName() {
		String tracking_report = getString(R.string.ivw_news);
		// The teaser list, and reports without a tracking string of their own, fall back to the
		// general news name.
		switch (selectedReport) {
		case GERMANY:
			tracking_report = getString(R.string.ivw_news_germany_weather);
			break;
		case TOP:
			tracking_report = getString(R.string.ivw_news_daily_topic);
			break;
		case WEEKEND:
			tracking_report = getString(R.string.ivw_news_weekend);
			break;
		case TREND:
			tracking_report = getString(R.string.ivw_news_germany_trend);
			break;
		case OFFLINE:
		case UNKNOWN:
		default:
			break;
		
        }
		return tracking_report;
	}
	
	@Override
	public void onPause() {
		refreshLayout.setRefreshing(false);
		refreshLayout.destroyDrawingCache();
		refreshLayout.clearAnimation();
		InternetConnectionReceiver.removeListener(this);
		reportManager.removeListener(this);

		getHostActivity().removeListener(this);
		super.onPause();
	}

	@Override
	public void onStop() {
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
	public void onEvent(int type, boolean success, Object... params) {
		// Each report type adds its teaser on success, and if it is the requested report it opens
		// it even on failure, showing whatever file is on disk.
		if (type == PageType.GERMANY.getNumber()) {
			if (success) {
				// add a teaser
				addTeaser(PageType.GERMANY);
			}
			if (openedReport != null) {
				if (openedReport == PageType.GERMANY) {
					showReport(PageType.GERMANY);
				}
			}
		}
		else if (type == PageType.WEEKEND.getNumber()) {
			if (success) {
				// add a teaser
				addTeaser(PageType.WEEKEND);
			}
			if (openedReport != null) {
				if (openedReport == PageType.WEEKEND) {
					showReport(PageType.WEEKEND);
				}
			}
		}
		else if (type == PageType.TREND.getNumber()) {
			if (success) {
				// add a teaser
				addTeaser(PageType.TREND);
			}
			if (openedReport != null) {
				if (openedReport == PageType.TREND) {
					showReport(PageType.TREND);
				}
			}
		}
		else if (type == PageType.TOP.getNumber()) {
			if (success) {
				// add a teaser
				addTeaser(PageType.TOP);
			}
			if (openedReport != null) {
				if (openedReport == PageType.TOP) {
					showReport(PageType.TOP);
				}
			}
		}
		else if (type == -1) {
			if (success) {
				// add a teaser
				addTeaser(PageType.OFFLINE);
			}
		} else if (type == 3) {
			refreshLayout.setRefreshing(false);
		}
	}

	private void addTeaser(PageType type) {
		// Events can arrive after the fragment has left its activity; no views are built then.
		if (isDetached() || getActivity() == null) {
			return;
		}
		
		LinearLayout newTeaser = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.news_report_teaser, teaserContainer, false);

		// The teaser content is replaced by the no-connection layout, whose retry button reloads
		// through NewsRetryClickListener; the current time becomes its sort timestamp.
		if (PageType.OFFLINE.equals(type)) {
			newTeaser.removeAllViews();
			View offline = getActivity().getLayoutInflater().inflate(R.layout.no_connection_layout, newTeaser, false);
			offline.setVisibility(View.VISIBLE);
			newTeaser.addView(offline);
			offline.findViewById(R.id.no_connection_retry).setOnClickListener(new NewsRetryClickListener(this));
			type.setTimeStamp(DateTimeUtils.currentTimeMillis());

			teasers.add(type);
			Collections.sort(teasers, teaserComparator);
			// Sorting before insertion makes the list index equal to the view's position in the
			// container.
			teaserContainer.addView(newTeaser, teasers.indexOf(type));
			return;
		}
		// The file is <label>.html in WOreports, the same path showReport loads.
		File dir = getActivity().getDir("WOreports", Context.MODE_PRIVATE);
		File file = new File(dir, type.getLabel() + ".html");

		try {
			Document htmlParser;
			Elements elements;
			// Jsoup detects the charset itself when none is given; a missing or unreadable file
			// throws, and the catch below skips the teaser.
			htmlParser = Jsoup.parse(file, null);
			if (htmlParser != null) {
				elements = htmlParser.select("div.paragraph > div");
				// At least three paragraph divs are needed: the first two become the headlines,
				// and with fewer no teaser is added.
				if (elements.size() >= 3) {
					((TextView) newTeaser.findViewById(R.id.news_report_teaser_txt_headline1)).setText(elements.get(0).text());
					((TextView) newTeaser.findViewById(R.id.news_report_teaser_txt_headline2)).setText(elements.get(1).text());

					Element wetterKarte = htmlParser.select("div.paragraph > img").first();
					if (wetterKarte != null) {
						String encodedImg = wetterKarte.attr("src");
						// the image is embedded as a data URI, the payload starts at the comma
						encodedImg = encodedImg.substring((encodedImg.indexOf(',')));
						byte[] imgBytes = Base64.decode(encodedImg, Base64.DEFAULT);
						Bitmap weatherMap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);						
						((ImageView) newTeaser.findViewById(R.id.news_report_teaser_img)).setImageBitmap(weatherMap);
						((ImageView) newTeaser.findViewById(R.id.news_report_teaser_img)).setVisibility(View.VISIBLE);
					} else {
						((ImageView) newTeaser.findViewById(R.id.news_report_teaser_img)).setVisibility(View.GONE);
					}

					TextView txt_content = ((TextView) newTeaser.findViewById(R.id.news_report_teaser_txt_content));
					// The second paragraph block, when present, becomes the teaser body.
					elements = htmlParser.select("div.paragraph");
					if (elements.size() >= 2) {
						txt_content.setText(elements.get(1).text());
					}
					
					// The view id carries the page number so that onTeaserClick can tell which
					// report was tapped.
					newTeaser.setId(type.getNumber());
					newTeaser.setOnClickListener(new NewsReportClickListener(this));
					// The sort timestamp comes from the widget database's last-modified entry for
					// this label.
					long timeStamp = WeatherFormatter.parseToMillis(WidgetDatabase.getInstance(getActivity()).getLastModified(type.getLabel()));
					type.setTimeStamp(timeStamp);
					teasers.add(type);
					Collections.sort(teasers, teaserComparator);
					teaserContainer.addView(newTeaser, teasers.indexOf(type));
					
				}
			}
		} catch (Exception e) {
			LogCategory.logException(e);
		}
	}
	
	/**
	 * Maps a tapped teaser back to its report by comparing the view id with each type's number;
	 * other ids are ignored.
	 */
	protected void onTeaserClick(View teaserView) {
		if (teaserView.getId() == PageType.GERMANY.getNumber()) {
			showReport(PageType.GERMANY);
		} else if (teaserView.getId() == PageType.WEEKEND.getNumber()) {
			showReport(PageType.WEEKEND);
		} else if (teaserView.getId() == PageType.TREND.getNumber()) {
			showReport(PageType.TREND);
		} else if (teaserView.getId() == PageType.TOP.getNumber()) {
			showReport(PageType.TOP);
		}
	}
	
	/**
	 * Loads the report file into the WebView and shows it over the teasers. It passes true to the
	 * host's setConnectionState, refreshes the menu and records the selection for tracking.
	 */
	private void showReport(PageType type) {
		if (getActivity() == null) {
			return;
		}
		reportWebView.destroyDrawingCache();
		File dir = getActivity().getDir("WOreports", Context.MODE_PRIVATE);
		File file = new File(dir, type.getLabel() + ".html");
		reportWebView.loadUrl("file:///" + file.getAbsolutePath());
		reportContainer.setVisibility(View.VISIBLE);
		reportShown = true;
		getHostActivity().setConnectionState(true);
		getActivity().invalidateOptionsMenu();
		selectedReport = type;
		trackScreen();
	}
	
	/**
	 * Reverses showReport: hides the report, passes false to the host and resets tracking to the
	 * teaser list.
	 */
	protected void onToolbarCreated() {
		reportContainer.setVisibility(View.GONE);
		reportShown = false;
		getHostActivity().setConnectionState(false);
		getActivity().invalidateOptionsMenu();
		selectedReport = PageType.UNKNOWN;
		trackScreen();
	}

	@Override
	public boolean isReady() {
		// Returns true only when a report was open, after closing it; with only the teasers
		// visible it does nothing and returns false.
		boolean ready = false;
		if (reportShown) {
			onToolbarCreated();
			getActivity().invalidateOptionsMenu();
			ready = true;
		} 
		return ready;
	}

	@Override
	public void onBoolean(boolean connection) {
		// Posting runs the indicator change on the UI thread after pending layout work.
		if (connection) {
            refreshLayout.post(new RefreshRunnable(this));
		}
		loadReports(connection);
	}

	final void loadReports(boolean network) {
		// Both the list and the container are emptied first, so a reload does not duplicate
		// teasers.
		teasers.clear();
		teaserContainer.removeAllViews();
		if (network) {
			// Results arrive later through onEvent, one per report; the refresh indicator is not
			// stopped here.
			reportManager.startLoad(new ReportHolder[] {new ReportHolder(PageType.GERMANY, false), new ReportHolder(PageType.WEEKEND, false), new ReportHolder(PageType.TREND, false), new ReportHolder(PageType.TOP, false)});
		} else {
			try {
				// The offline notice comes first, then each cached report, each replayed as a
				// successful event so its teaser is built from the file on disk.
				PageType[] types = new PageType[] {
						PageType.OFFLINE, 
						PageType.GERMANY,
						PageType.WEEKEND,
						PageType.TREND,
						PageType.TOP
				};
				for (PageType type : types) {
					onEvent(type.getNumber(), true);
				}
			} catch (ConcurrentModificationException occurred) {
				LogCategory.logException(occurred);
			}
			// Nothing is being fetched, so the indicator stops at once.
			refreshLayout.setRefreshing(false);
		}
		
	}

	@Override
	public void onRefresh() {
		// Rechecks connectivity itself instead of relying on the last connection callback.
		boolean network = InternetConnectionReceiver.isConnected(getActivity());
		loadReports(network);
		WetterApplication.getInfoOnline().trackViewRefreshed(getString(R.string.ivw_news));		
	}

}
