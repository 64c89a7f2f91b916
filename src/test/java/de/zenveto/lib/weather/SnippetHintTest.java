/*
 * Checks the swipe hint on the weather page's radar snippet pager and the stored count that limits
 * how often it runs. watchSnippetPager must be called before launch. It registers activity
 * callbacks that add fragment callbacks, which attach a page listener to the WeatherFragment's
 * pager as soon as its view exists. That listener records in farthest the largest offset seen
 * while on page 0. settleHint then advances the main looper past the whole hint, and the tests
 * compare farthest and WeatherPrefs' hint count.
 */
package de.zenveto.lib.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import de.zenveto.lib.weather.display.WeatherPrefs;

import java.time.Duration;

import org.junit.Test;

/** The swipe hint of the radar snippets: a fake drag there and back, shown at most three times. */
public class SnippetHintTest extends WeatherPageBase {

    /** The farthest the snippet pager of the weather page was dragged off its first page, in pixels. */
    private int farthest;

    /**
     * The hook has to be in place before launch, because the pager only exists once the fragment's
     * view is created and the hint starts soon after.
     */
    private void watchSnippetPager() {
        ((Application) context).registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                        new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override
                            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle s) {
                                // The callbacks are registered recursively (the true argument), so
                                // the WeatherFragment is reached even if it sits inside another
                                // fragment.
                                if (f instanceof WeatherFragment) {
                                    ((WeatherFragment) f).snippetPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                                        @Override
                                        public void onPageScrolled(int position, float offset, int pixels) {
                                            // Offsets on any other position count as 0, so only a
                                            // drag off the first page is measured. For example,
                                            // position 0 with 20 pixels raises farthest to 20.
                                            farthest = Math.max(farthest, position == 0 ? pixels : 0);
                                        }
                                    });
                                }
                            }
                        }, true);
            }
        });
    }

    /** The hint starts 2 s after the snippets show and takes 2 × 750 ms. */
    private static void settleHint() {
        // Five seconds covers the 2 s delay plus the 1.5 s drag, with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void hintDragsThePagerTowardTheNextSnippetAndBack() throws Exception {
        watchSnippetPager();
        launch(null);
        settleHint();
        // One showing raises the stored count from 0 to 1.
        assertEquals(1, WeatherPrefs.getSnippetHint(context));
        // progress -1 → 1 at offset -10 on the first page: 20 px toward the second page, then back
        assertEquals(20, farthest, 1);
        assertFalse(page.snippetPager.isFakeDragging());
        assertEquals(0, page.snippetPager.getCurrentItem());
    }

    @Test
    public void hintIsNotShownAfterThreeTimes() throws Exception {
        WeatherPrefs.setSnippetHint(context, 3);
        watchSnippetPager();
        launch(null);
        settleHint();
        // With the count already at 3 the pager never moves, and the count stays at 3.
        assertTrue(farthest <= 0);
        assertEquals(3, WeatherPrefs.getSnippetHint(context));
    }

    /**
     * Empty defaults let the anonymous subclass override only onActivityCreated; the class stays
     * abstract because that method is left to the subclass.
     */
    private abstract static class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
        public void onActivityStarted(Activity a) { }
        public void onActivityResumed(Activity a) { }
        public void onActivityPaused(Activity a) { }
        public void onActivityStopped(Activity a) { }
        public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        public void onActivityDestroyed(Activity a) { }
    }
}
