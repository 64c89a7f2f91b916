/*
 * Decides whether the free-version paywall teaser is due, and runs its show and hide animations.
 * createTeaser returns either this fragment or a NoTeaser, so callers can always just call
 * onAction. onAction sets the text, slides the teaser in, records the display time and text in
 * preferences and schedules a hide after 20 seconds. Listener classes chain the steps: slide-in,
 * then FAB fade-in to show; FAB fade-out, then slide-out, then GONE to hide. hideTeaser is reached
 * from the timeout, from a gesture on the text, or from a switch to PREMIUM while the fragment is
 * resumed.
 */
package de.zenveto.lib.wetterradar.premium;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import de.zenveto.lib.wetterradar.AppState;
import de.zenveto.lib.wetterradar.PremiumLevel;
import de.zenveto.lib.wetterradar.R;
import de.zenveto.lib.wetterradar.config.AppPreferences;
import de.zenveto.lib.wetterradar.util.SlideAnimationUtils;
import de.zenveto.lib.wetterradar.util.TouchDispatcher;
import de.zenveto.utils.app.CrashlyticsActivity;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Implements the paywall teaser in the free version.
 * <p>
 * The teaser is only shown once for each maxHistory time period.
 */
public class PaywallTeaserFragment extends BaseFragment implements View.OnClickListener, ActionCallback, PropertyChangeListener {

    private static String TAG = PaywallTeaserFragment.class.getSimpleName();

    /**
     * A teaser is shown only for non-premium users with a non-zero maxHistory, and only when more
     * than maxHistory ms have passed both since the last display and since the ticket date. On the
     * first call (stored time -1) it instead records now - maxHistory + timeFuzzer. With
     * maxHistory of 7 days and timeFuzzer of 1 day, the teaser becomes due just over 1 day later.
     */
    public static ActionCallback createTeaser(View teaserView, AppPreferences appPrefs, boolean isPremium, long maxHistory, long timeFuzzer) {
        ActionCallback result;
        boolean showTeaser = !isPremium && maxHistory != 0;
        if (showTeaser) {
            long currentMillis = System.currentTimeMillis();
            long lastDisplayed = appPrefs.getPaywallTeaserTime();
            if (lastDisplayed == -1) { //-1 -> first call, update prefs to not annoy user now
                appPrefs.setPaywallTeaserTime(currentMillis - maxHistory + timeFuzzer);
                result = new NoTeaser();
            } else if (currentMillis - lastDisplayed > maxHistory) {
                long ticketDate = appPrefs.getTicketDate();
                if (currentMillis - ticketDate > maxHistory) {
                    PaywallTeaserFragment teaser = new PaywallTeaserFragment();
                    result = teaser;
                    // With a null view the fragment falls back to its own root in onViewCreated.
                    if (teaserView != null) {
                        teaser.setTeaserView(teaserView);
                    }
                } else {
                    result = new NoTeaser();
                }
            } else {
                result = new NoTeaser();
            }
        } else {
            result = new NoTeaser();
        }
        return result;
    }

    View teaserView;
    private Animation slideInAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.paywall_teaser, container, false);
    }

    public void setTeaserView(View teaserView) {
        this.teaserView = teaserView;
    }

    /**
     * Only in the package checked here does the text alternate: if the last text was the price
     * text the zoom text is used, otherwise the price text. Every other package always gets
     * defaultTextRes.
     */
    private int makeSnackbarFromRes(int maybeNewRes) {
        if (getActivity().getPackageName().equals("de.zenveto.wettermaps")) {
            if (maybeNewRes == R.string.paywall_teaser_price) {
                return R.string.paywall_teaser_zoom;
            } else {
                return R.string.paywall_teaser_price;
            }
        } else {
            return defaultTextRes;
        }
    }

    private int defaultTextRes = R.string.paywall_teaser_zoom;

    /**
     * Limits onAction to one display per fragment instance.
     */
    private boolean shown = false;

    /**
     * Bound to the looper of the thread that creates the fragment; it posts and cancels
     * hideTimeout.
     */
    Handler handler = new Handler();

    /**
     * onViewCreated must have run first, since this uses teaserText, the animations and
     * hideTimeout. Nothing happens if the teaser was already shown or the view is visible.
     */
    @Override
    public void onAction() {
        if (!shown && teaserView.getVisibility() != View.VISIBLE) {
            AppPreferences appPrefs = getApp().getSettings();
            int lastTextResId = appPrefs.getPaywallTeaserResId();
            int textResId = makeSnackbarFromRes(lastTextResId);
            teaserText.setText(textResId);
            teaserView.setVisibility(View.VISIBLE);
            startTeaserAnimation();
            shown = true;
            // Storing the time and the text id makes createTeaser wait another maxHistory, and
            // makes the next display pick the other text.
            appPrefs.setPaywallTeaserTime(System.currentTimeMillis());
            appPrefs.setPaywallTeaserResId(textResId);
            // Hides the teaser after 20000 ms (20 s) unless a gesture cancels the hide first.
            handler.postDelayed(hideTimeout, 20000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to the fragment's own root when createTeaser was given no external view.
        if (teaserView == null) {
            teaserView = getView();
        }
        teaserText = (TextView) view.findViewById(R.id.paywall_teaser_text);
        fabView = view.findViewById(R.id.paywall_teaser_FAB);
        // Starts hidden; only onAction makes it visible.
        teaserView.setVisibility(View.GONE);
        touchHandler = new TouchDispatcher(teaserText, null, new TeaserTouchCallback(this));
        slideInAnimation = SlideAnimationUtils.slideIn(getActivity());
        slideInAnimation.setAnimationListener(new TeaserShowAnimationListener(this));
        fabFadeInAnimation = SlideAnimationUtils.fadeIn(getActivity());

        fabFadeInAnimation.setAnimationListener(new TeaserFabShowListener(this));

        fabFadeOutAnimation = SlideAnimationUtils.fadeOut(getActivity());
        fabFadeOutAnimation.setAnimationListener(new TeaserFabHideListener(this));

        slideOutAnimation = SlideAnimationUtils.slideOut(getActivity());
        slideOutAnimation.setAnimationListener(new TeaserHideListener(this));

        hideTimeout = new TeaserTimeoutRunnable(this);
    }

    /**
     * Click and touch handlers are attached only while the teaser is shown; hideTeaser removes
     * them again.
     */
    private void startTeaserAnimation() {
        if (teaserView != null) {
            teaserView.startAnimation(slideInAnimation);
            fabView.setOnClickListener(this);
            teaserText.setOnClickListener(this);
            teaserText.setOnTouchListener(touchHandler);
        }
    }

    /**
     * Cancels the pending timeout so the hide does not run a second time. Then it detaches input
     * and starts the FAB fade-out, whose listener continues with the slide-out.
     */
    protected void hideTeaser() {
        handler.removeCallbacks(hideTimeout);
        fabView.setOnClickListener(null);
        teaserText.setOnClickListener(null);
        teaserText.setOnTouchListener(null);
        fabView.startAnimation(fabFadeOutAnimation);
    }

    /**
     * Only a change to PREMIUM matters. The check is posted to the UI thread because hiding
     * touches views and starts animations.
     */
    @Override
    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        if (AppState.isUserPremiumChange(propertyChangeEvent)) {
            if (propertyChangeEvent.getNewValue() == PremiumLevel.PREMIUM) {
                getActivity().runOnUiThread(new TeaserCheckRunnable(this));
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // appState is fetched here so that onResume can register with it.
        appState = getComponent();
    }

    /**
     * The listener is registered only between onResume and onPause, so premium changes made while
     * paused are not seen here.
     */
    @Override
    public void onResume() {
        super.onResume();
        appState.addListener(this);
    }

    @Override
    public void onPause() {
        appState.removeListener(this);
        super.onPause();
    }

    /**
     * Set in onAttach; TeaserCheckRunnable reads it to recheck premium.
     */
    AppState appState;
    TextView teaserText;
    View fabView;
    Animation slideOutAnimation;
    Animation fabFadeInAnimation;
    private TouchDispatcher touchHandler;
    private Animation fabFadeOutAnimation;
    Runnable hideTimeout;


    /**
     * Both the text and the FAB open the premium and login screen.
     */
    @Override
    public void onClick(View view) {
        CrashlyticsActivity host = (CrashlyticsActivity)getActivity();
        host.showScreen(R.string.tag_premium_and_login);
    }


}
