package de.zenveto.lib.wetterradar;

import static de.zenveto.lib.wetterradar.RadarTestSupport.app;
import static de.zenveto.lib.wetterradar.RadarTestSupport.idle;
import static de.zenveto.lib.wetterradar.RadarTestSupport.requested;
import static de.zenveto.lib.wetterradar.RadarTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import de.zenveto.lib.wetterradar.render.RendererMode;
import de.zenveto.lib.wetterradar.render.RendererState;
import de.zenveto.testing.TestApp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Job 13 (state machine, config refresh, cache-clean alarm, connectivity) and the rules below it. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends RadarTestSupport {

    /** Ticket date, login, member login and promo date all end "no" against the licence server. */
    @Test public void stateMachineEndsFreeAgainstRefusingServer() throws Exception {
        RadarService app = app();
        // Start: ticket date unknown (-1) → UNCHECKED → action=check answers no ticket → FREE.
        waitFor(() -> app.getUserState().getPremiumState() == PremiumLevel.FREE);
        assertTrue(requested("action=check"));
        assertEquals(0L, app.getSettings().getTicketDate());

        app.newPremiumTask().run();
        assertTrue(requested("action=login"));
        assertTrue(app.getUserState().isCookieInvalid());
        assertEquals(PremiumLevel.FREE, app.getUserState().getPremiumState());

        app.getSettings().saveMember("user@example.org", "secret", System.currentTimeMillis() - 1000L);
        assertEquals(ProState.MEMBERLOGIN_EXPIRED, app.getProState());
        // The expired login is renewed at once; the server refuses the login token.
        waitFor(() -> requested("action=getLogintoken"));
        assertFalse(app.getUserState().hasProAccess());

        app.activatePromo("pro_incl", R.string.prefkey_promo_date_pro_included);
        waitFor(() -> app.getSettings().getLongPref(R.string.prefkey_promo_date_pro_included) == 0L);
        assertFalse(app.getUserState().isPremium());
    }

    /** The refresher re-reads the config once the timestamp file changes. */
    @Test public void configRefreshLoopRereadsChangedTimestamp() throws Exception {
        File stamp = new File(RadarTestSupport.data, "wetterradar/timestamp.txt");
        byte[] old = Files.readAllBytes(stamp.toPath());
        try {
            startLauncher();
            WeatherRadarFragment page = radarPage();
            waitFor(() -> app().ticketService.getConfig() != null);
            String first = app().ticketService.getConfig().getTimeStamp().getId();
            Files.write(stamp.toPath(), "201612160030".getBytes(StandardCharsets.UTF_8));
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
                return !first.equals(app().ticketService.getConfig().getTimeStamp().getId());
            });
            assertEquals("201612160030", app().ticketService.getConfig().getTimeStamp().getId());
            assertNotNull(page.app.getLoader().getFrames());
        } finally {
            Files.write(stamp.toPath(), old);
            stop();
        }
    }

    /** The alarm set after a config check clears the cache; the next check fills it again. */
    @Test public void cacheCleanAlarmClearsCache() throws Exception {
        RadarService app = app();
        assertTrue(app.refreshConfig());
        assertNotNull(app.getLoader().getFrames());
        // The alarm is set from the config of the previous check, so the second check sets it.
        assertTrue(app.refreshConfig());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 1000L * 1000L);
        alarm.operation.send();
        idle();
        assertNull(app.getLoader().getFrames());
        assertTrue(app.refreshConfig());
        assertNotNull(app.getLoader().getFrames());
    }

    /** The manifest's connectivity receiver switches the app offline and online. */
    @Test public void connectivityReceiverSwitchesOnlineOffline() {
        RadarService app = app();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(app.getUserState().isConnected());
        assertEquals("", app.getTransferCode());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(app.getUserState().isConnected());
    }

    /** Premium only for a ticket date in the future; 0 or past is FREE, negative UNCHECKED. */
    @Test public void premiumStateFollowsTicketDate() {
        RadarService app = app();
        app.getSettings().setTicketDate(System.currentTimeMillis() - 1000L);
        assertEquals(PremiumLevel.FREE, app.getPremiumState());
        app.getSettings().setTicketDate(0L);
        assertEquals(PremiumLevel.FREE, app.getPremiumState());
        app.getSettings().setTicketDate(-1L);
        assertEquals(PremiumLevel.UNCHECKED, app.getPremiumState());
    }

    /** Without an answer from the server a promo counts as an error, not as "already used". */
    @Test public void promoWithoutAnswerIsNoAnswer() {
        String server = System.getProperty("wettermaps.server");
        try {
            // Port 1 on this machine: the connection is refused.
            System.setProperty("wettermaps.server", "http://127.0.0.1:1");
            assertEquals("", app().fetchPromo("pro_incl"));
        } finally {
            System.setProperty("wettermaps.server", server);
        }
    }

    /** Loading starts on a request and ends with it (the indicator shows only while loading). */
    @Test public void loadingFlagFollowsRequests() {
        RadarService app = app();
        app.onStart();
        assertTrue(isLoading(app));
        app.onFinish();
        assertFalse(isLoading(app));
    }

    private static boolean isLoading(RadarService app) {
        return TestApp.<Boolean>get(app.getUserState(), "loading");
    }

    /** Zoom limits: a level snaps to its own scale; zooming stops at the frame's max and fires the limit once. */
    @Test public void frameZoomRangesAgreeWithRenderer() {
        RadarService app = app();
        assertTrue(app.refreshConfig());
        de.zenveto.lib.wetterradar.render.RadarFrame frame = app.getLoader().getActiveChoreography();
        // tileWidth = lowest, zoomLevel = start, tileHeight = highest zoom.
        assertTrue(frame.getTileWidth() < frame.getZoomLevel());
        assertTrue(frame.getZoomLevel() < frame.getTileHeight());
        for (RendererMode level : frame.getLayers()) {
            if (!"f".equals(level.getId())) {
                assertTrue(level.getLowerLimit() <= level.getScale());
                assertTrue(level.getScale() <= level.getUpperLimit() + 0.011f);
            }
        }
        RendererState state = new RendererState(frame.getTileWidth(), frame.getTileHeight());
        final int[] overMax = {0};
        state.addListener(e -> { if (RendererState.isZoomOverMaxEvent(e)) overMax[0]++; });
        state.updateZoomFlags(frame.getTileHeight());
        assertEquals(frame.getTileHeight(), state.clampZoom(frame.getTileHeight() * 2), 0f);
        assertEquals(1, overMax[0]);
        assertFalse(state.isZoomIn());
        assertTrue(state.isZoomOut());
    }
}
