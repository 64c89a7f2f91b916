package de.zenveto.lib.regenradar;

import static de.zenveto.lib.regenradar.RadarTestSupport.idle;
import static de.zenveto.testing.TestApp.get;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import de.zenveto.lib.regenradar.render.Corner;
import de.zenveto.lib.regenradar.render.RadarRenderer;
import de.zenveto.lib.regenradar.render.TextureManager;
import de.zenveto.lib.regenradar.settings.RadarPreferences;
import de.zenveto.testing.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 5 (share the radar picture) and job 6 (the rain radar settings). */
@RunWith(RobolectricTestRunner.class)
public class RadarShareAndSettingsTest {

    @Rule
    public final RadarTestSupport s = new RadarTestSupport();

    @Test
    public void shareSendsTheCapturedRadarPictureToTheChosenApp() throws Exception {
        RegenRadarFragment page = s.openRadarPage();
        RadarRenderer renderer = RadarTestSupport.surface(page, 320, 400);
        TestApp.addShareTarget(s.activity, "image/*");

        // the toolbar's share item, as the shell handles it
        s.activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_action_share));
        // the GL thread reads the next drawn frame back and hands it to the page
        renderer.onDrawFrame(null);
        idle();
        // first share: asked whether to keep a copy; "no" goes on sharing
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        ShadowActivity.IntentForResult chooser = shadowOf(s.activity).getNextStartedActivityForResult();
        assertEquals(42, chooser.requestCode);
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theTopographicSettingReloadsTheMapTextures() throws Exception {
        RegenRadarFragment page = s.openRadarPage();
        RadarRenderer renderer = RadarTestSupport.surface(page, 480, 800);
        TextureManager textures = get(renderer, "textureLimits");
        int flat = textures.getTopographyTexture(Corner.TOP_LEFT);

        RadarPreferences.setTopographic(true, s.activity);
        idle();
        renderer.onDrawFrame(null);
        assertNotEquals(flat, textures.getTopographyTexture(Corner.TOP_LEFT));
    }

    @Test
    public void settingsPageSavesTopographyInitialZoomAndTimeRange() throws Exception {
        s.openRadarPage();
        // the Wetter App settings page holds the rain radar settings
        s.activity.showScreen(R.string.tag_preferences);
        RadarTestSupport.settle();
        Fragment settings = s.activity.getSupportFragmentManager().findFragmentByTag(s.activity.getString(R.string.tag_preferences))
                .getChildFragmentManager().findFragmentByTag("preferences_radar");
        View v = settings.getView();

        // the whole row toggles the map style
        CompoundButton topographic = (CompoundButton) v.findViewById(R.id.preferences_regenradar_checkbox_topographic);
        boolean before = RadarPreferences.isTopographic(s.activity);
        v.findViewById(R.id.preferences_regenradar_ll_settings_topographic).performClick();
        assertEquals(!before, topographic.isChecked());
        assertEquals(!before, RadarPreferences.isTopographic(s.activity));

        // the initial zoom is offered only in the rain radar app, not in this one
        assertEquals(View.GONE, v.findViewById(R.id.preferences_regenradar_ll_settings_initScale).getVisibility());
        ((CompoundButton) v.findViewById(R.id.preferences_regenradar_rb_initScale_high)).setChecked(true);
        assertEquals(2, RadarPreferences.getInitScale(s.activity));

        // time range: pins in 15 min steps around now (pin 6), saved when the finger lifts
        RangeBar range = (RangeBar) v.findViewById(R.id.preferences_regenradar_rangebar);
        assertEquals(4, range.getLeftIndex());
        assertEquals(12, range.getRightIndex());
        range.setThumbIndices(1, 9);
        TextView left = (TextView) v.findViewById(R.id.preferences_regenradar_txt_rangebar_left_index);
        assertEquals("- 75 " + s.activity.getString(R.string.units_minutes_unit), left.getText().toString());
        assertArrayEquals(new int[] {4, 12}, RadarPreferences.getRangeIndices(s.activity));
        // a tap at the middle (pin 6, "now") moves the nearer right pin there
        long t = SystemClock.uptimeMillis();
        range.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, range.getWidth() / 2f, 0, 0));
        assertArrayEquals(new int[] {1, 6}, RadarPreferences.getRangeIndices(s.activity));

        // back on the radar page the next download asks for the new range: 5 past, no forecast
        s.activity.showScreen(R.string.tag_regenradar);
        idle();
        RadarTestSupport.waitFor("a download with the new range", () -> {
            for (String r : s.radarRequests()) {
                if (r.contains("sid=config") && r.contains("past_images=5") && r.contains("forecast_images=0")) {
                    return true;
                }
            }
            return false;
        }, 10000);
    }
}
